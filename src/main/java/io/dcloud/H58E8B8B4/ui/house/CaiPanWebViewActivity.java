/*
 * Hosts one of two web pages in a WebView, picked by the which_url extra, and sets the title to
 * match. Both page addresses carry the user's token from UserInfoUtils. A progress bar follows the
 * page load, back steps through web history before closing, and the page itself can close the
 * screen through a JavaScript bridge object named android.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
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
 * 认筹: "which_url" "cai_pan_add" opens the pledge form of a house ("house_id", "house_type"),
 * "cai_pan_list" the agent's pledge list.
 */
public class CaiPanWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * The layout must hold tv_title, web_view, my_progressBar and rly_back, since the generated
     * binding looks up each one and fails without it.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_caipan_webview;
    }

    @Override
    public void initView() {
        // JavaScript must be on for the page to reach the android bridge registered below; DOM
        // storage lets the page use localStorage.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain client keeps link navigation inside this WebView instead of passing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // unbind sets the bar field to null and progress events may still arrive, so it is
                // checked first.
                if (mProgressBar != null) {
                    // For example, 40 shows the bar at 40, and 100 hides it.
                    mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    mProgressBar.setNormalProgress(progress);
                }
            }
        });
        // Page scripts can then call android.backPressed().
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null token is appended as the text null, since string concatenation turns null into
        // "null".
        String token = UserInfoUtils.getUserToken(this);
        // Any other value, or no extra at all, opens the list page.
        if ("cai_pan_add".equals(getIntent().getStringExtra("which_url"))) {
            mTitleTv.setText("认筹");
            // A missing house_id or house_type extra is appended as the text null.
            mWebView.loadUrl("https://admin.estate.example/mobile4.0/caipan_add_app.html?token=" + token
                    + "&house_id=" + getIntent().getStringExtra("house_id")
                    + "&house_type=" + getIntent().getStringExtra("house_type"));
        } else {
            mTitleTv.setText("认筹名单");
            mWebView.loadUrl("https://admin.estate.example/mobile4.0/caipan_list_app.html?token=" + token);
        }
    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        // The back arrow shares the system back path, so both step back through web history first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only once the WebView has no earlier page left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * A non-static inner class, so backPressed can call the activity's finish.
     */
    private final class InJavaScriptLocalObj {
        // The form page calls this once the pledge is sent.
        @JavascriptInterface
        public void backPressed() {
            // Closes the screen directly, skipping any web history still in the WebView.
            finish();
        }
    }
}
