/*
 * Click listener that passes clicks on to onNoDoubleClick, but drops a repeat click on the same
 * view that comes within one second of the last click it accepted. A click on a view whose id
 * differs from the last one always passes and restarts the timer. The last id and time live in
 * this one instance, so a single listener shared by several views tracks them together.
 */
package io.dcloud.H58E8B8B4.ui.common.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防止连续点击监听器
 *
 */

public abstract class PerfectClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int viewId = v.getId();
        if (id != viewId) {
            id = viewId;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            return;
        }
        // The check is strictly greater, so a repeat at exactly 1000 ms is dropped, and a dropped
        // click doesn't move lastClickTime: clicks at 0, 600 and 1100 ms pass, drop and pass.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }


    protected abstract void onNoDoubleClick(View v);
}
