/*
 * Builds the "mine" profile screen: it fills in user details and shows or hides menu rows
 * according to the kind of user, then opens a screen for each tapped row. initView creates the
 * presenter and image loader and wires pull-to-refresh. initData then uses that presenter to
 * request user info for the stored user type and registers a local broadcast receiver. The
 * presenter answers through refreshAgentView or refreshAdminView. A refresh can start from a
 * swipe, from a "mine_refresh" broadcast, or from the account screen returning result code 3. Each
 * of these calls onRefresh, which asks the presenter to refresh the user info;
 * showRefreshUserInfoResultView then requests the user info again, which redraws the page.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.MineContract;
import io.dcloud.H58E8B8B4.model.entity.AdminUser;
import io.dcloud.H58E8B8B4.model.entity.AgentUser;
import io.dcloud.H58E8B8B4.presenter.mine.MinePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;
import io.dcloud.H58E8B8B4.ui.house.CaiPanWebViewActivity;
import io.dcloud.H58E8B8B4.ui.house.achievement.AchievementActivity;
import io.dcloud.H58E8B8B4.ui.house.invitefrand.InviteFriendListActivity;
import io.dcloud.H58E8B8B4.ui.mine.account.MyAccountActivity;
import io.dcloud.H58E8B8B4.ui.mine.bank.MyBankActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalInfoEditActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalManagerInfoActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalOtherInfoActivity;
import io.dcloud.H58E8B8B4.ui.mine.setting.SettingActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopinfo.ShopVisitSearchActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopRegisterFirstActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ShopRetrieveActivity;

/**
 * 我的主页面
 */
