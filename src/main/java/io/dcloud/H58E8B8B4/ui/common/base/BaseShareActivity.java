/*
 * Shares a link or an image to WeChat chat, WeChat Moments or QQ from a bottom share dialog.
 * initView builds the dialog and the two SDK clients. initData wires the dialog's buttons so that
 * each click reads getShareType() and dispatches to one of four private share methods. Those
 * methods read the protected mShare* fields, which a subclass must fill before the user taps a
 * button, and they either show a toast and return when a needed field is empty or hand a request
 * to the SDK. QQ results come back through onActivityResult into the single ShareListener.
 */
package io.dcloud.H58E8B8B4.ui.common.base;

import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;

/**
 * Subclasses supply getShareType() and set the share fields; mShareDialog is protected so a
 * subclass can show it.
 */
public abstract class BaseShareActivity extends BaseActivity {


    /**
     * Values getShareType() may return to pick the share path: URL and IMAGE_TXT both send a web
     * page, and IMAGE sends a local image file. SHARE_CHENGJIAO_TYPE is not matched by the
     * dispatch switches; it is compared against mShareType only to choose the WeChat link
     * thumbnail.
     */
    public static final String SHARE_TYPE_URL = "share_url";
    public static final String SHARE_TYPE_IMAGE_TXT = "share_image_txt";
    public static final String SHARE_TYPE_IMAGE = "share_image";
    public static final String SHARE_CHENGJIAO_TYPE = "share_chengjiao";

    /**
     * Edge length in pixels of the square thumbnail attached to WeChat image shares.
     */
    private static final int THUMB_SIZE = 150;
    /*
   分享相关
   */
    private IWXAPI mWXApi;
    /**
     * QQ client and the one listener that receives every QQ share result, both created in
     * initView.
     */
    private Tencent mTenCent;
    private ShareListener mShareListener;
    protected BottomShareFragmentDialog mShareDialog;
    protected String mShareTitle;
    protected String mShareDescription;
    /**
     * For URL shares this is the page link; for image shares it is read as a local file path to
     * the image.
     */
    protected String mShareTargetUrl;
    //网址分享的缩略图
    protected String mShareThumbBmpUrl;
    //分享的类型
    protected String mShareType;

    /**
     * Chooses which share path each dialog button takes; null makes every button do nothing.
     * Unlike mShareType, this value drives the dispatch.
     */
    public abstract String getShareType();


