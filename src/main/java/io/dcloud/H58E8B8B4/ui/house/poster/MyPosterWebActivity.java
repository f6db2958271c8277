/*
 * Loads the user's poster page in the SDK WebView, with the user token in the query string, and
 * shows a progress bar while it loads. Progress below 80 is set on the bar directly. At 80 or
 * above the bar animates once to 100 over 1000 ms, then finishOperation and hideProgressWithAnim
 * fade it out using the animation from getDismissAnim. isContinue keeps the 100% animation from
 * being restarted while it runs. Back presses and the back button step through web history before
 * closing, and a small object is exposed to page script under the name "android".
 */
package io.dcloud.H58E8B8B4.ui.house.poster;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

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
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 我的海报
 */

public class MyPosterWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;


    /**
     * True while the animation to 100% is running; its end callback resets it so a later load can
     * animate again.
     */
    private boolean isContinue = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_poster_mine_web;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.poster_right));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        // Hardware layer from KitKat on, software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //webView设置当前页监听
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

                // With no network, progress updates are ignored and the bar keeps its current
                // state.
                if (!MyUtils.isNetworkAvailable(MyPosterWebActivity.this)) {
                    return;
                }

                if (mProgressBar == null) {
                    return;
                }

                // Brings back a bar that an earlier fade left GONE, so a new page load shows
                // progress again.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // E.g. the first call at 85 starts the animation and sets isContinue; calls at 90
                // or 100 then return early until onEnd runs.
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
                // The base callback is reached only on paths that did not return early.
                super.onProgressChanged(webView, i);
            }
        });

        mWebView.setWebViewClient(new WebViewClient());
        // Page script can call only the @JavascriptInterface methods of this object, through the
        // global name "android".
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");

    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // The page request carries the user token as a query parameter.
        mWebView.loadUrl("https://web.sample-site.example/mobile4.0/poster_my_app.html?token="+ UserInfoUtils.getUserToken(this));

    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // The on-screen back button behaves the same as the system back key.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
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
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private final class InJavaScriptLocalObj {

        /**
         * Takes a string from page script and logs it under the tag "url".
         */
        @JavascriptInterface
        public void onItemClick(String detailUrl) {
            LogUtils.e("url",detailUrl);
            if (!StringUtils.isEmpty(detailUrl)) {

            }
        }
    }

    /**
     * 完成进度设置
     */
    private void finishOperation(boolean isScale) {

        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * 隐藏ProgressBar
     */
    private void hideProgressWithAnim() {
        if (mProgressBar == null) {
            return;
        }

        // The fade ends by setting the bar GONE, which is the state the progress callback checks
        // for.
        AnimationSet animationSet = getDismissAnim(this);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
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
        mProgressBar.startAnimation(animationSet);
    }

    /**
     * 设置隐藏动画
     */
    private AnimationSet getDismissAnim(Context context) {

        // Alpha goes from fully opaque to transparent over 1000 ms.
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

}
