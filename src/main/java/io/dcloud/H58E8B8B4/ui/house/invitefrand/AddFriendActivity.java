/*
 * Shows the invite-friends screen: it loads the user's invite balance and bid history through
 * AddFriendPresenter, renders the invite link as a QR code, and lets the user share that link via
 * the WeChat or QQ SDK. initView builds the list, share dialog and SDK clients. initData then
 * registers the share receiver, asks the presenter for both data sets and wires the dialog
 * buttons, so it depends on objects initView creates. The presenter answers through the two
 * show…ResultView methods, and mZXingUrl, set by the balance result, is what later gets encoded
 * and shared. A completed share, reported either by the QQ listener or by a local broadcast, is
 * recorded through recordInviteShare.
 */
package io.dcloud.H58E8B8B4.ui.house.invitefrand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.SystemBarHelper;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.contract.house.AddFriendContract;
import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.model.entity.microbean.BidHistory;
import io.dcloud.H58E8B8B4.presenter.house.AddFriendPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;
import io.dcloud.H58E8B8B4.ui.house.dialog.InviteFriendFragmentDialog;
import io.dcloud.H58E8B8B4.ui.mine.MineWebActivity;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {

    /**
     * Action of the local broadcast this screen listens for; each matching broadcast records one
     * invite share. It is public, so other classes can build an Intent with the same action.
     */
    public static final String BROAD_CASTER_RECEIVER_SHARE_ACTION = "app.share.receiver";
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_invite_people)
    TextView mInviteTv;
    @BindView(R.id.tv_jiangli_money)
    TextView mJiangLiTv;
    @BindView(R.id.rly_empty_bidHistory)
    RelativeLayout mEmptyBidHistoryLayout;
    @BindView(R.id.rcy_house_type_list)
    RecyclerView mBidHistoryListView;
    @BindView(R.id.img_zxing)
    ImageView mZXingImage;

    private AddFriendContract.Presenter mPresenter;
    private BottomShareFragmentDialog mShareDialog;
    private ShareListener mShareListener;
    private Tencent mTenCent;

    private IWXAPI mWXApi;

    /**
     * Invite link taken from the balance response; it is null until
     * showBalanceAccountGetResultView runs, and serves as both the QR content and the shared web
     * page URL.
     */
    private String mZXingUrl;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_friend_main;
    }

    /**
     * Sets up the list with a layout manager whose scroll methods both return false, so the
     * RecyclerView does not scroll on its own. It also creates the share dialog, the QQ client
     * with its result listener, and the registered WeChat client.
     */
    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.add_friend_title));

        // The adapter keeps this same list instance, so later rows must be added to
        // mBidHistoryList in place; assigning a new list to the field would leave the adapter
        // showing the old one.
        mBidHistoryList = new ArrayList<>();
        mAdapter = new BidHistoryAdapter(mBidHistoryList);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
        mBidHistoryListView.setLayoutManager(layoutManager);
        mBidHistoryListView.setHasFixedSize(true);
        mBidHistoryListView.setItemAnimator(new DefaultItemAnimator());
        mBidHistoryListView.setAdapter(mAdapter);

        mShareDialog = BottomShareFragmentDialog.newInstance();

        // QQ SDK entry point; share results reach mShareListener only through the forwarding in
        // onActivityResult.
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
        mShareListener = new ShareListener();

        // The WeChat client is registered with the app id here, before weChatShare can call
        // sendReq on it.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        mWXApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * Created in initView; the adapter reads from this list directly.
     */
    private List<BidHistory> mBidHistoryList;
    private BidHistoryAdapter mAdapter;

    private ShareBroadCastReceiver mBroadCastReceiver;

    /**
     * Registers the share receiver, requests balance and bid history for the stored token and
     * client id, wires the share buttons, and finally records that the invite screen was entered.
     * It uses mShareDialog, so initView must already have run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mBroadCastReceiver = new ShareBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter( BROAD_CASTER_RECEIVER_SHARE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver,
                intentFilter);

        mPresenter = new AddFriendPresenter(this);
        mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this),
                UserInfoUtils.getClientId(this));

        mPresenter.getBidHistoryList(UserInfoUtils.getUserToken(this),
                UserInfoUtils.getClientId(this));


        // The first WeChat button passes scene 0 to weChatShare and the second passes scene 1.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                weChatShare(0);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(1);
            }

            @Override
            public void onQQClick() {
                QQShare();
            }

            @Override
            public void onWeiBoClick() {

            }
        });
        mPresenter.recordInviteEnter(UserInfoUtils.getUserId(this),UserInfoUtils.getUserType(this));
    }

    /**
     * rly_right and btn_invite_friend open the same bottom share dialog. ll_face_invite shows a
     * 250x250 pixel QR of the invite link in its own dialog, and does nothing while mZXingUrl is
     * empty or QR generation returns null.
     */
    @OnClick({R.id.rly_back, R.id.rly_right,R.id.btn_invite_friend,
            R.id.rly_guize,R.id.ll_face_invite,R.id.ll_friend_list})
    public void onClick(View v ){
        switch (v.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                mShareDialog.show(getSupportFragmentManager(),"dialog");
                break;
            case R.id.btn_invite_friend:
                mShareDialog.show(getSupportFragmentManager(),"dialog");
                break;
            case R.id.rly_guize:
                Intent intent = new Intent();
                intent.setClass(this,MineWebActivity.class);
                intent.putExtra("web_which","add_friend");
                startActivity(intent);
                break;
            case R.id.ll_face_invite:
                if(!StringUtils.isEmpty(mZXingUrl)){
                    Bitmap bitmap = CodeUtils.createImage(mZXingUrl, 250, 250, null);
                    if (bitmap != null){
                        InviteFriendFragmentDialog.Builder builder
                                = new InviteFriendFragmentDialog.Builder();
                        builder.setShareBitmap(bitmap);
                        builder.create().show(getSupportFragmentManager(),"share");
                    }
                }
                break;
            case R.id.ll_friend_list:
                startActivity(new Intent(this, InviteFriendListActivity.class));
                break;
        }
    }

    /**
     * Keeps the invite URL, shows the invite count and reward sum, and draws a small QR sized from
     * 30dp through DisplayUtil.dip2px. Prefixing "" makes the value a string; if a getter returned
     * an int, setText would otherwise read it as a resource id.
     */
    @Override
    public void showBalanceAccountGetResultView(Balance balance) {
        mZXingUrl = balance.getInvite_url();
        mInviteTv.setText(""+balance.getNumber());
        mJiangLiTv.setText(""+balance.getSum_invite());
        if(!StringUtils.isEmpty(mZXingUrl)){
            Bitmap bitmap = CodeUtils.createImage(mZXingUrl,
                    DisplayUtil.dip2px(this,30),
                    DisplayUtil.dip2px(this,30),
                    null);
            if (bitmap != null){

                mZXingImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * A non-empty result is appended to the adapter's list and the list is shown. A null or empty
     * result hides the list and shows the empty layout. Because rows are appended, two calls with
     * data display both batches.
     */
    @Override
    public void showBidHistoryGetResultView(List<BidHistory> bidHistories) {
        if(bidHistories != null && bidHistories.size()  > 0){
            mBidHistoryListView.setVisibility(View.VISIBLE);
            mEmptyBidHistoryLayout.setVisibility(View.GONE);
            mBidHistoryList.addAll(bidHistories);
            mAdapter.notifyDataSetChanged();
        }else{
            mBidHistoryListView.setVisibility(View.GONE);
            mEmptyBidHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing below API 19. From API 19 up, the bar is always tinted the same red. Dark
     * status bar mode is added only on API 23+ or when one of SystemBarHelper's ROM checks passes.
     */
    @Override
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() ||
                    SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= 23) {
                SystemBarHelper.setStatusBarDarkMode((this));
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#f13d2f"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#f13d2f"), 0);
            }
        }
    }

    /**
     * 微信分享
     * @param scene 0:微信好友 1 微信朋友圈
     */
    private void weChatShare(int scene) {

        // The shared card opens mZXingUrl. Its title is the user's name followed by the share
        // title string, and its thumbnail is the push drawable converted to bytes by WXUtil.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mZXingUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = UserInfoUtils.getUserName(this) + getString(R.string.share_friend_title);
        msg.description = getString(R.string.share_friend_content);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.push);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed prefix plus the current millisecond count, so requests made in different
        // milliseconds get distinct transaction ids.
        req.transaction = buildTransaction("lejiayouxuan");
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * A null type gives only the millisecond count; otherwise the type is prefixed, e.g. type
     * "abc" at 123 ms gives "abc123". The concatenation belongs to the else branch of the ternary
     * only.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Sends the same title, summary and link as the WeChat share through the QQ SDK. The result
     * arrives at mShareListener by way of onActivityResult.
     */
    private void QQShare() {
        //分享类型
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //标题
        params.putString("title", UserInfoUtils.getUserName(this)+getString(R.string.share_friend_title));
        //描述
        params.putString("summary", getString(R.string.share_friend_content));
        //点击后的跳转页面
        params.putString("targetUrl", mZXingUrl);
        //分享的图片
        params.putString("imageUrl", "http://admin.lejiayouxuan.example/app_android_update/icon.png");
        //应用名称
        params.putString("appName", "乐家优选");
        mTenCent.shareToQQ(this, params, mShareListener);
    }


    /**
     * Unregisters the receiver added in initData; the null check covers the activity being
     * destroyed before initData ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadCastReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        }
    }

    /**
     * 分享结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the QQ SDK, which dispatches it to mShareListener when it belongs
        // to a QQ share; without this, QQ share callbacks would never arrive.
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * QQ share callbacks: each one shows a toast, and only onComplete records an invite share with
     * the presenter.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.showShort(AddFriendActivity.this,"分享取消");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(AddFriendActivity.this,"分享成功");
            mPresenter.recordInviteShare(UserInfoUtils.getUserId(AddFriendActivity.this),
                    UserInfoUtils.getUserType(AddFriendActivity.this));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort(AddFriendActivity.this,"分享失败");
        }
    }

    /**
     * 广播接受者，用于处理好友分享完成，记录一次邀请分享
     */
    private class ShareBroadCastReceiver extends BroadcastReceiver{

        /**
         * Only the share action triggers recordInviteShare, with the same user id and type that
         * the QQ completion path sends.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(BROAD_CASTER_RECEIVER_SHARE_ACTION)){
                Log.e("receiver","login_success_receiver");

                mPresenter.recordInviteShare(UserInfoUtils.getUserId(AddFriendActivity.this),
                        UserInfoUtils.getUserType(AddFriendActivity.this));
            }
        }
    }

    /**
     * 列表适配器
     */
    private class BidHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * This is the same list instance as the activity's mBidHistoryList. getItemCount reads its
         * size, so the list must not be null.
         */
        private List<BidHistory> mDataList;

        public BidHistoryAdapter(List<BidHistory> mBidHistoryList) {
            this.mDataList = mBidHistoryList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View reView = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.listitem_friend_bid_history_list,parent,false);
            return new DataListVH(reView);
        }

        /**
         * Every text field falls back to an empty string when its value is empty, so a recycled
         * row never keeps another row's text. Money falls back to a zero reward; for example,
         * money "50" is shown as 奖励50元.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataListVH dataListVH = (DataListVH) holder;
            if (mDataList != null && mDataList.size() > 0){
                if(!StringUtils.isEmpty(mDataList.get(position).getRealname())){
                    dataListVH.mName.setText(mDataList.get(position).getRealname());
                }else{
                    dataListVH.mName.setText("");
                }

                if(!StringUtils.isEmpty(mDataList.get(position).getHousename())){
                    dataListVH.mHouseName.setText(mDataList.get(position).getHousename());
                }else{
                    dataListVH.mHouseName.setText("");
                }

                if(!StringUtils.isEmpty(mDataList.get(position).getCreated())){
                    dataListVH.mDate.setText(mDataList.get(position).getCreated());
                }else{
                    dataListVH.mDate.setText("");
                }

                if(!StringUtils.isEmpty(mDataList.get(position).getMoney())){
                    dataListVH.mMoney.setText("奖励"+mDataList.get(position).getMoney()+"元");
                }else{
                    dataListVH.mMoney.setText("奖励0元");
                }

                if(!StringUtils.isEmpty(mDataList.get(position).getCondition())){
                    dataListVH.mState.setText(mDataList.get(position).getCondition());
                }else{
                    dataListVH.mState.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Looks up the row's child views once per inflated row, so binding does not repeat
         * findViewById.
         */
        private class DataListVH extends RecyclerView.ViewHolder{

            LinearLayout mBidHistoryLayout;
            TextView mName;
            TextView mHouseName;
            TextView mDate;
            TextView mMoney;
            TextView mState;

            DataListVH(View itemView) {
                super(itemView);
                mBidHistoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_bid_house);
                mName = (TextView) itemView.findViewById(R.id.tv_name);
                mHouseName = (TextView) itemView.findViewById(R.id.tv_house_name);
                mDate = (TextView) itemView.findViewById(R.id.tv_date);
                mMoney = (TextView) itemView.findViewById(R.id.tv_jiangli);
                mState = (TextView) itemView.findViewById(R.id.tv_state);
            }
        }
    }

    /**
     * Starts the screen directly from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddFriendActivity.class);
        context.startActivity(starter);
    }

    /**
     * Returns the intent without starting it, leaving the launch to the caller.
     */
    public static Intent launchIntent(Context context){
        return new Intent(context, AddFriendActivity.class);
    }
}
