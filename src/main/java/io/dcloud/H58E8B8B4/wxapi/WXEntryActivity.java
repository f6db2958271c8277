/*
 * Receives WeChat's results. onCreate and onNewIntent both hand the incoming intent to the WeChat
 * API, which calls onReq or onResp on this activity. onResp closes the screen, after sending a
 * local broadcast when the share succeeded.
 */
package io.dcloud.H58E8B8B4.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H58E8B8B4.ui.house.invitefrand.AddFriendActivity;

/**
 * WeChat's callback screen. WeChat reports the outcome of a share here; a successful share is
 * announced with the local broadcast that AddFriendActivity records as an invite share.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest result rather than the one that first
        // started this activity.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other code, such as a cancelled or refused share, sends no broadcast.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent(AddFriendActivity.BROAD_CASTER_RECEIVER_SHARE_ACTION));
        }
        // Finishing in every case leaves no empty screen behind WeChat.
        finish();
    }
}
