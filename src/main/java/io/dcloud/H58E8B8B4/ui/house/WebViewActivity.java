/*
 * Shows a web page inside the SDK's WebView and picks the page, title and share behaviour from the
 * launch intent. initData reads the intent extras into a mode string, mWitchUrl. An ACTION_VIEW
 * link instead supplies the mode, URL and title from its data URI. The mode picks which URL is
 * loaded, and the share button later feeds the same mode to initShareConfiguration. Two inner
 * clients keep navigation inside the view, drive a progress bar that runs to 100 and fades out,
 * and handle full-screen video, while a JavaScript bridge lets the page open videos. In the feed
 * mode the presenter fetches FeedDetails, and the result is kept for the share description.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.TbsVideo;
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
import io.dcloud.H58E8B8B4.contract.house.WebViewContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.FeedDetails;
import io.dcloud.H58E8B8B4.presenter.house.WebViewPresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseShareActivity;

/**
 * Implements WebViewContract.View so the presenter can hand feed results back through
 * showFeedInfoGetResultView.
 */
public class WebViewActivity extends BaseShareActivity implements WebViewContract.View {

    /**
     * Created in initData. It is used only to request feed details when a feed_id extra is
     * present.
     */
    private WebViewContract.Presenter mPresenter;
    // 中间
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    // 左边
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    // 最上面的顶部布局
    @BindView(R.id.ll_webview_head)
    LinearLayout mHeadLayout;
    // web view
    @BindView(R.id.web_view)
    WebView mWebView;
    // 右边 分享
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;
    // 播放视频的布局
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;

    // 进度条
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    // 标示来自哪里的标记
    private String mWitchUrl;
    // 进度条是否正在走向100%的标记
    private boolean isContinue = false;
    // 成交喜报所需数据
    private FeedDetails mFeedDetails;


    /**
     * Non-null only while a full-screen video view is attached to video_fullView. onShowCustomView
     * uses it to reject a second request, and onHideCustomView uses it to know there is something
     * to remove.
     */
    private View xCustomView;   // 自定义的全屏view
    /**
     * Notified in onHideCustomView once the full-screen view has been removed.
     */
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;  // 全屏view的回调


    /**
     * Every id bound in WebViewActivity_ViewBinding must exist in this layout, because each lookup
     * there is a required one.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_webview;
    }

    /**
     * Applies the window and WebView settings and installs both clients and the "android"
     * JavaScript object on mWebView.
     */
    @Override
    public void initView() {
        super.initView();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The keyboard starts hidden, and the window resizes when it opens so that page inputs
        // stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        WebSettings settings = mWebView.getSettings();

        // 支持JS
        settings.setJavaScriptEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);

        // 支持viewport
        settings.setUseWideViewPort(true);
        // 可以读取文件
        settings.setAllowFileAccess(true);
        // 设置具有缩放的功能
        settings.setSupportZoom(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);

        // 设置 WebView 支持自适应手机屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        //播放插件支持
        settings.setPluginsEnabled(true);

