/*
 * Subclasses BaseActivity, returning 0 as its layout resource id and leaving both the data and
 * view setup hooks empty.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.os.Bundle;

import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

public class ClientDetailsActivity extends BaseActivity {
    @Override
    public int getResLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }
}
