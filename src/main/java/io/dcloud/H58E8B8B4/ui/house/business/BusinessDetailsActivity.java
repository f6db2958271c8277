/*
 * Shows one H5 page in an X5 WebView and lets the user share it to WeChat or QQ. It has two launch
 * modes. An ACTION_VIEW intent supplies name and url query parameters, and the share button is
 * hidden. Any other launch supplies details_title and details_url extras, where the url is a path
 * under a fixed base, and the share button is shown. initView configures the WebView, the share
 * dialog and both SDK handles. initShareParams, called at the end of initData, depends on
 * mShareDialog from initView, so initView must run first. The chrome client drives the progress
 * bar and fullscreen video, and the back paths walk web history before leaving.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.MyUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;

/**
 * 学院详情
 */

@SuppressLint("SetJavaScriptEnabled")
public class BusinessDetailsActivity extends BaseActivity {

    // 自定义视图
    private View xCustomView;
    /**
     * The page's fullscreen view and its callback; a non-null xCustomView means fullscreen video
     * is currently shown in video_fullView.
     */
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * These view fields are filled by BusinessDetailsActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.ll_webview_head)
    LinearLayout mHeadLayout;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.business_details)
    TextView mTitle;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    // 分享弹窗
    private BottomShareFragmentDialog mShareDialog;
    // QQ分享
    private Tencent mTenCent;
    /**
     * The same listener is passed to shareToQQ and to onActivityResultData, so QQ results reach
     * these toasts either way.
     */
    private ShareListener mShareListener;
    // 微信分享
    private static final int THUMB_SIZE = 150;
    /**
     * Edge length in pixels of the square WeChat thumbnail.
     */
    private IWXAPI mWXApi;

    // 分享参数
    private String mNewsTitle;
    private String mNewsUrl;
    /**
     * mNewsUrl plus the share query parameters built in initShareParams; both share targets send
     * this value.
     */
    private String mNewsShareUrl;

    // 网页进度条
    private boolean isContinue = false;

    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // No cache is used, so every load fetches the page again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setMixedContentMode(0);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        // Exposes InJavaScriptLocalObj to page scripts as the global android, so the page can call
        // android.backPressed().
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
        mShareDialog = BottomShareFragmentDialog.newInstance();
        // Each SDK handle is created once per activity instance, and the WeChat app is registered
        // with the same id used to create it.
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());  // 腾讯QQ APP_ID
        mShareListener = new ShareListener();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);  // 微信 APP_ID
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // ACTION_VIEW carries its data in the URI; every other action, including the notification
        // action, reads intent extras.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String title = uri.getQueryParameter("name");
                String url = uri.getQueryParameter("url");
                LogUtils.e("title+url", title + " " + url);
                mTitle.setText("" + title);
                mNewsTitle = title;
                // Only http or https URLs are loaded. For example, a null url or one with another
                // scheme leaves the WebView empty while the title is still set.
                if (isWebUrl(url)) {
                    mWebView.loadUrl(url);
                }
            }
            // Share stays hidden in this mode; initShareParams only fills mNewsUrl from the
            // details_url extra.
            mShareLayout.setVisibility(View.GONE);
        } else {
            // 标题
            if (getIntent().hasExtra("details_title")) {
                mTitle.setText("" + getIntent().getStringExtra("details_title"));
                mNewsTitle = getIntent().getStringExtra("details_title");
            }
            // H5页面
            if (getIntent().hasExtra("details_url")) {
                // details_url is a relative path appended to the fixed base, so it must not start
                // with a scheme.
                mWebView.loadUrl("https://admin.house-app.example/mobile4.0/" + getIntent().getStringExtra("details_url"));
            }
            mShareLayout.setVisibility(View.VISIBLE);
        }
        // Follows the same steps as onBackPressed, so the on-screen back button and the system
        // back key behave alike.
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    MainActivity.start(BusinessDetailsActivity.this);
                    finish();
                } else if ("com.notification.business".equals(getIntent().getAction())) {
                    MainActivity.start(BusinessDetailsActivity.this);
                    finish();
                } else {
                    finish();
                }
            }
        });
        mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        // 初始化分享参数
        initShareParams();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private class MyWebChromeClient extends WebChromeClient {

        private View xprogressvideo;

        /**
         * Switches to landscape and hides the header and WebView. If a custom view is already
         * showing, the new one is dismissed at once through its own callback instead of being
         * added.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mHeadLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                video_fullView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Undoes onShowCustomView and returns to portrait. The early return makes a call outside
         * fullscreen a no-op, which also keeps xCustomViewCallback from being used before it is
         * set.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
            return xprogressvideo;
        }

        /**
         * Below 80, the bar shows the raw value. At 80 or more, it starts one 1000 ms run to 100
         * and then fades out. isContinue blocks a second run for later ticks such as 90 and 100
         * until onEnd clears it. With no network, the method returns before super is called.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (!MyUtils.isNetworkAvailable(BusinessDetailsActivity.this)) {
                return;
            }
            if (mProgressBar == null) {
                return;
            }
            // The fade in hideProgressWithAnim leaves the bar GONE, so the next page load has to
            // make it visible again.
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
     * 初始化分享参数
     */
    private void initShareParams() {
        // mNewsUrl is set only from a non-empty details_url extra; otherwise it keeps its previous
        // value, null on a fresh activity.
        if (getIntent().hasExtra("details_url") && !StringUtils.isEmpty(getIntent().getStringExtra("details_url"))) {
            mNewsUrl = "https://admin.house-app.example/mobile4.0/" + getIntent().getStringExtra("details_url");
        }
        // With no user token, only share=1 is added. Otherwise the phone and the URI-encoded user
        // name are added too. The parameters are always joined with & and never with ?.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mNewsShareUrl = mNewsUrl + "&share=1";
        } else {
            mNewsShareUrl = mNewsUrl + "&share=1&user_tel=" + UserInfoUtils.getUserPhone2(this) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
        }
        // Maps dialog buttons to share targets: chat session, timeline, and QQ; the Weibo button
        // does nothing.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onQQClick() {
                QQShare();
            }

            @Override
            public void onWeiBoClick() {

            }
        });
    }

    /**
     * 微信分享
     *
     * @param scene 微信分享通道
     */
    private void weChatShare(int scene) {
        // Builds a webpage message from the share URL and title; the description is the title
        // followed by "...".
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mNewsShareUrl;   //分享的网页链接
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mNewsTitle;  // 标题
        msg.description = mNewsTitle + "...";  // 描述
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.push); // 图标
        // The drawable is scaled to 150 by 150 and the source bitmap is recycled right after,
        // since only the scaled copy is needed.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag becomes "webpage" followed by the current time in milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;

        mWXApi.sendReq(req);
    }

    /**
     * A null type gives just the millisecond time; any other type is prefixed to it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * QQ分享
     */
    private void QQShare() {
        // Default-type QQ share. The title and summary come from mNewsTitle, the click target is
        // mNewsShareUrl, and the image is a fixed remote icon.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mNewsTitle);  // 分享标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mNewsTitle + "...");  // 分享摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mNewsShareUrl); // 点击分享后的跳转URL
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://admin.house-app.example/app_android_update/icon.png"); // 分享图片URL
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用"); // 应用名称
        mTenCent.shareToQQ(this, params, mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to Tencent.onActivityResultData lets it call mShareListener with the
        // QQ share outcome.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ收到的监听回调
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * Web history is used first. When there is none, a launch from ACTION_VIEW or the notification
     * action opens MainActivity before finishing, and any other launch just finishes.
     */
    @Override
    public void onBackPressed() {
        if(mWebView.canGoBack()){
            mWebView.goBack();
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            MainActivity.start(BusinessDetailsActivity.this);
            finish();
        } else if ("com.notification.business".equals(getIntent().getAction())) {
            MainActivity.start(BusinessDetailsActivity.this);
            finish();
        } else {
            finish();
        }
    }

    /**
     * js通信接口
     */
    private final class InJavaScriptLocalObj {
        /**
         * Called from page script, which runs off the main thread; finish only closes this
         * activity.
         */
        @JavascriptInterface
        public void backPressed() {
            finish();
        }
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            System.out.println("网络连接失败 ,请检查网络！");
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load, so that page does not display.
            handler.cancel();
            System.out.println("onReceivedSslError======" + error);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);

        }
    }

    /**
     * Each pause reloads the current page, so any in-page state such as playing video or scroll
     * position is lost.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(mWebView != null){
            mWebView.reload();
        }
    }

    /**
     * 完成操作之后
     */
    private void finishOperation(boolean refreshing) {
        // Sets the bar to 100 and starts its fade; the refreshing argument is not read.
        if (mProgressBar == null) return;
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * 加载完成进度条的消失动画
     */
    private void hideProgressWithAnim() {
        // The bar is only set to GONE when the fade ends, so it remains visible while fading.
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
        // A single 1000 ms alpha fade from fully opaque to transparent.
        AnimationSet animSet = new AnimationSet(context, null);
        AlphaAnimation aAnim = new AlphaAnimation(1.0f, 0.0f);
        aAnim.setDuration(1000);
        animSet.addAnimation(aAnim);
        return animSet;
    }

    /**
     * QQ分享监听器
     */
    private class ShareListener implements IUiListener {

        /**
         * Each QQ outcome (cancel, complete or error) shows a short toast.
         */
        @Override
        public void onCancel() {
            ToastUtils.showShort(BusinessDetailsActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            ToastUtils.showShort(BusinessDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtils.showShort(BusinessDetailsActivity.this, "分享失败");
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_business_college_details;
    }

    /**
     * Plain launch with no action, so back with no web history only finishes.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.putExtra("details_title", title);
        intent.putExtra("details_url", url);
        context.startActivity(intent);
    }

    /**
     * Returns the intent without starting it. Its custom action makes back with no web history
     * open MainActivity before finishing.
     */
    public static Intent launchNotificationIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.setAction("com.notification.business");
        intent.putExtra("details_title", title);
        intent.putExtra("details_url", url);
        return intent;
    }
}
