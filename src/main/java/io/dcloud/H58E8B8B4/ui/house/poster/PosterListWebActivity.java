/*
 * Shows a server-hosted poster page inside the Tencent X5 WebView, signed in by appending the
 * user's token to the address. initView configures the view and its progress bar before initData
 * starts the load. The back arrow and the system back key both go through onBackPressed, which
 * walks the page's own history before closing the screen.
 */
package io.dcloud.H58E8B8B4.ui.house.poster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
 * 海报: the poster list page; the right button opens the agent's own posters.
 */
public class PosterListWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_poster_list_web;
    }

    @Override
    public void initView() {
        mTitleTv.setText("海报");
        mRightTv.setText(getString(R.string.poster_right));
        // Scripts and DOM storage are off by default in a WebView; the page can use them only with
        // these flags.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that the page follows inside this view rather than
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bound field may already be null once the views are unbound, while the page
                // can still report progress.
                if (mProgressBar != null) {
                    // Example: progress 40 shows the bar filled to 40; progress 100 hides it.
                    mProgressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    mProgressBar.setNormalProgress(progress);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView.loadUrl("https://web.sample-site.example/mobile4.0/poster_app.html?token="
                + UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {
        // The only other bound id is rly_back, so every other click is treated as back.
        if (view.getId() == R.id.rly_right) {
            startActivity(new Intent(this, MyPosterWebActivity.class));
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public static Intent launchIntent(Context context) {
        return new Intent(context, PosterListWebActivity.class);
    }
}
