/*
 * Shows a fixed search results page in an X5 WebView and opens BusinessDetailsActivity when the
 * page reports a tapped item. initView sets up the WebView, its two clients and the script bridge,
 * and initData loads the page. The page calls the bridge named android: backPressed closes the
 * screen, and onItemClick passes a relative url and a title as the same extras that
 * BusinessDetailsActivity reads. The progress bar uses the same 80 percent rule and fade as the
 * details screen, sharing the isContinue flag with the chrome client.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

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
 * 学院搜索
 */

@SuppressLint("SetJavaScriptEnabled")
public class BusinessSearchActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    private String mPageFinishUrl;

    /**
     * Set while the run to 100 is in progress, so progress ticks at 80 or above start only one run
     * until onEnd clears it.
     */
    private boolean isContinue = false;

    @Override
    public void initView() {
        WebSettings webSetting = mWebView.getSettings();
        // 开启javaScrip
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        // Unlike the details screen, the app cache stays on here, so results can come from cache.
        webSetting.setAppCacheEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setMixedContentMode(0);
        }
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.setWebChromeClient(new MyWebChrome());
        // Registers the bridge under the name android, which page scripts use to call backPressed
        // and onItemClick.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The page address is fixed, and no intent data is read.
        mWebView.loadUrl("https://admin.house-app.example/mobile4.0/search_business_results_app.html");
    }

    @Override
    public void onBackPressed() {
        // Moves back through web history first and finishes only when none is left.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

    }

    /**
     * 网页加载进度条
     */
    private class MyWebChrome extends WebChromeClient {

        /**
         * Below 80, the raw value is shown. At 80 or more, one 1000 ms run to 100 starts and then
         * the bar fades. With no network the method returns before super is called, leaving the
         * bar as it was.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (!MyUtils.isNetworkAvailable(BusinessSearchActivity.this)) {
                return;
            }
            if (mProgressBar == null) {
                return;
            }
            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (i >= 80) {
                if (isContinue) {
                    return;
                }
                mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                isContinue = true;
            } else {
                mProgressBar.setNormalProgress(i);
            }
            super.onProgressChanged(webView, i);
        }
    }

    /**
     * js通信接口
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void backPressed() {
            finish();
        }

        /**
         * The url is a path relative to the details screen's base address. No action is set, so
         * back from the details screen with no web history simply finishes and returns here.
         */
        @JavascriptInterface
        public void onItemClick(String url, String title) {
            LogUtils.e("url", url);
            LogUtils.e("title", title);
            Intent intent = new Intent();
            intent.putExtra("details_url", url);
            intent.putExtra("details_title", title);
            intent.setClass(BusinessSearchActivity.this, BusinessDetailsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 完成操作之后
     */
    private void finishOperation(boolean refreshing) {
        // Sets the bar to 100 and starts the fade; the refreshing argument is not read.
        if (mProgressBar == null) return;
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * 加载完成进度条的消失动画
     */
    private void hideProgressWithAnim() {
        // The bar is hidden only when the fade ends; the next progress tick makes it visible
        // again.
        if (mProgressBar == null) return;
        AnimationSet animSet = getDismissAnim(this);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressBar.startAnimation(animSet);
    }

    private AnimationSet getDismissAnim(Context context) {
        // A single 1000 ms alpha fade from opaque to transparent, the same as on the details
        // screen.
        AnimationSet animSet = new AnimationSet(context, null);
        AlphaAnimation aAnim = new AlphaAnimation(1.0f, 0.0f);
        aAnim.setDuration(1000);
        animSet.addAnimation(aAnim);
        return animSet;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_business_college_search;
    }
}