        //允许混合内容，例如，主要内容是超安全的“https”，但是内容包含一些不安全的“http”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(0);
        }
        // MyWebChromeClient drives the progress bar and full-screen video, while MyWebClient keeps
        // link navigation inside this view.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // 设置WebView加载网页
        mWebView.setWebViewClient(new MyWebClient());
        // 页面通过 android.openVideo 播放视频
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        // Must exist before the feed_id branch below calls getFeedInfo.
        mPresenter = new WebViewPresenter(this);

        // These defaults mean that a missing extra leaves the isEmpty checks skipping the load or
        // title. A missing house_id still becomes id 0 in the house_id-based URLs.
        String url = "";
        String title = "";
        String feed_id = "";
        int house_id = 0;

        if (getIntent().hasExtra("url_data")){
            url = getIntent().getStringExtra("url_data");
        }
        if (getIntent().hasExtra("url_witch")){
            mWitchUrl = getIntent().getStringExtra("url_witch");
        }
        if (getIntent().hasExtra("house_title")){
            title = getIntent().getStringExtra("house_title");
        }

        if (getIntent().hasExtra("house_id")){
            house_id = getIntent().getIntExtra("house_id", 0);
        }
        if (getIntent().hasExtra("feed_id")){
            feed_id = getIntent().getStringExtra("feed_id");
            // The result comes back only through showFeedInfoGetResultView. Until a status 0
            // response arrives, mFeedDetails stays null and the feed share gets no description.
            mPresenter.getFeedInfo(feed_id);
        }
        // For a link launch the mode is forced to sms_url whatever the url_witch extra says, and
        // the URL comes from the data URI instead of url_data.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())){
            // intent 链接访问
            mWitchUrl = "sms_url";
            Uri uri = getIntent().getData();
            if (uri != null) {
                // getQueryParameter gives null when the parameter is absent. isWebUrl rejects
                // that, as well as any non-http(s) scheme, so url becomes "" and the sms_url
                // branch loads nothing.
                url = uri.getQueryParameter("url");
                if (!isWebUrl(url)) {
                    url = "";
                }
                title = uri.getQueryParameter("name");
                LogUtils.e("title+url", title + url);
            }
        }



        // With no mode set, nothing is loaded and the title text is not changed.
        if (!StringUtils.isEmpty(mWitchUrl)) {
            switch (mWitchUrl) {
                // The page shown here is url_data. The house_id URL is only logged, and
                // initShareConfiguration builds its share link from the same house_id base.
                case "wei_book":

                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title + "·安宅优选微楼书");
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }

                    LogUtils.e("weiloushu","https://portal.example/mobile4.0/dajiangtang2_app.html?id=" + house_id);
                    break ;


                // Ignores url_data and always loads a page built from house_id.
                case "da_jiang_tang":

                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title + "·安宅优选大讲堂");
                    }
                    LogUtils.e("dajiangtang","https://portal.example/mobile4.0/dajiangtang_app.html?id=" + house_id);
                    mWebView.loadUrl("https://portal.example/mobile4.0/dajiangtang_app.html?id=" + house_id);
                    break ;


                // Hides the share button. initShareConfiguration's VR case sets no share fields
                // either.
                case "VR":

                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break ;


                case "banner_url":

                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break ;

                // Behaves the same as sms_url: the share button is hidden and url_data is loaded.
                case "notification":

                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break ;

                case "sms_url":

                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break ;
                // The page is built from feed_id, which is "" if the extra is missing. This mode
                // is set by both feed helpers, and each of them puts feed_id.
                case "feed_chenjiao":

                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);

                    }
                    // Sets the base class's share type for this mode only; getShareType below
                    // still returns share_url.
                    mShareType = "share_chengjiao";
                    LogUtils.e("url_which","https://portal.example/mobile4.0/success_story.html?id=" + feed_id);
                    mWebView.loadUrl("https://portal.example/mobile4.0/success_story.html?id=" + feed_id);

                    break ;

                // Unknown modes load nothing.
                default:
                    break;
            }
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Back finishes directly instead of going through onBackPressed. Link (ACTION_VIEW) and
     * notification-action launches open MainActivity first.
     */
    @OnClick({R.id.rly_back, R.id.rly_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // 普通返回
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    // intent 链接访问
                    MainActivity.start(this);
                    finish();
                } else if ("com.notification.url".equals(getIntent().getAction())) {
                    // 通知栏进入
                    MainActivity.start(this);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rly_share:
                // Sharing is skipped when no mode is set, because initShareConfiguration switches
                // on mWitchUrl, and a switch on a null String throws NullPointerException.
                if (!TextUtils.isEmpty(mWitchUrl)) {
                    // The share fields are rebuilt on each tap, so they reflect the login state
                    // and any feed details present at that moment.
                    initShareConfiguration();
                    mShareDialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        if(mFeedDetails == null && mWebView != null) {
            mWebView.reload();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back always leaves the activity instead of stepping back through the page's history.
        // Only plain launches fall through to the default behaviour.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // intent 链接访问
            MainActivity.start(this);
            finish();
        } else if ("com.notification.url".equals(getIntent().getAction())) {
            // 通知栏进入
            MainActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView as the activity is torn down, stopping its page and scripts.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取分享的URL
     */
    private void initShareConfiguration() {

        // Fills the base class's share fields for the current mode. The VR case and any unlisted
        // mode leave them as they were. A non-empty token marks a logged-in user, who gets
        // user_tel and a URL-encoded user_name appended. Example: house 12 gives
        // ...?id=12&share=1&user_tel=...&user_name=.... house_id is read again from the intent,
        // defaulting to 0.
        switch (mWitchUrl) {
            case "wei_book":
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                    mShareTargetUrl = "https://portal.example/mobile4.0/dajiangtang2_app.html?id="
                            + getIntent().getIntExtra("house_id", 0) + "&share=1";
                } else {
                    mShareTargetUrl = "https://portal.example/mobile4.0/dajiangtang2_app.html?id="
                            + getIntent().getIntExtra("house_id", 0)
                            + "&share=1&user_tel=" + UserInfoUtils.getUserPhone3(this)
                            + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
                }
                mShareTitle = getIntent().getStringExtra("house_title") + "微楼书";
                mShareDescription = "安宅优选共享创业平台提供众多优质一手楼盘信息，助力客户成交，当天可结佣！";
                mShareThumbBmpUrl = "http://portal.example/app_android_update/icon.png";
                break;
            case "da_jiang_tang":
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                    mShareTargetUrl = "https://portal.example/mobile4.0/dajiangtang_app.html?id="
                            + getIntent().getIntExtra("house_id", 0) + "&share=1";
                } else {
                    mShareTargetUrl = "https://portal.example/mobile4.0/dajiangtang_app.html?id="
                            + getIntent().getIntExtra("house_id", 0)
                            + "&share=1&user_tel=" + UserInfoUtils.getUserPhone3(this)
                            + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
                }
                mShareTitle = getIntent().getStringExtra("house_title") + "大讲堂";
                mShareDescription = "安宅优选共享创业平台提供众多优质一手楼盘信息，助力客户成交，当天可结佣！";
                mShareThumbBmpUrl = "http://portal.example/app_android_update/icon.png";
                break;
            case "VR":
                break;
            case "banner_url":
                String bannerUrl = getIntent().getStringExtra("url_data");
                // Picks the separator so share=1 forms a valid query: "a?x=1" becomes
                // "a?x=1&share=1", and "a" becomes "a?share=1".
                if (bannerUrl.contains("?")) {
                    mShareTargetUrl = bannerUrl + "&share=1";
                } else {
                    mShareTargetUrl = bannerUrl + "?share=1";
                }
                mShareTitle = getIntent().getStringExtra("house_title");
                mShareDescription = getIntent().getStringExtra("banner_description");
                mShareThumbBmpUrl = getIntent().getStringExtra("banner_thump_image");
                break;
            case "feed_chenjiao":
                // The share description is set only once feed details have arrived. It joins the
                // shop name, type and house name with no separator.
                if (getIntent().hasExtra("feed_id")){
                    mShareTargetUrl = "https://portal.example/mobile4.0/success_story.html?id="
                            + getIntent().getStringExtra("feed_id") + "&share=1";
                    mShareTitle = "成交就是这么简单！";
                    if (mFeedDetails != null){
                        mShareDescription = mFeedDetails.getAgentshopname() + mFeedDetails.getType() + mFeedDetails.getHousename();
                    }
                    mShareThumbBmpUrl =  "http://portal.example/app_android_update/chengjiaoxibao.png";
                }
                break;
        }
    }


    /**
     * Runs when the animated climb to 100 ends. It returns early if the bar has been unbound.
     */
    private void finishOperation(boolean hasAnim) {

        if (mProgressBar == null) {
            return;
        }

        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * 创建动画使进度条清除
     */
    private void hideProgressWithAnim() {

        if (mProgressBar == null) {
            return;
        }

        // The bar fades over 1000 ms and is set to GONE only when the fade ends. onProgressChanged
        // shows it again when the next load reports progress.
        AnimationSet dismissAnim = getDismissAnim(this);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mProgressBar.startAnimation(dismissAnim);
    }

    /**
     * 创建一个动画集合对象
     */
    private AnimationSet getDismissAnim(Context context) {

        // Fades alpha from 1 to 0 over 1000 ms. fillAfter is not set, so the bar would snap back
        // to opaque at the end, which is why the listener hides it.
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setDuration(1000);
        animationSet.addAnimation(alphaAnim);

        return animationSet;
    }


    //--------------------------------------WebView-------------------------------------------------------

    /**
     * WebviewClient 和处理跳转的类
     */
    private class MyWebClient extends WebViewClient {
        /**
         * Returning true after loading the URL itself keeps every followed link inside this
         * WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); // 点击链接后不调用系统内置浏览器，自己指定webview加载该链接
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // 加载网页出错时只打印提示
            System.out.println("网络连接失败 ,请检查网络！");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler  handler, SslError e) {
            // Cancelling stops pages with certificate errors from loading. The only other effect
            // is the log line.
            handler.cancel();//证书有误时取消请求
            System.out.println("onReceivedSslError======" + e);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


    /**
     * 供js调用的接口对象
     */
    private final class InJavaScriptLocalObj {
        /**
         * Called from page JavaScript off the UI thread, so the player is opened through
         * runOnUiThread.
         */
        @JavascriptInterface
        public void openVideo(String html,String videoUrl) {
            LogUtils.e(videoUrl);
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TbsVideo.openVideo(WebViewActivity.this,videoUrl);
                }
            });
        }

    }

    /**
     * 处理全屏视频播放和加载进度
     */
    private class MyWebChromeClient extends WebChromeClient{


        /**
         * Rotates to landscape, hides the page and header, then attaches the player view. The
         * rotation and hiding run before the duplicate check, so they also happen when a second
         * request is rejected through its callback.
         */
        @Override
        public void onShowCustomView(final View view, final IX5WebChromeClient.CustomViewCallback callback) {
            WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);
            mHeadLayout.setVisibility(View.GONE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }
        /**
         * Undoes onShowCustomView: portrait orientation, detach the view, clear the field, notify
         * the callback, then show the page and header. The null check turns a repeat call into a
         * no-op.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null) {
                return;
            }
            WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            mHeadLayout.setVisibility(View.VISIBLE);
        }
        @Override
        public View getVideoLoadingProgressView() {
            return progressView;
        }
        private View progressView;

        /**
         * Below 80 the value is set directly. At 80 or above, a single animated run to 100 over
         * 1000 ms starts, and isContinue blocks further runs until onEnd fades the bar and clears
         * the flag. Example: 30 shows 30, 85 starts the run, and 95 and 100 then return early.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // 如果无网络，则不更新进度条
            if (!MyUtils.isNetworkAvailable(WebViewActivity.this)){
                return ;
            }
            if (mProgressBar == null){
                return;
            }

            // Makes the bar visible again after the previous load's fade hid it.
            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (newProgress >= 80) {
                // 防止进度条多次走向 100%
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
                mProgressBar.setNormalProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Only status 0 stores the data. Any other status leaves mFeedDetails unchanged.
     */
    @Override
    public void showFeedInfoGetResultView(ResponseT<FeedDetails> responseT) {

        if (responseT.getStatus() == 0){
            mFeedDetails = responseT.getData();
        }
    }


    /**
     * Returns share_url for every mode, including the feed mode that sets mShareType.
     */
    @Override
    public String getShareType() {
        return "share_url";
    }

    /**
     * 启动方法
     */
    public static void startForNotification(Context context,String title,String url) {
        // Starts notification mode without the com.notification.url action, so back just finishes
        // instead of opening MainActivity.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", "notification");
        intent.putExtra("house_title", title);
        intent.putExtra("url_data", url);
        context.startActivity(intent);
    }

    /**
     * intent
     */
    public static Intent launchNotificationIntent(Context context,String title,String url) {
        // Carries the com.notification.url action, so back and onBackPressed open MainActivity
        // before finishing. The intent is returned for the caller to start.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setAction("com.notification.url");
        intent.putExtra("url_witch", "notification");
        intent.putExtra("house_title", title);
        intent.putExtra("url_data", url);
        return intent;
    }

    public static void startForFeedChenJiao(Context context,String title,String feedId) {
        // Because feed_id is present, initData also asks the presenter for the feed details.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", "feed_chenjiao");
        intent.putExtra("house_title", title);
        intent.putExtra("feed_id", feedId);
        context.startActivity(intent);
    }

    /**
     * intent
     */
    public static Intent launchFeedChenJiaoIntent(Context context,String title,String feedId) {
        // Same extras as startForFeedChenJiao, but the intent is returned instead of started.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", "feed_chenjiao");
        intent.putExtra("house_title", title);
        intent.putExtra("feed_id", feedId);
        return intent;
    }
}
