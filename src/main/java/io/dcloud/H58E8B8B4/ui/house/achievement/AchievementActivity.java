/*
 * Shows the agent's achievement web page in a WebView, with its address built from the stored user
 * token. A progress bar follows the load, and both the back arrow and system back step through web
 * history before the activity closes. launchIntent gives callers the Intent to start it.
 */
package io.dcloud.H58E8B8B4.ui.house.achievement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 业绩: the agent's achievement page.
 */
public class AchievementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * The layout must contain tv_title, web_view, my_progressBar and rly_back for the binding
     * lookups to succeed.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_achievement;
    }

    @Override
    public void initView() {
        mTitleTv.setText("我的业绩");
        // JavaScript and DOM storage are turned on for the page; there is no bridge object on this
        // screen.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain client keeps navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar field turns null after unbind, while progress events may still come in.
                if (mProgressBar != null) {
                    // The bar shows below 100 and hides at 100; for example, 70 shows it at 70.
                    mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    mProgressBar.setNormalProgress(progress);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null token ends up in the address as the text null.
        mWebView.loadUrl("https://admin.estate.example/mobile4.0/achievement_app.html?token="
                + UserInfoUtils.getUserToken(this));
    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        // Shares the system back handling, so web history is used first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while there is history, and finishes only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * An explicit Intent with no extras; the page needs only the token read in initData.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, AchievementActivity.class);
    }
}
