/*
 * Shows a client-detail web page inside an SDK WebView and connects it back to the app. initView
 * sets up the WebView, the file-chooser callbacks and a JavaScript object registered as "android".
 * initData then chooses the page from the "web_which" extra. Scripts on the page can close the
 * screen, dial a number, share text to WeChat, trigger a report-list refresh through RxBus, or ask
 * for a consultation. A consultation passes through the Handler to the presenter's getChatGroupId
 * and comes back in showGetGroupIdResultView, which opens a chat room. Images picked through
 * selectImage return in onActivityResult and are handed to whichever file callback the page left
 * pending.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.client.ClientDetailsContract;
import io.dcloud.H58E8B8B4.event.RefreshReportEvent;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.presenter.client.ClientDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.message.ChatRoomActivity;

public class ClientWebViewActivity extends BaseActivity implements ClientDetailsContract.View {

  /**
   * Intent extra key. initData recognises "client_details" and "client_details_from_yeji"; any
   * other value loads no page.
   */
  public static final String WITCH_URL = "web_which";
  private IWXAPI mWXApi;
  /**
   * Pending callback for the single-Uri openFileChooser path. It is set to null once a value is
   * delivered.
   */
  private ValueCallback<Uri> uploadMessage;
  /**
   * Pending callback for onShowFileChooser, which expects a Uri array. It is set to null after
   * delivery in onActivityResultAboveL.
   */
  private ValueCallback<Uri[]> uploadMessageAboveL;
  private ClientDetailsContract.Presenter mPresenter;
  private String houseType;
  @BindView(R.id.web_view)
  WebView mWebView;
  @BindView(R.id.tv_title)
  TextView mTitleTv;

  @Override
  public int getResLayoutId() {
    return R.layout.activity_client_webview;
  }

  @Override
  public void initView() {

    if (getIntent().hasExtra("houseType")) {
      houseType = getIntent().getStringExtra("houseType");
    }

    // Created before any page loads, so JavaScript calls that reach the presenter always find it
    // set.
    mPresenter = new ClientDetailsPresenter(this);

    WebSettings webSettings = mWebView.getSettings();
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setJavaScriptEnabled(true);
    // App cache and HTTP cache are both off, so each load fetches fresh content.
    webSettings.setAppCacheEnabled(false);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setSupportZoom(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);

    // Remote inspection is enabled only for a debuggable build on API 19 or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      //       chromium, enable HTML5 Inspector
      WebView.setWebContentsDebuggingEnabled(true);
    }

    // Hardware layers on API 19 and later, software layers below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    } else {
      mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }

    mWebView.setWebChromeClient(new WebChromeClient() {
      // These openFileChooser overloads carry no @Override. All of them store the callback and
      // open the same image picker.
      public void openFileChooser(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        selectImage();
      }

      public void openFileChooser(ValueCallback valueCallback,
                                  String acceptType) {
        uploadMessage = valueCallback;
        selectImage();
      }

      public void openFileChooser(ValueCallback<Uri> valueCallback,
                                  String acceptType, String capture) {
        uploadMessage = valueCallback;
        selectImage();
      }

      @Override
      public boolean onShowFileChooser(WebView webView,
                                       ValueCallback<Uri[]> filePathCallback,
                                       FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        selectImage();
        // Returning true commits the activity to calling filePathCallback later, which
        // onActivityResultAboveL does.
        return true;
      }
    });

    mWebView.setWebViewClient(new WebViewClient() {
      //加载完成页面
      @Override
      public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Hides the loading dialog that the client_details branch shows. The other branch shows
        // none, but this call still runs.
        hideLoading();
      }
    });

    // Methods marked @JavascriptInterface on this object can be called from page scripts as
    // android.methodName.
    mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    mWXApi.registerApp("YOUR_WECHAT_APP_ID");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    String which = getIntent().getStringExtra(WITCH_URL);
    if (!StringUtils.isEmpty(which)) {
      switch (which) {
        case "client_details":
          mTitleTv.setText("客户详情");
          showLoading("加载中");
          mWebView.clearCache(true);
          // The user token and the client id from the intent go in the query string. The log line
          // below leaves out the token.
          String concatUrl = "https://admin.estate.example/mobile4.0/customerinfo_app.html?token="
                  + UserInfoUtils.getUserToken(this) + "&id=" + getIntent().getStringExtra("id");
          mWebView.loadUrl(concatUrl);
          LogUtils.e("client_details_url", "https://admin.estate.example/mobile4.0/customerinfo_app.html?id="
                  + getIntent().getStringExtra("id"));
          break;
        case "client_details_from_yeji":
          String url = getIntent().getStringExtra("url");
          LogUtils.e("url--client_details", url + "");
          // A missing or empty url leaves the WebView blank.
          if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
          }
          break;
      }
    }
  }

  //WebView 与 Js 交互的回调接口
  private final class InJavaScriptLocalObj {

    /**
     * Closes the screen whatever string the page passes.
     */
    @JavascriptInterface
    public void onItemClick(String str) {
      finish();
    }

    @JavascriptInterface
    public void onConsultationClick(String str) {
      // Posts to the Handler so that showLoading and the presenter call run on the thread that
      // owns the Handler, not on the bridge's calling thread.
      handler.sendEmptyMessage(0);
    }

    @JavascriptInterface
    public void onCallClick(String str) {
      if (!StringUtils.isEmpty(str)) {
        LogUtils.e(str);
        // Only a non-empty string reaches PhoneUtil.startPanel.
        PhoneUtil.startPanel(ClientWebViewActivity.this, str);
      }
    }

    @JavascriptInterface
    public void onShareClick(String str) {//分享文本到微信
      LogUtils.e("share_content", str);
      // WXSceneSession sends the text to a chat session rather than to another share scene.
      weChatShare(SendMessageToWX.Req.WXSceneSession, str);
    }

    @JavascriptInterface
    public void onStartClientList(String str) {
      LogUtils.e("start_client_list", str + "");
      // Posts the refresh event before finishing, so screens subscribed to RefreshReportEvent
      // reload their list.
      RxBus.getInstance().post(new RefreshReportEvent(true));//报备列表刷新
      finish();
    }

  }

  /**
   * Created during activity construction, so it is tied to that thread's looper. It handles only
   * what == 0.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          showLoading("加载中...");
          LogUtils.e("consumer_chat_request", getIntent().getStringExtra("id") + " " + UserInfoUtils.getUserType(Utils.getContext()) + " "
                  + UserInfoUtils.getUserId(Utils.getContext()));
          // The client id comes from the intent, and the user type and user id come from
          // UserInfoUtils. The result arrives in showGetGroupIdResultView or showNetErrorView.
          mPresenter.getChatGroupId(getIntent().getStringExtra("id"), UserInfoUtils.getUserType(Utils.getContext()),
                  UserInfoUtils.getUserId(Utils.getContext()));
          break;
      }
    }

  };

  @Override
  public void showGetGroupIdResultView(GroupId groupId) {
    hideLoading();
    // Chat opens only when the status is 0 and can_chat is true. Otherwise a no-permission toast
    // is shown. A valid response with an empty group id gives a join-failed toast instead.
    if (groupId.getStauts() == 0 && groupId.isCan_chat()) {
      String group_id = groupId.getGroup_id();
      String group_name = groupId.getGroupname();

      if (!StringUtils.isEmpty(group_id)) {
        Intent intent = new Intent(ClientWebViewActivity.this, ChatRoomActivity.class);
        intent.putExtra("group_id", group_id);
        intent.putExtra("group_name", group_name);
        startActivity(intent);
      } else {
        ToastUtils.showShort(ClientWebViewActivity.this, "加入群组失败！");
      }
    } else {
      ToastUtils.showShort(ClientWebViewActivity.this, "您没权限咨询！");
    }

  }

  @Override
  public void showNetErrorView(String msg) {
    super.showNetErrorView(msg);
    // Both outcomes of getChatGroupId hide the loading dialog shown in the Handler.
    hideLoading();
  }

  /**
   * Request code 15 links this picker to the check in onActivityResult.
   */
  private void selectImage() {
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    // 第二个参数是选择器的标题
    startActivityForResult(Intent.createChooser(i, "Image Chooser"), 15);
  }

  /**
   * 获得图片选择器返回的值
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 当在打开的图片选择器中选择完操作以后会执行该方法
    super.onActivityResult(requestCode, resultCode, data);
    // 15 是上面自定义的请求码，用于区分选择图片操作
    if (requestCode == 15) {
      // No page is waiting for a file, so the result is dropped.
      if (null == uploadMessage && null == uploadMessageAboveL) {
        return;
      }
      // A cancelled pick or a missing intent yields null, which is still delivered so the page
      // learns the pick ended.
      Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

      // 根据回调类型分别处理：数组回调或单个 Uri 回调
      if (null != uploadMessageAboveL) {
        // The array callback wins when both are pending.
        onActivityResultAboveL(requestCode, resultCode, data);
      } else if (null != uploadMessage) {
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
      }
    }
  }

  // Android 5.0 及以上使用的方法，返回 Uri 数组
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
    // Any resultCode other than -1 (RESULT_OK) leaves results null.
    if (requestCode == 15 && uploadMessageAboveL != null) {
      Uri[] results = null;
      if (resultCode == -1) {
        if (data != null) {
          String dataString = data.getDataString();
          ClipData clipData = data.getClipData();

          // Collects every URI when the picker returned several items.
          if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
              ClipData.Item item = clipData.getItemAt(i);
              results[i] = item.getUri();
            }
          }

          // A non-null data string replaces the clip list with a single parsed Uri, even when clip
          // items were collected above.
          if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
          }
        }
      }
      // Called on every path, including cancellation with null, so the pending chooser request
      // always completes.
      uploadMessageAboveL.onReceiveValue(results);
      uploadMessageAboveL = null;
    }
  }

  @OnClick({R.id.rly_back})
  public void onClick(View view) {
    // The title-bar back button walks back through web history first and finishes only when there
    // is none, the same as onBackPressed.
    if (view.getId() == R.id.rly_back) {
      if (mWebView.canGoBack()) {
        mWebView.goBack();
      } else {
        finish();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribing stops presenter results from reaching this view after it is destroyed.
    mPresenter.unSubscribe();
  }

  @Override
  public void onBackPressed() {
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  /**
   * Sends plain text to WeChat, using the same string as both the body and the description. The
   * flag chooses the target scene.
   */
  private void weChatShare(int flag, String contentStr) {
    WXTextObject textObj = new WXTextObject();
    textObj.text = contentStr;

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = textObj;
    msg.description = contentStr;

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("text");
    req.message = msg;
    req.scene = flag;

    mWXApi.sendReq(req);
  }

  private String buildTransaction(final String type) {
    // The transaction id is the type followed by the current milliseconds, for example "text" plus
    // the millis value. A null type gives just the millis.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }
}
