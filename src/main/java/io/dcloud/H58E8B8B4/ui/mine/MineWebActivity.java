/*
 * Shows one in-app web page chosen by the WITCH_URL intent extra: initData maps the key to a title
 * and a page URL, most of them carrying the user token, and loads it into the Tencent WebView that
 * initView sets up. Links to the same https host stay in the view, and other links go to an
 * external app. Page scripts reach the activity through the object registered as "android", which
 * can open MineWebInnerActivity, step back, or start an image share. For a share, the handler
 * downloads the image, stores its local path in shareImageUrl and shows the bottom share dialog,
 * whose WeChat and QQ callbacks read that path. File inputs in the page open a system image picker
 * under request code 15, and onActivityResult hands the chosen URI to whichever stored callback is
 * set.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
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
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * describe： 我的界面二级界面
 */
public class MineWebActivity extends BaseActivity {
    @BindView(R.id.ll_mine_top)
    LinearLayout mTopLayout;// 顶部布局   在业绩周报、业绩日报界面隐藏

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * Set once the bar has been sent toward 100 for a load, so later progress reports of 80 or
     * more don't restart the animation; it is cleared when that animation ends.
     */
    private boolean isContinue = false;
    /**
     * Key read from the WITCH_URL extra; both back handlers also check it, and the value
     * "jiao_cheng" closes the screen instead of stepping back through web history.
     */
    private String mWhichUrl;

    // 获取 intent中的关键字 以此确定获取哪个地址
    public static final String WITCH_URL = "web_which";

    // 本界面网页所在的主机, 其他地址交给系统浏览器打开
    private static final String WEB_HOST = "admin.estate.example";