    @Override
    public void initView() {
        mShareDialog = BottomShareFragmentDialog.newInstance();
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseShareActivity.this.getApplicationContext());
        mShareListener = new ShareListener();
        mWXApi = WXAPIFactory.createWXAPI(BaseShareActivity.this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three active buttons follow one rule: URL and IMAGE_TXT send a web page and IMAGE
        // sends a file; any other type string falls through the switch and nothing is sent.
        // getShareType() is null-checked first because switching on a null String throws
        // NullPointerException.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                if (getShareType() == null) {
                    return;
                }
                String type = getShareType();
                switch (type) {
                    case SHARE_TYPE_URL:
                        // WXSceneSession targets a single chat; the Moments button below passes
                        // WXSceneTimeline to the same methods.
                        weChatUrlShare(WXSceneSession);
                        break;
                    case SHARE_TYPE_IMAGE_TXT:
                        weChatUrlShare(WXSceneSession);
                        break;
                    case SHARE_TYPE_IMAGE:
                        weChatImageShare(WXSceneSession);
                        break;
                }

            }

            @Override
            public void onWeChatFriendClick() {
                if (getShareType() == null) {
                    return;
                }
                String type = getShareType();
                switch (type) {
                    case SHARE_TYPE_URL:
                        weChatUrlShare(WXSceneTimeline);
                        break;
                    case SHARE_TYPE_IMAGE_TXT:
                        weChatUrlShare(WXSceneTimeline);
                        break;
                    case SHARE_TYPE_IMAGE:
                        weChatImageShare(WXSceneTimeline);
                        break;
                }
            }

            @Override
            public void onWeiBoClick() {


            }

            @Override
            public void onQQClick() {
                if (getShareType() == null) {
                    return;
                }
                String type = getShareType();
                switch (type) {
                    case SHARE_TYPE_URL:
                        QQUrlShare();
                        break;
                    case SHARE_TYPE_IMAGE_TXT:
                        QQUrlShare();
                        break;
                    case SHARE_TYPE_IMAGE:
                        QQImageShare();
                        break;
                }
            }
        });


    }

    private void QQImageShare() {
        // The image must be a local path, passed as SHARE_TO_QQ_IMAGE_LOCAL_URL; an empty
        // mShareTargetUrl shows a toast and stops before the SDK is called.
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的图片不存在");
            return;
        }

        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, mShareTargetUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        // Extra flag that hides the Qzone entry from the QQ share screen.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        mTenCent.shareToQQ(BaseShareActivity.this, params, mShareListener);
    }

    /**
     * Sends the image at mShareTargetUrl with a thumbnail built from the same file. Two checks
     * stop early with the same toast: an empty path, and a path BitmapFactory cannot decode, so a
     * missing or non-image file never reaches sendReq.
     */
    private void weChatImageShare(int type) {
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的图片不存在");
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(mShareTargetUrl);

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap bitmap = BitmapFactory.decodeFile(mShareTargetUrl);
        // the path may not point to a decodable image
        if (bitmap == null) {
            ToastUtils.showShort(this, "分享的图片不存在");
            return;
        }

        // Scales to an exact 150x150 square without keeping the aspect ratio, so a 600x300 source
        // has its width shrunk 4x and its height 2x. The full-size bitmap is then recycled because
        // only the thumbnail is used from here on.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        mediaMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        req.scene = type;
        mWXApi.sendReq(req);
    }

    /**
     * Makes a request id from a prefix and the current time in milliseconds, e.g. prefix "img" at
     * 1234 ms gives "img1234"; a null prefix yields the bare digits. Two calls in the same
     * millisecond with the same prefix get the same id.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends mShareTargetUrl as a web page card with mShareTitle and mShareDescription, which may
     * be null because only the link is checked. The thumbnail comes from a bundled drawable, not
     * from mShareThumbBmpUrl, which only the QQ path uses.
     */
    private void weChatUrlShare(int type) {
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的链接不存在");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mShareTargetUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = mShareTitle;
        mediaMessage.description = mShareDescription;

        // mShareType, not getShareType(), picks the thumbnail: SHARE_CHENGJIAO_TYPE gets its own
        // drawable, and every other value, null included, gets the default one.
        if (SHARE_CHENGJIAO_TYPE.equals(mShareType)) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.chengjiaoxibao);
            mediaMessage.thumbData = WXUtil.bmpToByteArray(thumb, true);
        } else {

            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.push);
            mediaMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("sampleapp");
        req.message = mediaMessage;
        req.scene = type;
        mWXApi.sendReq(req);
    }

    /*
       QQ分享网页链接
     */
    private void QQUrlShare() {
        // Title and link are both required here; summary and mShareThumbBmpUrl are passed even
        // when null.
        if (TextUtils.isEmpty(mShareTitle)) {
            ToastUtils.showShort(this, "分享的标题不存在");
            return;
        }
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的链接不存在");
            return;
        }
        final Bundle params = new Bundle();
        // The default QQ share type sends a link with text; the image here is a remote thumbnail
        // URL, unlike the local path used by QQImageShare.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mShareTitle);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mShareTargetUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mShareThumbBmpUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mShareDescription);
        mTenCent.shareToQQ(BaseShareActivity.this, params, mShareListener);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK returns its share outcome as an activity result, and this call passes it to
        // mShareListener; without it no ShareListener toast would appear for QQ. WeChat outcomes
        // do not come through here.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * Receives QQ share outcomes only; each callback shows a short toast and does nothing else.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShort(BaseShareActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(BaseShareActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(BaseShareActivity.this, "分享失败");
        }
    }
}
