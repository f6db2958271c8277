/*
 * Shows one headline article in a Tencent X5 WebView, with a top progress bar, fullscreen video,
 * and sharing to WeChat or QQ. The article id and name come either from a VIEW intent's URI query
 * (getSmsDetails) or from the extras set by start or launchNotificationIntent, and initData builds
 * the page URL and the share URL from them. The share dialog's callbacks go to weChatShare or
 * QQShare, and QQ results come back through onActivityResult to ShareListener. initData uses the
 * dialog and SDK objects created in initView, so initView must run first. Back navigation opens
 * MainActivity first when the activity was started by a VIEW or notification action.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;

public class HeadLineDetailsActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_webview_head)
    RelativeLayout mHeadLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;// 全屏时视频加载view
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;

    private ShareListener mShareListener;
    private BottomShareFragmentDialog mShareDialog;
    private String mNewsId;
    private String mNewsName;
    private String mNewsUrl;
    private String mNewsShareUrl;
    private String mNewsImageUrl;
    private Tencent mTenCent;
    private IWXAPI mWXApi;
    /**
     * True while the run to 100 is animating, so that later reports of 80 or more don't start it
     * again; the animation's onEnd clears it.
     */
    private boolean isContinue = false;
    /**
     * Marks that the bar has been shown once; after that, a hidden bar is kept GONE instead of
     * shown again.
     */
    private boolean isLoaded = false;
    /**
     * Side length in pixels of the square WeChat thumbnail made in weChatShare.
     */
    private static final int THUMB_SIZE = 150;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_headline_details_webview;
    }

    @Override
    public void initView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(false);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //设置出现缩放工具
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 开启 DOM storage API 功能

        webSetting.setDomStorageEnabled(true);
        //自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setMixedContentMode(0);
        }

        // The chrome client shows fullscreen video by swapping the WebView and header for
        // video_fullView, and it drives the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            private View xCustomView;
            private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
            private View xprogressvideo;


            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mHeadLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.INVISIBLE);
                // A second show request while a custom view is held is turned down at once, but
                // the landscape and hiding steps above have already run.
                if (xCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                video_fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                if (xCustomView == null) {
                    return;
                }
                // Orientation is forced back to portrait whatever it was before fullscreen; the
                // stored callback tells the engine the view is gone.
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

            @Override
            public void onProgressChanged(WebView view, int progress) {
                //没网时不更新进度
                if (!MyUtils.isNetworkAvailable(HeadLineDetailsActivity.this)) {
                    return;
                }
                //防止空指针
                if (mProgressBar == null) {
                    return;
                }
                // This acts only on a hidden bar: the first time it is made visible, and on later
                // loads it stays GONE, so the bar shows for one load at most.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    if (!isLoaded) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        isLoaded = true;
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                // At 80 or more, the bar animates to 100 over 1000 ms, then finishOperation fades
                // it out. For reports of 85 then 95, only the 85 starts the animation; the 95 call
                // returns early and skips super.onProgressChanged.
                if (progress >= 80) {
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
                    // Below 80, the reported value is shown directly.
                    mProgressBar.setNormalProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient());

        mShareDialog = BottomShareFragmentDialog.newInstance();
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mShareListener = new ShareListener();

        // The WeChat app id must be registered before weChatShare calls sendReq.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSmsDetails runs first, so values from a VIEW URI win; the extras only fill fields
        // still null. A URI with an id but no name takes the name from the headline_name extra.
        getSmsDetails();
        mNewsId = mNewsId == null ? getIntent().getStringExtra("headline_id") : mNewsId;
        mNewsName = mNewsName == null ? getIntent().getStringExtra("headline_name") : mNewsName;
        LogUtils.e("mNewId+mNewsName", mNewsId + mNewsName);
        // The image URL comes only from extras, so a VIEW launch without that extra leaves it null
        // for QQShare.
        mNewsImageUrl = getIntent().getStringExtra("headline_image");

        // The id and name are URI-encoded into the query; an empty id loads no page.
        if (!StringUtils.isEmpty(mNewsId)) {
            mNewsUrl = "https://admin.example/mobile4.0/news2_app.html?id=" + Uri.encode(mNewsId) + "&name=" + Uri.encode(mNewsName);
            mWebView.loadUrl(mNewsUrl);
        }
        // With an empty user token the share link gets only share=1; otherwise it also carries the
        // user's phone from getUserPhone3 and the encoded user name.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mNewsShareUrl = mNewsUrl + "&share=1";
        } else {
            mNewsShareUrl = mNewsUrl + "&share=1&user_tel=" + UserInfoUtils.getUserPhone3(this) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
        }
        // The two WeChat buttons differ only in the scene passed: the chat session or the
        // timeline.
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

    private void getSmsDetails() {
        // Acts only for ACTION_VIEW intents; each query parameter is null when absent, which lets
        // initData fall back to the extras.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mNewsId = uri.getQueryParameter("id");
                mNewsName = uri.getQueryParameter("name");
                LogUtils.e("id + name", mNewsId + " " + mNewsName);
            }
        }
    }


    @OnClick({R.id.rly_back, R.id.rly_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:

                // A launch by a VIEW link or by the notification action starts MainActivity before
                // finishing; any other launch only finishes.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    MainActivity.start(this);
                    finish();
                } else if ("com.notification.news".equals(getIntent().getAction())) {
                    MainActivity.start(this);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rly_share:

                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as the back button in onClick, except that the default case goes to
        // super.onBackPressed.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            MainActivity.start(this);
            finish();
        } else if ("com.notification.news".equals(getIntent().getAction())) {
            MainActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloads the page on every pause; the null check covers a mWebView already cleared by the
        // binding's unbind.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    //微信分享
    private void weChatShare(int flag) {
        // flag is the WeChat scene. The thumbnail is the push drawable scaled to 150 by 150; the
        // full-size bitmap is recycled once the scaled copy exists, and the scaled one is turned
        // into bytes by WXUtil.bmpToByteArray.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mNewsShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mNewsName;
        msg.description = mNewsName + "...";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.push);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        mWXApi.sendReq(req);
    }


    /**
     * Returns type followed by the current epoch milliseconds, or the milliseconds alone when type
     * is null: "webpage" at 1234 ms gives "webpage1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //QQ分享
    private void QQShare() {
        // Default QQ share: the headline name as title, the name plus "..." as summary, the share
        // URL as link, and the remote image URL from the extras.
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, mNewsName);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, mNewsName + "...");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mNewsShareUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mNewsImageUrl);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        mTenCent.shareToQQ(this, bundle, mShareListener);
    }

    /**
     * Turns each QQ share outcome into a short toast; it receives them only through the forwarding
     * in onActivityResult.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShort(HeadLineDetailsActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            ToastUtils.showShort(HeadLineDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtils.showShort(HeadLineDetailsActivity.this, "分享失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the QQ SDK, which reports the outcome of a share started in QQShare to
        // mShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * Called from the onEnd of the run to 100; it pins the bar at 100, then fades it out.
     */
    private void finishOperation(boolean isSuc) {

        if (this.mProgressBar == null) {
            return;
        }

        mProgressBar.setNormalProgress(100);

        hideProgressWithAnim();

    }

    private void hideProgressWithAnim() {
        if (this.mProgressBar == null) {
            return;
        }
        AnimationSet disMiss = getDismissAnim(this);
        disMiss.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE here keeps the bar hidden once the fade's alpha change ends.
                mProgressBar.setVisibility(View.GONE);
            }
        });


        mProgressBar.startAnimation(disMiss);

    }

    /**
     * Builds a set that holds one 1000 ms fade from fully opaque to transparent.
     */
    private AnimationSet getDismissAnim(Context context) {

        AnimationSet animSet = new AnimationSet(context, null);

        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(1000);

        animSet.addAnimation(alpha);
        return animSet;
    }


    /**
     * Starts the activity with no action, so back only finishes it.
     */
    public static void start(Context context, String id, String name, String imageUrl) {
        Intent intent = new Intent(context, HeadLineDetailsActivity.class);
        intent.putExtra("headline_id", id);
        intent.putExtra("headline_name", name);
        intent.putExtra("headline_image", imageUrl);
        context.startActivity(intent);
    }

    /**
     * Returns the intent without starting it; its custom action makes back navigation open
     * MainActivity.
     */
    public static Intent launchNotificationIntent(Context context, String id, String name, String imageUrl) {
        Intent intent = new Intent(context, HeadLineDetailsActivity.class);
        intent.setAction("com.notification.news");
        intent.putExtra("headline_id", id);
        intent.putExtra("headline_name", name);
        intent.putExtra("headline_image", imageUrl);
        return intent;
    }
}