    // 文件上传相关属性
    private ValueCallback<Uri> uploadMessage;
    /**
     * The WebView hands over one of these two callbacks per file input, depending on which chooser
     * hook fired; each is cleared after it receives a result so the page can ask again.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    // 分享相关属性
    private BottomShareFragmentDialog mShareDialog;// 底部分享界面
    private Tencent mTenCent;// qq分享
    private ShareListener mShareListener;// qq分享回调
    private IWXAPI mWXApi;
    /**
     * Edge length in pixels of the square thumbnail sent with a WeChat image share; the image is
     * scaled to 150 by 150 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Filled only by a successful download in the handler; both share methods stop with a toast
     * while it is empty.
     */
    private String shareImageUrl;// 要分享的图片本地路径
    /**
     * Created with the activity, it acts only on messages with what == 1 posted by the JS bridge,
     * which carry the image URL in obj, and starts the download from there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {

                // 下载要分享的图片，成功后弹出分享界面
                OkGo.get((String) msg.obj). // 请求方式和请求url
                        tag(this).// 请求的 tag, 主要用于取消对应的请求
                        execute(new FileCallback() {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.e("file-path", file.getAbsolutePath());
                        // Each later successful download overwrites this path, so the share
                        // buttons use the most recently downloaded image.
                        shareImageUrl = file.getAbsolutePath();

                        // runOnUiThread keeps the dialog on the main thread whichever thread the
                        // callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(MineWebActivity.this, "图片加载失败，无法分享");
                            }
                        });
                    }

                });
            }
        }

    };

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_webview;
    }

    @Override
    public void initView() {
        // JavaScript must be on for the "android" bridge to work; LOAD_NO_CACHE makes every load
        // fetch the page again instead of using cached copies.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);// 启用支持javascript
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setUseWideViewPort(true);// 支持viewport
        webSettings.setLoadWithOverviewMode(true);


        // API 19 and above draw the WebView on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {// 启用硬件加速
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Every file-chooser hook stores its callback and opens the same image picker. The three
        // openFileChooser overloads cover older WebView versions and onShowFileChooser the newer
        // one, whose return of true tells the WebView that a result will be delivered.
        mWebView.setWebChromeClient(new WebChromeClient() {

            // 选择文件相关
            // For Andorid 3.0-
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                selectImage();
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                selectImage();
            }

            // For Android 4.1+
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                selectImage();
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                selectImage();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // With no network the bar is not updated, so it stays in the state it last had.
                if (!MyUtils.isNetworkAvailable(MineWebActivity.this)) {

                    return;
                }

                if (mProgressBar == null) {

                    return;
                }

                if (HProgressBarLoading.INVISIBLE == mProgressBar.getVisibility() || HProgressBarLoading.GONE == mProgressBar.getVisibility()) {

                    mProgressBar.setVisibility(HProgressBarLoading.VISIBLE);
                }

                // From 80 on, the bar animates to 100 over 1000 ms and then fades out through
                // finishOperation; below 80 it shows the real value. Example: reports of 30, 60,
                // 85 and 100 set 30 and 60 directly, 85 starts the animation and sets isContinue,
                // and 100 is ignored because isContinue is still true.
                if (newProgress >= 80) {

                    if (isContinue) {

                        return;
                    }

                    mProgressBar.setCurProgress(100, 1000L, new HProgressBarLoading.OnEndListener() {

                        @Override
                        public void onEnd() {

                            finishOperation(true);

                            // Cleared only after the animation ends, so the next page load can run
                            // the completion animation again.
                            isContinue = false;
                        }

                    });

                    isContinue = true;
                } else {

                    mProgressBar.setNormalProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        // Every navigation is handled here and true is returned, so the WebView never follows a
        // link by itself: https pages on WEB_HOST load in this view, and anything else, including
        // http links to that host, goes to openExternally.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isOwnPage(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }
        });
        // 添加一个对象, 让JS可以访问该对象的方法, 参数1: 本地对象, 参数2, 在JS中调用该对象的名字
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");

        // 初始化分享相关界面
        initShare();
    }

    /**
     * 是否为本界面网页所在主机的地址
     */
    private boolean isOwnPage(String url) {
        // A null or empty URL counts as foreign. Scheme and host are compared ignoring case, so an
        // upper-case host still matches, but a subdomain of WEB_HOST or an http URL does not.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && WEB_HOST.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 用系统应用打开其他地址
     */
    private void openExternally(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // CATEGORY_BROWSABLE limits the match to activities that accept links from a browser; if
        // none matches, the exception is only logged and the click does nothing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("open-url", "no activity for " + url);
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 15);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown by default and hidden again only for the weekly and daily report keys below.
        mTopLayout.setVisibility(View.VISIBLE);
        // 获取 url 以便请求网页
        mWhichUrl = getIntent().getStringExtra(WITCH_URL);

        // Without a key no page is loaded, so the WebView stays empty.
        if (StringUtils.isEmpty(mWhichUrl)) {

            return;
        }

        // string switch 使用swich
        int requestType = -1;
        // The key is first mapped to a number, then the number picks the title and the URL; an
        // unknown key leaves -1 and nothing is loaded.
        switch (mWhichUrl) {
            case "personal_details":
                requestType = 0;
                break;
            case "yong_jin":
                requestType = 1;
                break;
            case "ye_ji":
                requestType = 2;
                break;
            case "jiao_cheng":
                requestType = 3;
                break;
            case "gui_ze":
                requestType = 4;
                break;
            case "about_fuju":
                requestType = 5;
                break;
            case "add_friend":
                requestType = 6;
                break;
            case "service_gui_ze":
                requestType = 7;
                break;
            case "ye_ji_zhou_bao":
                requestType = 8;
                break;
            case "hongbao_guize":
                requestType = 9;
                break;
            case "ye_ji_day_paper":
                requestType = 10;
                break;
            case "version_record":
                requestType = 11;
                break;
            default:
                break;
        }
        switch (requestType) {
            case 0:
                // 个人资料界面
                mTitleTv.setText("个人资料");
                // Pages that need the user get the token from UserInfoUtils as a query parameter;
                // the keys for cases 3, 4, 5, 7 and 11 load their pages without it.
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/agentinfo_app.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                break;
            case 1:
                // 佣金界面
                mTitleTv.setText("佣金");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/commission_cash_app.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                break;
            case 2:
                // 业绩界面, the page AchievementActivity shows
                mTitleTv.setText("我的业绩");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/achievement_app.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                break;
            case 3:
                // 使用教程
                mTitleTv.setText("使用教程");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/jiaocheng1_app.html");
                break;
            case 4:
                // 规则
                mTitleTv.setText("规则");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/zyzy_app.html");
                break;
            case 5:
                // 关于我们界面
                mTitleTv.setText("关于安家");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/about_app.html");
                break;
            case 6:
                // 添加好友
                mTitleTv.setText("邀请规则");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/invite_rule_app.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                break;
            case 7:
                // 服务协议
                mTitleTv.setText("服务协议");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/treaty_app.html");
                break;

            case 8:
                // 业绩周报
                mTitleTv.setText("业绩周报");
                mTopLayout.setVisibility(View.GONE);
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/weekly.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                break;

            case 9:
                // 红包规则
                mTitleTv.setText("红包规则");

                // The id comes from startForRedRule; without that extra the page is requested with
                // id=0.
                if (getIntent().hasExtra("houseId")) {
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/money_rule.html" + "?id=" + getIntent().getStringExtra("houseId"));
                } else {
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/money_rule.html" + "?id=0");
                }
                break;
            case 10:
                mTitleTv.setText("业绩日报");
                mTopLayout.setVisibility(View.GONE);
                // The daily report URL depends on the user's type and role, so refreshDayPaper
                // chooses it.
                refreshDayPaper();
                break;
            case 11:
                mTitleTv.setText("版本记录");
                mWebView.loadUrl("https://admin.estate.example/mobile4.0/version_record.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Code 15 is the image picker; every other code goes to the QQ SDK, which reports a share
        // result to mShareListener.
        if (requestCode == 15) {
            // 选择文件
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            Uri uri = null;
            // A cancelled pick or an empty intent leaves uri null, and null is still delivered so
            // the WebView is not left waiting.
            if (data != null && resultCode == RESULT_OK)
                uri = data.getData();
            // The newer array callback is served first when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        } else {
            // qq分享回调
            Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 15 || uploadMessageAboveL == null)
            return;
        // A cancelled result or an empty intent sends null. Clip items fill the array first, but a
        // non-null data string replaces it with one element; for example, a single picked image in
        // data gives a one-element array.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later picker result is not sent to an already answered callback.
        uploadMessageAboveL = null;
    }


    @OnClick(R.id.rly_back)
    public void onClick(View view) {

        if (view.getId() == R.id.rly_back) {

            // For the jiao_cheng key the title-bar back button closes the screen at once; other
            // pages step back in the WebView until it has no history left.
            if (!StringUtils.isEmpty(mWhichUrl) && mWhichUrl.equals("jiao_cheng")) {

                finish();

                return;
            }

            if (mWebView.canGoBack()) {

                mWebView.goBack();
            } else {

                finish();
            }
        }
    }

    // 当返回键被按下时, 网页能后退则后退, 否则关闭activity
    @Override
    public void onBackPressed() {

        // Same rule as the title-bar back button, so both ways out behave alike.
        if (!StringUtils.isEmpty(mWhichUrl) && mWhichUrl.equals("jiao_cheng")) {

            finish();

            return;
        }

        if (mWebView.canGoBack()) {

            mWebView.goBack();
        } else {

            finish();
        }
    }


    /**
     * 显示的webview加载完成
     */
    private void finishOperation(boolean normal) {

        if (mProgressBar == null) {

            return;
        }

        // The bar is set to 100 first, so it is full while it fades out.
        mProgressBar.setNormalProgress(100);

        hideProgressWithAnim();
    }

    /**
     * 通过动画的形式隐藏进度条
     */
    private void hideProgressWithAnim() {

        if (mProgressBar == null) {

            return;
        }

        AnimationSet set = getDismissAnim(this);

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The bar is hidden only after the fade finishes; onProgressChanged makes it
                // visible again on the next load.
                mProgressBar.setVisibility(HProgressBarLoading.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mProgressBar.startAnimation(set);
    }

    /**
     * 获取隐藏的动画
     */
    private AnimationSet getDismissAnim(Context context) {

        AnimationSet animationSet = new AnimationSet(context, null);
        // A one-second fade from fully opaque (1) to transparent (0), the same length as the 1000
        // ms progress animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000L);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }


    /**
     * @describe： js调用的方法
     */
    private final class InJavaScriptLocalObj {
        // js 调用的方法

        // 点击方法
        @JavascriptInterface
        public void onItemClick(String content) {
            LogUtils.e("mineweb_inner", content);
            // The page's string is passed on unchanged to MineWebInnerActivity under the extra
            // "mineweb_inner"; an empty string opens nothing.
            if (StringUtils.isEmpty(content)) {

                return;
            }

            Intent intent = new Intent(MineWebActivity.this, MineWebInnerActivity.class);
            intent.putExtra("mineweb_inner", content);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onBackPressed() {
            LogUtils.e("backpressed", "back");
            // Navigation and finish must run on the main thread, so they are posted there. Unlike
            // the activity's own back handlers, this path has no jiao_cheng special case.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });

        }

        /**
         * 点击分享时
         *
         * @param imageUrl 要分享的图片地址
         */
        @JavascriptInterface
        public void onShareClick(String imageUrl) {
            LogUtils.e("imageUrl", imageUrl);
            if (!StringUtils.isEmpty(imageUrl)) {

                // The URL is not downloaded here; it goes to handler as what 1, the only code the
                // handler acts on, and empty URLs are dropped.
                Message tempMessage = new Message();
                tempMessage.what = 1;
                tempMessage.obj = imageUrl;
                handler.sendMessage(tempMessage);
            }
        }
    }

    /**
     * 按用户类型和级别加载业绩日报页面
     */
    private void refreshDayPaper() {

        // Agents get a page by level and admins by case manager type. Any other user type, or a
        // value not listed, loads nothing. Example: an agent of level 4 gets daily_achieve_zy.html
        // with the token, and an admin whose type is -2 gets the same page as type 1.
        if ("agents".equals(UserInfoUtils.getUserType(MineWebActivity.this))) {
            // Appending "" turns the level into a string so the switch can match it by value.
            String mLevel = UserInfoUtils.getUserLevel(MineWebActivity.this) + "";
            int mResultLevel = -1;
            switch (mLevel) {
                case "6":
                    mResultLevel = 0;
                    break;
                case "4":
                    mResultLevel = 1;
                    break;
                default:
                    break;
            }
            switch (mResultLevel) {
                case 0:
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/daily.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                    break;
                case 1:
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/daily_achieve_zy.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                    break;
                default:
                    break;
            }
        } else if ("admins".equals(UserInfoUtils.getUserType(MineWebActivity.this))) {
            int roleCode = UserInfoUtils.getCaseManagerType2(MineWebActivity.this);
            switch (roleCode) {
                case -2:
                case 1:
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/daily_achieve_acjl.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                    break;
                case 2:
                    mWebView.loadUrl("https://admin.estate.example/mobile4.0/daily_achieve_zygw.html" + "?token=" + UserInfoUtils.getUserToken(MineWebActivity.this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 功能描述:初始化分享
     */
    private void initShare() {
        // Builds the dialog and SDK clients once per activity. The dialog's listener sends the two
        // WeChat buttons to weChatShare with the chat or timeline scene and the QQ button to
        // QQShare.
        mShareDialog = BottomShareFragmentDialog.newInstance();

        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());// qq分享
        mShareListener = new ShareListener();

        // 微信
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The app id is registered with WeChat before any sendReq call.
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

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
     * 功能描述:微信分享
     *
     * @param scene 0 对话，1 朋友圈
     */
    private void weChatShare(int scene) {
        // The image goes to WeChat by its local file path; a 150-pixel square thumbnail is decoded
        // from the same file and converted by WXUtil into thumbData.
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtils.showShort(MineWebActivity.this, "分享的图片不存在");
            return;
        }
        // 构造一个多媒体对象
        WXImageObject imageObject = new WXImageObject();
        // 设置文件路径
        imageObject.setImagePath(shareImageUrl);

        // 用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // 设置图片缩略图
        Bitmap bitmap = BitmapFactory.decodeFile(shareImageUrl);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);


        // 构建Req对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送信息 到微信
        mWXApi.sendReq(req);
    }

    /**
     * The transaction id is the type followed by the current time in milliseconds; for example,
     * "img" and a clock reading of 12345 give "img12345", and a null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 功能描述:QQ分享
     */
    private void QQShare() {
        // Shares only the local image file through the QQ SDK; the result comes back through
        // onActivityResult, which passes it on to mShareListener.
        if (TextUtils.isEmpty(shareImageUrl)) {
            ToastUtils.showShort(MineWebActivity.this, "分享的图片不存在");
            return;
        }
        // 只分享图片
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", shareImageUrl);
        params.putString("appName", "安家房产");
        params.putInt("req_type", 5);
        // 额外选项
        params.putInt("cflag", 2);
        mTenCent.shareToQQ(MineWebActivity.this, params, mShareListener);
    }

    /**
     * 功能描述:分享结果的回调
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Each outcome is only shown to the user as a short toast; nothing else changes.
            ToastUtils.showShort(MineWebActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(MineWebActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(MineWebActivity.this, "分享取消");
        }
    }

    /**
     * 进入红包规则
     */
    public static void startForRedRule(Context context, String id) {
        // Opens this screen with the hongbao_guize key and the given id, which initData appends to
        // the rule page URL.
        Intent intent = new Intent(context, MineWebActivity.class);
        intent.putExtra(MineWebActivity.WITCH_URL, "hongbao_guize");
        intent.putExtra("houseId", id);
        context.startActivity(intent);
    }

}
