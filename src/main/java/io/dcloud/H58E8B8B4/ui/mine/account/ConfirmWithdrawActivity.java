/*
 * Runs the confirm-withdraw screen, where the user must share an image to WeChat before the
 * withdrawal is requested. Tapping submit shows a spinner and asks the presenter for a share-image
 * URL. A non-empty URL is posted to the Handler, which downloads the image to a local file and
 * then opens the bottom share dialog. Picking a WeChat target sends the image and, three seconds
 * later, asks the presenter to apply the withdrawal with the "money" extra. On success it opens
 * MyAccountActivity with a "withdraw" extra.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.contract.mine.ConfirmWithdrawContract;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShareImage;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;
import io.dcloud.H58E8B8B4.presenter.mine.ConfirmWithdrawPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *确认提现页面
 */

public class ConfirmWithdrawActivity extends BaseActivity implements ConfirmWithdrawContract.View{

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;

    /**
     * Built once in initShare during initView, so it exists before any download finishes; it is
     * only shown from the download success path.
     */
    private BottomShareFragmentDialog mShareDialog;

    /**
     * Edge length in pixels of the square WeChat thumbnail; the full image is scaled to 150 x 150
     * whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI mWXApi;

    private ConfirmWithdrawContract.Presenter mPresenter;

    /**
     * Despite the name, this holds the absolute local path of the downloaded file, not a URL; it
     * stays null until the first download succeeds, and weChatShare refuses to share while it is
     * empty.
     */
    private String shareImageUrl;

    /**
     * Cancellable indeterminate spinner created in initData; submit shows it, and each result or
     * error path dismisses it only if it is still showing.
     */
    private KProgressHUD mProgressHud;