public class MineFragment extends BaseFragment implements MineContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Other components send a local broadcast with this action to make the page reload its user
     * info.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "mine_refresh";
    @BindView(R.id.img_head)
    ImageView mHeadPic;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.tv_type)
    TextView mUserType;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.img_right)
    ImageView mRightArrowIV;
    @BindView(R.id.tv_mine_yongjin)
    TextView mYongJin;
    @BindView(R.id.tv_mine_account)
    TextView mAccount;
    @BindView(R.id.tv_mine_yaoqing)
    TextView mYaoQing;
    @BindView(R.id.tv_mine_call)
    TextView mCall;

    @BindView(R.id.ll_mine_yeji)
    LinearLayout mYeJiLayout;
    @BindView(R.id.ll_mine_zhuce)
    LinearLayout mZhuCeLayout;
    @BindView(R.id.ll_mine_visit_shop)
    LinearLayout mVisitShopLayout;
    @BindView(R.id.ll_mine_caiPan)
    LinearLayout mCaiPanLayout;
    @BindView(R.id.rly_bank)
    RelativeLayout mBankLayout;
    @BindView(R.id.ll_mine_account)
    LinearLayout mAccountLayout;
    @BindView(R.id.btn_bind_mendian)
    ImageButton mBindShopBtn;
    @BindView(R.id.ll_mine_shopretrieve)
    LinearLayout mShopRetrieveLayout;
    @BindView(R.id.ll_mine_day_paper)
    LinearLayout mDayPaperLayout;
    @BindView(R.id.ll_mine_yongjin)
    LinearLayout mYongJinLayout;
    @BindView(R.id.ll_mine_yejizhoubao)
    LinearLayout mYeJiZhouBaoLayout;
    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rly_shop_retrieve)
    LinearLayout mShopRetrieveMainLayout;

    /**
     * Loads the head portrait, either from a URL or from the default drawable.
     */
    private ImageManager mManager;
    private MineContract.Presenter mPresenter;

    /**
     * Registered in initData and unregistered in onDestroy; it stays null if initData never ran.
     */
    private RefreshBroadCastReceiver mBroadCastReceiver;

    //刷新用户信息的广播接收器
    private class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action, so every delivered broadcast
            // leads to a refresh.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                onRefresh();
            }
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine_main;
    }

    @Override
    public void initData(Bundle bundle) {
        // Uses mPresenter, so initView must have run first. The stored user type decides whether
        // the agent or the admin view is filled.
        mPresenter.getUserInfo(UserInfoUtils.getUserType(getActivity()));

        mBroadCastReceiver = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app's
        // process reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadCastReceiver, intentFilter);
    }

    @Override
    public void initView(View view) {
        mPresenter = new MinePresenter(this);
        mManager = new ImageManager(getActivity());

        // Gives the refresh spinner the red colour taken from the app's resources.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Sends the stored token and client id along with a true flag; the outcome comes back
        // through showRefreshUserInfoResultView.
        mPresenter.refreshUserInfo(UserInfoUtils.getUserToken(getActivity()), true, UserInfoUtils.getClientId(getActivity()));
    }

    @Override
    public void showRefreshUserInfoResultView(int result) {
        // The result code is not inspected. Whatever it is, user info is requested again, which
        // leads back to one of the two refresh*View methods.
        mPresenter.getUserInfo(UserInfoUtils.getUserType(getActivity()));
    }

    @Override
    public void refreshAgentView(AgentUser user, String token) {
        // Stops the pull-to-refresh spinner whenever a reply arrives.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // An empty level returns before any text is filled, so the name, phone, amounts and
        // portrait keep their previous values.
        if (StringUtils.isEmpty(user.getLevel())) return;
        // Each case changes only the views it names, and any view it skips keeps its current
        // visibility. For example, level "5" never touches mYeJiLayout or mYongJinLayout. Any
        // other level string changes no visibility but still fills the text below.
        switch (user.getLevel()) {
            case "0":
                mYeJiLayout.setVisibility(View.GONE);
                mYongJinLayout.setVisibility(View.GONE);
                mZhuCeLayout.setVisibility(View.GONE);
                mVisitShopLayout.setVisibility(View.GONE);
                mCaiPanLayout.setVisibility(View.GONE);
                mBindShopBtn.setVisibility(View.VISIBLE);
                mRightArrowIV.setVisibility(View.GONE);
                mShopRetrieveMainLayout.setVisibility(View.GONE);
                mShopRetrieveLayout.setVisibility(View.GONE);
                mYeJiZhouBaoLayout.setVisibility(View.GONE);
                mDayPaperLayout.setVisibility(View.GONE);
                mUserType.setText(R.string.type_putong);
                break;
            case "2":
                mYongJinLayout.setVisibility(View.GONE);
                mZhuCeLayout.setVisibility(View.GONE);
                mVisitShopLayout.setVisibility(View.GONE);
                mCaiPanLayout.setVisibility(View.GONE);
                mBindShopBtn.setVisibility(View.VISIBLE);
                mRightArrowIV.setVisibility(View.GONE);
                mShopRetrieveMainLayout.setVisibility(View.GONE);
                mShopRetrieveLayout.setVisibility(View.GONE);
                mYeJiZhouBaoLayout.setVisibility(View.GONE);
                mDayPaperLayout.setVisibility(View.GONE);
                mUserType.setText(R.string.type_yewuyuan);
                break;
            case "5":
                mZhuCeLayout.setVisibility(View.GONE);
                mVisitShopLayout.setVisibility(View.GONE);
                mCaiPanLayout.setVisibility(View.GONE);
                mBindShopBtn.setVisibility(View.GONE);
                mRightArrowIV.setVisibility(View.VISIBLE);
                mShopRetrieveMainLayout.setVisibility(View.GONE);
                mShopRetrieveLayout.setVisibility(View.GONE);
                mYeJiZhouBaoLayout.setVisibility(View.GONE);
                mDayPaperLayout.setVisibility(View.GONE);
                mUserType.setText(R.string.type_dianzhang);
                mYongJin.setText(user.getTotal_commission() + "元");
                break;
            case "6":
                mYongJinLayout.setVisibility(View.GONE);
                mBindShopBtn.setVisibility(View.GONE);
                mRightArrowIV.setVisibility(View.VISIBLE);
                mShopRetrieveMainLayout.setVisibility(View.VISIBLE);
                mShopRetrieveLayout.setVisibility(View.VISIBLE);
                mYeJiZhouBaoLayout.setVisibility(View.VISIBLE);
                mDayPaperLayout.setVisibility(View.VISIBLE);
                mUserType.setText(R.string.type_zuzhang);
                break;
            case "4":
                mYongJinLayout.setVisibility(View.GONE);
                mBindShopBtn.setVisibility(View.GONE);
                mRightArrowIV.setVisibility(View.VISIBLE);
                mShopRetrieveMainLayout.setVisibility(View.VISIBLE);
                mShopRetrieveLayout.setVisibility(View.VISIBLE);
                mYeJiZhouBaoLayout.setVisibility(View.GONE);
                mDayPaperLayout.setVisibility(View.VISIBLE);
                mUserType.setText(R.string.type_zuyuan);
                break;
            default:
                break;
        }
        // Written for every level, including the ones whose commission row is hidden. For example,
        // a total of 120 shows "120元".
        mYongJin.setText(user.getTotal_commission() + "元");
        mUserName.setText("" + user.getRealname());
        mCompany.setText("" + user.getAgentshopname());
        mPhone.setText("TEL:" + user.getPhone());
        // An empty portrait URL falls back to the bundled default head picture.
        if (!StringUtils.isEmpty(user.getHead_portrait())) {
            mManager.loadUrlImage3(user.getHead_portrait(), mHeadPic);
        } else {
            mManager.loadResImage(R.drawable.ic_default_headpic, mHeadPic);
        }
        // The account amount gets the 元 suffix and the invite count the 人 suffix.
        mAccount.setText(user.getAccount() + "元");
        mYaoQing.setText(user.getInvite_amount() + "人");

        // The hotline is replaced only when it is non-empty. The call row dials whatever text
        // mCall holds, so an older number stays in use otherwise.
        if (!StringUtils.isEmpty(user.getHotline())) {
            mCall.setText(user.getHotline());
        }
    }

    @Override
    public void refreshAdminView(AdminUser user, String token) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Admin users never see the commission, register, account, bank or bind-shop entries.
        mYongJinLayout.setVisibility(View.GONE);
        mZhuCeLayout.setVisibility(View.GONE);
        mAccountLayout.setVisibility(View.GONE);
        mBankLayout.setVisibility(View.GONE);
        mBindShopBtn.setVisibility(View.GONE);

        mRightArrowIV.setVisibility(View.VISIBLE);
        mShopRetrieveMainLayout.setVisibility(View.VISIBLE);
        mShopRetrieveLayout.setVisibility(View.VISIBLE);

        // Logs getCaseManagerType, while the branches below read getCaseManagerType2.
        LogUtils.e("isCaseManager", UserInfoUtils.getCaseManagerType(getActivity()) + "");
        // The weekly report row (mYeJiZhouBaoLayout) is shown only when getCaseManagerType2
        // returns 1.
        if (UserInfoUtils.getCaseManagerType2(getActivity()) == 1) {
            mYeJiZhouBaoLayout.setVisibility(View.VISIBLE);
        } else {
            mYeJiZhouBaoLayout.setVisibility(View.GONE);
        }
        // The day paper row is shown for the values 1, -2 and 2 and hidden for any other value;
        // for example, 0 hides it.
        if (UserInfoUtils.getCaseManagerType2(getActivity()) == 1 || UserInfoUtils.getCaseManagerType2(getActivity()) == -2) {
            mDayPaperLayout.setVisibility(View.VISIBLE);
        } else if (UserInfoUtils.getCaseManagerType2(getActivity()) == 2) {
            mDayPaperLayout.setVisibility(View.VISIBLE);
        } else {
            mDayPaperLayout.setVisibility(View.GONE);
        }

        mUserName.setText("" + user.getUsername());
        mUserType.setText(getString(R.string.type_anchang));
        // The role name replaces the company text only when it is non-empty; otherwise the
        // previous text stays.
        if (!StringUtils.isEmpty(user.getRole_name())) {
            mCompany.setText(user.getRole_name());
        }
        if (!StringUtils.isEmpty(user.getHead_portrait())) {
            mManager.loadUrlImage3(user.getHead_portrait(), mHeadPic);
        } else {
            mManager.loadResImage(R.drawable.ic_default_headpic, mHeadPic);
        }
        if (!StringUtils.isEmpty(user.getPhone())) {
            mPhone.setText("TEL:" + user.getPhone());
        }
        mAccount.setText(user.getAccount() + "元");
        if (!StringUtils.isEmpty(user.getHotline())) {
            mCall.setText(user.getHotline());
        }
    }

    /**
     * One handler for every listed row. ll_mine_personal, img_head and ll_mine_header all open the
     * personal info screen.
     */
    @OnClick({R.id.rly_setting, R.id.img_head, R.id.ll_mine_yeji, R.id.ll_mine_zhuce, R.id.ll_mine_yanhangka,
            R.id.ll_mine_account, R.id.ll_mine_yaoqing, R.id.ll_mine_header, R.id.ll_mine_call, R.id.ll_mine_yongjin,
            R.id.ll_mine_visit_shop, R.id.ll_mine_caiPan, R.id.ll_mine_shopretrieve, R.id.btn_bind_mendian, R.id.ll_mine_yejizhoubao,
            R.id.ll_mine_day_paper, R.id.ll_mine_jiaocheng, R.id.ll_mine_personal, R.id.ll_mine_guize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_setting:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_personal:
            case R.id.img_head:  //个人信息页
                launchPersonalInfoActivity();
                break;
            case R.id.ll_mine_yeji:  //业绩详情页
                startActivity(new Intent(getActivity(), AchievementActivity.class));
                break;
            case R.id.ll_mine_zhuce:  //信息登记页
                Intent register = new Intent();
                register.setClass(getActivity(), ShopRegisterFirstActivity.class);
                startActivity(register);
                break;
            case R.id.ll_mine_visit_shop: //访问门店
                startActivity(ShopVisitSearchActivity.launchIntent(getActivity()));
                break;
            case R.id.ll_mine_caiPan:  //认筹名单
                Intent caiPan = new Intent(getActivity(), CaiPanWebViewActivity.class);
                caiPan.putExtra("which_url", "cai_pan_list");
                startActivity(caiPan);
                break;
            case R.id.ll_mine_yanhangka:  //银行卡
                startActivity(new Intent(getActivity(), MyBankActivity.class));
                break;
            case R.id.ll_mine_account:  //账户金额页
                Intent accountIntent = new Intent(getActivity(), MyAccountActivity.class);
                // Request code 2 is matched in onActivityResult to trigger a refresh when this
                // screen returns.
                startActivityForResult(accountIntent, 2);
                break;
            case R.id.ll_mine_yaoqing:  //邀请好友页
                Intent inviteIntent = new Intent();
                inviteIntent.setClass(getActivity(), InviteFriendListActivity.class);
                startActivity(inviteIntent);
                break;
            case R.id.ll_mine_header:  //个人信息页
                launchPersonalInfoActivity();
                break;
            case R.id.ll_mine_call:  //拨打电话
                // Concatenating with "" turns the CharSequence into a String, so an empty call row
                // opens no dialler.
                String phone = mCall.getText() + "";
                if (!StringUtils.isEmpty(phone)) {
                    PhoneUtil.startPanel(getActivity(), mCall.getText().toString());
                }
                break;
            case R.id.ll_mine_yongjin:  //佣金详情页
                Intent intentyongjin = new Intent();
                intentyongjin.setClass(getActivity(), MineWebActivity.class);
                // MineWebActivity picks its page from the "web_which" extra. The commission, day
                // paper, weekly report, tutorial and rules rows differ only in that value.
                intentyongjin.putExtra("web_which", "yong_jin");
                startActivity(intentyongjin);
                break;
            case R.id.btn_bind_mendian:  //绑定门店页
                // Opens the edit screen in its shop-binding form, through its own launch helper.
                startActivity(PersonalInfoEditActivity.launchForShopEdit(getActivity()));
                break;
            case R.id.ll_mine_shopretrieve:
                startActivity(new Intent(getActivity(), ShopRetrieveActivity.class));
                break;
            case R.id.ll_mine_day_paper:
                Intent dayPaper = new Intent();
                dayPaper.setClass(getActivity(), MineWebActivity.class);
                dayPaper.putExtra("web_which", "ye_ji_day_paper");
                startActivity(dayPaper);
                break;
            case R.id.ll_mine_yejizhoubao:
                Intent yejizhoubao = new Intent();
                yejizhoubao.setClass(getActivity(), MineWebActivity.class);
                yejizhoubao.putExtra("web_which", "ye_ji_zhou_bao");
                startActivity(yejizhoubao);
                break;
            case R.id.ll_mine_jiaocheng:
                Intent jiaocheng = new Intent();
                jiaocheng.setClass(getActivity(), MineWebActivity.class);
                jiaocheng.putExtra("web_which", "jiao_cheng");
                startActivity(jiaocheng);
                break;
            case R.id.ll_mine_guize:
                Intent guize = new Intent();
                guize.setClass(getActivity(), MineWebActivity.class);
                guize.putExtra("web_which", "gui_ze");
                startActivity(guize);
                break;
            default:
                break;
        }
    }

    //启动个人信息页
    private void launchPersonalInfoActivity() {
        // The level comes from stored user info, not from the level shown on screen.
        String userType = UserInfoUtils.getUserType(getActivity());
        int level = UserInfoUtils.getUserLevel(getActivity());
        // Admins and agents below level 5 get PersonalOtherInfoActivity, and level-5 agents get
        // PersonalManagerInfoActivity. An empty or unknown user type opens nothing.
        if (!TextUtils.isEmpty(userType)) {
            if (userType.equals("admins")) {
                startActivity(PersonalOtherInfoActivity.launchIntent(getActivity()));
            } else if (userType.equals("agents")) {
                if (level == 5) {
                    startActivity(PersonalManagerInfoActivity.launchIntent(getActivity()));
                } else {
                    startActivity(PersonalOtherInfoActivity.launchIntent(getActivity()));
                }
            }
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        // The spinner is stopped only for a non-empty message, so an empty message leaves it
        // running.
        if (!StringUtils.isEmpty(message)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the account screen (request 2) with result code 3 triggers the
        // reload.
        if (requestCode == 2 && resultCode == 3) {
            // Posting defers the refresh until the current result callback has finished, running
            // it as a later message on this thread's looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initData never registered a receiver.
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadCastReceiver);
        }
    }
}
