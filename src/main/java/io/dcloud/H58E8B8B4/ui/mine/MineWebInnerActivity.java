/*
 * Opens one web address handed in by the caller in the X5 WebView under a fixed title, with
 * scripts and DOM storage enabled; the back arrow and the system back key share onBackPressed.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * describe： 我的网页中点开的下一级网页, 地址由 MineWebActivity 以 "mineweb_inner" 传入
 */
public class MineWebInnerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_webview;
    }

    @Override
    public void initView() {
        mTitleTv.setText("详情");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("mineweb_inner");
        // Only a non-empty address is loaded; otherwise the page stays blank and the screen still
        // opens.
        if (!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        onBackPressed();
    }

    // 网页能后退则后退, 否则关闭
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
