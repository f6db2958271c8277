/*
 * Hosts the college web page in an embedded browser view and bridges it to native screens. Set-up
 * enables JavaScript and registers a bridge object under the name "android", whose onItemClick
 * opens the details screen with the tapped URL and title. A chrome client drives the top progress
 * bar: it shows raw progress below 80, then makes a single animated run to 100 that fades the bar
 * out, and isContinue keeps that run from restarting. The header back control and the system back
 * key step through web history before closing the activity.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.MyUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 商学院
 */

public class BusinessCollegeActivity extends BaseActivity {
    /**
     * True while the animated run to 100 is in flight; it is set once the run starts and cleared
     * in the run's end callback, so progress reports at or above 80 in between are ignored.
     */
    private boolean isContinue = false;
    private String mPageFinishUrl;

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;
    @BindView(R.id.ll_college_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static final String KEY_COLLEGE_SEARCH = "search_url";
    public static final String KEY_WEB_URL = "web_url";

    @Override
    public void initView() {
        // JavaScript must be on for the page's own scripts and for calls into the bridge
        // registered below; single-column layout with overview mode fits the page to the screen
        // width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChrome());
        // Page scripts reach InJavaScriptLocalObj as the global object named android, and only its
        // methods annotated as JavaScript interfaces are callable.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle bundle) {
        mWebView.loadUrl("https://app.example/mobile4.0/s_school_app.html");
    }

    @OnClick({R.id.ll_college_search, R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_college_search:
                startActivity(new Intent(this, BusinessSearchActivity.class));
                break;
            case R.id.rly_back:
                // A null view or an empty history closes the activity instead of navigating.
                if (mWebView != null) {
                    if (mWebView.canGoBack()) {
                        if (!TextUtils.isEmpty(mPageFinishUrl)) {
                            if (mPageFinishUrl.contains("")) {
                                finish();
                            } else {
                                mWebView.goBack();
                            }
                        } else {
                            mWebView.goBack();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the header back control, this assumes the view is bound; with history it goes
        // back one page, otherwise it closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Snaps the bar to full before fading it, so the fade starts from a complete bar.
     */
    private void finishOperation(boolean animation) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /*---------------------------- 执行动画 ---------------------------- */

    private void hideProgressWithAnim() {
        if (mProgressBar == null) {
            return;
        }
        AnimationSet dismissAnim = getDismissAnim(this);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only at the animation's end keeps the bar visible during the fade, and
                // GONE also frees its layout space.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressBar.startAnimation(dismissAnim);
    }

    private AnimationSet getDismissAnim(Context context) {
        AnimationSet durAnimationSet = new AnimationSet(context, null);
        // Fades from fully opaque to transparent over 1000 ms; returning the set lets the caller
        // attach one listener to the whole group.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        durAnimationSet.addAnimation(alphaAnimation);
        return durAnimationSet;
    }

    /*---------------------------- 跳转 ---------------------------- */

    public static void start(Context context) {
        context.startActivity(new Intent(context, BusinessCollegeActivity.class));
    }

    /**
     * Builds the same explicit intent as start without launching it, leaving that to the caller.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, BusinessCollegeActivity.class);
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // Without a connection the update is dropped, including the super call, so the bar
            // keeps its last state.
            if (!MyUtils.isNetworkAvailable(BusinessCollegeActivity.this)) {
                return;
            }
            if (mProgressBar == null) {
                return;
            }
            // 4 and 8 are the INVISIBLE and GONE view states, so a bar hidden by an earlier fade
            // reappears when a new load reports progress.
            if (4 == mProgressBar.getVisibility() || 8 == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // 进度达到 80 时以动画方式把进度条走完
            if (progress >= 80) {
                // Example: reports of 85 and then 100 arrive; 85 starts the animation and sets the
                // flag, so 100 returns here instead of starting a second run.
                if (isContinue) {
                    return;
                }
                mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        // finishOperation fades the bar out, and clearing the flag afterwards lets
                        // the next page load trigger a new run.
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                isContinue = true;
            } else {
                mProgressBar.setNormalProgress(progress); // 正常的加载更新进度即可
            }
            super.onProgressChanged(webView, progress);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_business_college;
    }

    /**
     * backPressed only logs, while onItemClick hands the tapped item to a native screen.
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void backPressed() {
            LogUtils.e("BACK", "BACK");
        }
        @JavascriptInterface
        public void onItemClick(String url, String title) {
            LogUtils.e("url", url);
            LogUtils.e("title", title);
            Intent intent = new Intent();
            // The details screen receives the page's URL and title under these two keys.
            intent.putExtra("details_url", url);
            intent.putExtra("details_title", title);
            intent.setClass(BusinessCollegeActivity.this, BusinessDetailsActivity.class);
            startActivity(intent);
        }
    }
}
