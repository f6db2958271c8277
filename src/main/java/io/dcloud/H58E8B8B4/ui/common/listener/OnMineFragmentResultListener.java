/*
 * Contract for handing an activity result (request code, result code, data) to an implementer.
 */
package io.dcloud.H58E8B8B4.ui.common.listener;

import android.content.Intent;

/**
 * @description : mine 接口
 */


public interface OnMineFragmentResultListener {
    void onMineFragmentResult(int requestCode, int resultCode, Intent data);
}