    /**
     * Receives the share-image URL from showGetShareImageResultView; only what == 1 is handled,
     * and the URL travels in msg.obj.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what == 1){

                // The image is fetched to a file because the WeChat image object is built from a
                // local path. The request is tagged with this Handler instance, so onDestroy
                // can cancel it.
                OkGo.<File>get((String) msg.obj)
                        .tag(this)
                        .execute(new FileCallback() {

                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                Log.e("file-path",file.getAbsolutePath());
                                // Kept so weChatShare can build the image object and thumbnail
                                // from the same file.
                                shareImageUrl = file.getAbsolutePath();
                                // Dialog and spinner work is posted with runOnUiThread so it runs
                                // on the main thread, whichever thread delivers the callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mProgressHud != null && mProgressHud.isShowing()){
                                            mProgressHud.dismiss();
                                        }
                                        // The share dialog only opens after a successful download,
                                        // so a share click normally finds a path. A second download
                                        // (submit tapped again) finds it added and leaves it be.
                                        if(!mShareDialog.isAdded()){
                                            mShareDialog.showNow(getSupportFragmentManager(),"shareDialog");
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // On a failed download shareImageUrl keeps its previous value, so
                                // no dialog opens and the user only sees the toast.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(mProgressHud != null && mProgressHud.isShowing()){
                                            mProgressHud.dismiss();
                                        }
                                        ToastUtils.showShort(ConfirmWithdrawActivity.this,"图片加载失败，无法分享");
                                    }
                                });
                            }
                        });
            }
        }
    };

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_account_withdraw;
    }

    @Override
    public void initView() {
        mTitleTv.setText("确认提现");
        // The same "money" extra is read again when applyWithdraw is called, so the amount shown
        // here is the amount requested.
        if(getIntent().hasExtra("money")){
            mMoneyTv.setText(""+getIntent().getStringExtra("money"));
        }
        // The share dialog and WeChat API must exist before the first download completes, because
        // the success path calls mShareDialog directly.
        initShare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter reports back through the View methods below; it is released in onDestroy
        // via unSubscribe.
        mPresenter = new ConfirmWithdrawPresenter(this);

        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @OnClick({R.id.rly_back,R.id.btn_submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_submit:
                if(mProgressHud != null){
                    mProgressHud.show();
                }
                // The reply arrives in showGetShareImageResultView or, on failure,
                // showGetShareImageErrorView; both paths are what end the spinner.
                mPresenter.getWithdrawShareImage(UserInfoUtils.getUserId(this));
                break;
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter callbacks after the screen is gone, and cancels any download still
        // tagged with the Handler.
        mPresenter.unSubscribe();
        OkGo.getInstance().cancelTag(handler);
    }

    @Override
    public void shoWithDrawResultView(ResponseT<Withdraw> responseData) {
        // Status 0 counts as success; MyAccountActivity refreshes its balance in onNewIntent when
        // it sees the "withdraw" extra. Any other status shows the server's message.
        if(responseData.getStatus() == 0){
            Intent intent = new Intent(this,MyAccountActivity.class);
            intent.putExtra("withdraw","withdraw");
            startActivity(intent);
        }else {
            ToastUtils.showShort(this,responseData.getMsg());
        }
    }

    @Override
    public void showGetShareImageResultView(ResponseT<ShareImage> responseData) {
        // The download starts only when the status is 0 and the URL is non-empty; the Handler runs
        // it after the current main-thread work.
        if(responseData.getStatus() == 0){

            String url = responseData.getData().getShare_img();
            LogUtils.e("share_image_url",""+url);
            if(!StringUtils.isEmpty(url)){
                Message message = new Message();
                message.what = 1;
                message.obj = url;
                handler.sendMessage(message);
            }
        }else {
            // A non-zero status ends the spinner and shows a fixed message rather than the
            // server's text.
            if(mProgressHud != null && mProgressHud.isShowing()){
                mProgressHud.dismiss();
            }
            ToastUtils.showShort(this,"获取分享图片失败，请稍后再试");
        }
    }

    @Override
    public void showGetShareImageErrorView(String msg) {
        if(mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(this,msg);
    }

    /**
     * 分享
     */
    private void initShare(){
        // The WeChat API object is created and registered here so the share listener can call
        // sendReq later.
        mShareDialog = BottomShareFragmentDialog.newInstance();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // WXSceneSession sends to a single chat. The timer then waits 3000 ms and calls
                // applyWithdraw on the main thread; for example, a tap at t = 0 s sends the share
                // and requests the withdrawal at t = 3 s, whatever weChatShare did.
                weChatShare(SendMessageToWX.Req.WXSceneSession);
                //分享后延时调用申请提现的接口
                Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mPresenter.applyWithdraw(UserInfoUtils.getUserToken(ConfirmWithdrawActivity.this)
                                        ,UserInfoUtils.getClientId(ConfirmWithdrawActivity.this)
                                        ,getIntent().getStringExtra("money"));
                            }
                        });

            }

            @Override
            public void onWeChatFriendClick() {
                // WXSceneTimeline posts to the user's moments; the same 3000 ms delayed
                // applyWithdraw follows.
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
                //分享后延时调用申请提现的接口
                Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mPresenter.applyWithdraw(UserInfoUtils.getUserToken(ConfirmWithdrawActivity.this)
                                        ,UserInfoUtils.getClientId(ConfirmWithdrawActivity.this)
                                        ,getIntent().getStringExtra("money"));
                            }
                        });
            }

            @Override
            public void onQQClick() {

            }

            @Override
            public void onWeiBoClick() {

            }
        });
    }

    /**
     * Builds a WeChat image message from the downloaded file at shareImageUrl, adds a 150 x 150
     * thumbnail as bytes, and sends it to the scene given by shareType.
     */
    private void weChatShare(int shareType){
        if(TextUtils.isEmpty(shareImageUrl)){
            ToastUtils.showShort(this,"分享的图片不存在");
            return;
        }
        WXImageObject imageObject = new  WXImageObject();
        imageObject.setImagePath(shareImageUrl);
        WXMediaMessage imageMessage = new WXMediaMessage();
        imageMessage.mediaObject = imageObject;

        // The file is decoded at full size only to make the thumbnail; the large bitmap is
        // recycled right after scaling to release its memory.
        Bitmap bmp = BitmapFactory.decodeFile(shareImageUrl);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        imageMessage.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = imageMessage;
        req.scene = shareType;
        mWXApi.sendReq(req);
    }

    /**
     * Gives each request a unique-enough id by appending the current time in milliseconds, e.g.
     * type "img" yields "img" followed by the millisecond count; a null type yields the digits
     * alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
