/*
 * Hosts the app's bottom-tab screen: a radio group of five tabs swaps fragments in one container
 * by hiding the old fragment and then showing or adding the new one, keyed by the string tags
 * below. The client, message and mine tabs need a user token; without one, the activity opens the
 * login screen for a result and, on certain result codes, re-checks the house tab. On start it
 * registers a local login broadcast receiver and logs into the chat SDK when a token exists. A
 * second later it asks the presenter for a version check, whose result leads to an update dialog
 * or a popup banner request. Extras arriving through onNewIntent jump to given tabs after logout,
 * notifications or account actions.
 */
package io.dcloud.H58E8B8B4.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.AppCacheUtils;
import io.dcloud.H58E8B8B4.common.utils.AppUtil;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil2;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.versionupdate.UpdateAppDialog;
import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.contract.MainContact;
import io.dcloud.H58E8B8B4.event.RefreshReportEvent;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.presenter.MainPresenter;
import io.dcloud.H58E8B8B4.ui.client.ClientFragment;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;
import io.dcloud.H58E8B8B4.ui.house.HouseNewFragment;
import io.dcloud.H58E8B8B4.ui.house.dialog.BannerPopFragmentDialog;
import io.dcloud.H58E8B8B4.ui.message.MessageFragment;
import io.dcloud.H58E8B8B4.ui.mine.MineFragment;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;
import io.dcloud.H58E8B8B4.ui.shop.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MainContact.View {
  @BindView(R.id.fly_content) public FrameLayout mContent;
  @BindView(R.id.rdoGrp_bottomBar) public RadioGroup mBottomBar;

  @BindView(R.id.rdoBtn_house) public RadioButton mHouseBtn;
  @BindView(R.id.rdoBtn_client) RadioButton mClientBtn;
  @BindView(R.id.rdoBtn_message) RadioButton mMessageBtn;
  @BindView(R.id.rdoBtn_mine) RadioButton mMineBtn;
  @BindView(R.id.rdoBtn_shop) RadioButton mShopBtn;
  public static final String FRAGMENT_HOUSE = "house_fragment";
  public static final String FRAGMENT_CLIENT = "client_fragment";
  public static final String FRAGMENT_MESSAGE = "message_fragment";
  public static final String FRAGMENT_MINE = "mine_fragment";
  public static final String FRAGMENT_SHOP = "shop_fragment";
  public static final String WHICH_FRAGMENT = "which_fragment";
  /**
   * Tag of the fragment now shown in the container; controlShowFragment hides the fragment with
   * this tag before switching, and onNewIntent sets it after a replace.
   */
  private String mCurrentFragmentTag;
  /**
   * Last tab chosen that needs no login (house or shop); onActivityResult reads it to restore the
   * house tab after the login screen returns.
   */
  private String mCurrentUnLoginFragmentTag;
  private LoginSuccessBroadCastReceiver mBroadCastReceiver;
  public static final String BROAD_CASTER_RECEIVER_LOGIN_ACTION = "app.login.receiver";
  private MainContact.Presenter mPresenter;
  private static final int REQUEST_OK = 1;
  /**
   * Counts failed chat logins for the life of this activity and is never reset, so errors can
   * trigger at most two re-registrations.
   */
  private int mHuanErrorCount = 0;

  // 初始化布局
  @Override public int getResLayoutId() {
    return R.layout.activity_main;
  }

  @Override public void initView() {
    mBottomBar.setOnCheckedChangeListener(this);
    // Checking the house button fires onCheckedChanged, which adds the house fragment and sets the
    // no-login tag, so the listener must be set before this line.
    mHouseBtn.setChecked(true);

    mPresenter = new MainPresenter(this);
    UserInfoUtils.initNotification(MainActivity.this);
  }

  @Override public void initData(Bundle bundle) {
    // 登录广播接受器
    mBroadCastReceiver = new LoginSuccessBroadCastReceiver();
    IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_LOGIN_ACTION);
    // Paired with the unregister in onDestroy; the receiver starts the chat login when a login
    // success is broadcast.
    LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);

    // 已登录时检查环信登录状态
    if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
      try {
        if (!EMClient.getInstance().isLoggedInBefore()) {
          loginHuanXin();
          LogUtils.e("huanxin--", "huanxin login");
        } else {
          LogUtils.e("huanxin--", "has login");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // 获取版本号
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        mPresenter.getUpdateVersion();
      }
    }, 1000);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Each extra is checked on its own, so an intent carrying several of them applies all of them
    // in this order.
    if (intent.hasExtra("logout")) {
      mHouseBtn.setChecked(true);
      // 退出登录之后重置 notification消息
      UserInfoUtils.setNotification(MainActivity.this);
      LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("house_refresh"));
    }
    if (intent.hasExtra("mendian_register")) {
      mMineBtn.setChecked(true);
    }

    if (intent.hasExtra("my_account")) {
      mMineBtn.setChecked(true);
      LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("mine_refresh"));
    }

    if (intent.hasExtra("NotificationMsg")) {
      //清除所有通知栏
      NotificationManager mNotificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.cancelAll();
      mMessageBtn.setChecked(true);
    }

    // 跳转界面
    if (intent.hasExtra("which_fragment")) {
      switch (intent.getStringExtra("which_fragment")) {
        case FRAGMENT_MESSAGE:
          getSupportFragmentManager().beginTransaction()
              .replace(R.id.fly_content, MessageFragment.newInstance(), FRAGMENT_MESSAGE)
              .commit();
          mCurrentFragmentTag = FRAGMENT_MESSAGE;
          break;
        case FRAGMENT_MINE:
          getSupportFragmentManager().beginTransaction()
              .replace(R.id.fly_content, MineFragment.newInstance(), FRAGMENT_MINE)
              .commit();
          mCurrentFragmentTag = FRAGMENT_MINE;
          break;
        case FRAGMENT_CLIENT:
          getSupportFragmentManager().beginTransaction()
              .replace(R.id.fly_content, ClientFragment.newInstance(), FRAGMENT_CLIENT)
              .commit();
          mCurrentFragmentTag = FRAGMENT_CLIENT;
          break;
          default:
        break;
      }
      LogUtils.e("which_framgent", intent.getStringExtra("which_fragment"));
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only REQUEST_OK with result code 16 or 17 is handled; then, if the last no-login tab was
    // house, the house button is checked again in place of the gated tab the user had tapped.
    if (requestCode == REQUEST_OK && (resultCode == 16 || resultCode == 17)) {
      switch (mCurrentUnLoginFragmentTag) {
        case FRAGMENT_HOUSE:
          mHouseBtn.setChecked(true);
          break;
          default:
        break;
      }
    }
  }

  @Override public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    // Every activity started for a result from here, including the login screen, slides in from
    // the bottom.
    overridePendingTransition(R.anim.push_bottom_in,R.anim.anim_no);
  }


  /**
   * Shop and house open directly and are remembered as the no-login tab; client, message and mine
   * show their fragment only when a token exists, otherwise the login screen opens with the wanted
   * tab's tag while the radio group stays checked on that tab.
   */
  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      case R.id.rdoBtn_shop:
        mCurrentUnLoginFragmentTag = FRAGMENT_SHOP;
        controlShowFragment(FRAGMENT_SHOP);
        break;
      case R.id.rdoBtn_client:
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
          goLoginOrRegister(FRAGMENT_CLIENT);
        } else {
          controlShowFragment(FRAGMENT_CLIENT);
        }
        break;
      case R.id.rdoBtn_house:
        mCurrentUnLoginFragmentTag = FRAGMENT_HOUSE;
        controlShowFragment(FRAGMENT_HOUSE);
        break;
      case R.id.rdoBtn_message:
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
          goLoginOrRegister(FRAGMENT_MESSAGE);
        } else {
          controlShowFragment(FRAGMENT_MESSAGE);
        }
        break;
      case R.id.rdoBtn_mine:
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
          goLoginOrRegister(FRAGMENT_MINE);
        } else {
          controlShowFragment(FRAGMENT_MINE);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Hiding rather than removing keeps each tab's fragment alive, so getFragment creates it once
   * and it keeps its state. Example: house is shown and the user taps client for the first time,
   * so house is hidden and a new ClientFragment is added as client_fragment; tapping client again
   * later only shows it and posts a RefreshReportEvent. commitAllowingStateLoss lets the switch
   * run even after state is saved.
   */
  private void controlShowFragment(String fragmentTag) {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();

    // 隐藏之前的fragment
    Fragment oldFragment = manager.findFragmentByTag(mCurrentFragmentTag);
    if (oldFragment != null) transaction.hide(oldFragment);

    // 展示新的fragment
    mCurrentFragmentTag = fragmentTag;
    Fragment fragment = manager.findFragmentByTag(fragmentTag);
    if (fragment != null) {
      transaction.show(fragment);
      if(fragment instanceof ClientFragment){
        RxBus.getInstance().post(new RefreshReportEvent(true));
      }
    } else {
      transaction.add(R.id.fly_content, getFragment(fragmentTag), fragmentTag);
    }

    transaction.commitAllowingStateLoss();
  }

  /**
   * Maps each of the five tab tags to a new fragment; any other tag yields null.
   */
  private Fragment getFragment(String fragmentTag) {
    BaseFragment baseFragment = null;
    switch (fragmentTag) {
      case FRAGMENT_SHOP:
        baseFragment = ShopFragment.newInstance();
        break;
      case FRAGMENT_HOUSE:
        baseFragment = HouseNewFragment.newInstance();
        break;
      case FRAGMENT_CLIENT:
        baseFragment = ClientFragment.newInstance();
        break;
      case FRAGMENT_MESSAGE:
        baseFragment = MessageFragment.newInstance();
        break;
      case FRAGMENT_MINE:
        baseFragment = MineFragment.newInstance();
        break;
        default:
        break;
    }
    return baseFragment;
  }

  private void goLoginOrRegister(String fragmentTag) {
    Intent intent = new Intent();
    intent.setClass(this, LoginRegisterActivity.class);
    // The wanted tab's tag goes to the login screen as WHICH_FRAGMENT; the result comes back to
    // onActivityResult under REQUEST_OK.
    intent.putExtra(WHICH_FRAGMENT, fragmentTag);
    startActivityForResult(intent, REQUEST_OK);
  }

  @Override protected void setStatusBar() {
    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    StatusBarUtil2.StatusBarLightMode(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mBroadCastReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
    }
    mPresenter.unSubscribe();
  }

  /**
   * Receives the server version from getUpdateVersion. If a server version is cached and the user
   * chose to cancel updating, the comparison is skipped; otherwise a compare result of 1 opens the
   * update dialog and any other result goes straight to the banner request. Each path reaches
   * getPopupBanner directly or on dialog cancel, so the banner follows the update decision.
   */
  @Override public void showUpdateVersionDialog(VersionUpdate versionUpdate) {
    if (!StringUtils.isEmpty(AppCacheUtils.getLocalAppServerVersion(this))
        && AppCacheUtils.getAppCancelUpdate(this)) {
      LogUtils.e("忽略此版本");
      // 获取弹窗banner图
      mPresenter.getPopupBanner();
    } else {
      int compareResult =
          AppUtil.compareVersion(versionUpdate.getVersion(), AppUtil.getVersionName(this));
      LogUtils.e("version_compare_result", compareResult + "");
      LogUtils.e("versionService  localVersion",
          versionUpdate.getVersion() + "--" + AppUtil.getVersionName(this));
      if (compareResult == 1) {
        // 弹更新窗
        showUpdateDialog(versionUpdate);
      } else {
        LogUtils.e("服务器版本小于或等于本地版本");
        // 获取弹窗banner图
        mPresenter.getPopupBanner();
      }
    }
  }

  private void showUpdateDialog(VersionUpdate versionUpdate) {
    // The dialog is added with commitAllowingStateLoss so it can appear even if the result arrives
    // after state is saved; cancelling it requests the popup banner.
    final UpdateAppDialog appDialog = UpdateAppDialog.newInstance(versionUpdate, false);
    appDialog.setDialogCallback(new UpdateAppDialog.DialogCallback() {
      @Override public void cancelClick() {
        // 获取弹窗banner图
        mPresenter.getPopupBanner();
      }
    });
    getSupportFragmentManager().beginTransaction()
        .add(appDialog, "app_update")
        .commitAllowingStateLoss();
  }

  @Override public void showGetPopupBannerResult(List<HouseBanner> popupBannerList) {
    // Null or empty lists show nothing; otherwise the items are copied into an ArrayList and shown
    // in a banner dialog tagged pop_dialog.
    if (popupBannerList != null && popupBannerList.size() > 0) {
      LogUtils.e("banner-list", popupBannerList.toString());
      ArrayList<HouseBanner> list = new ArrayList<>();
      list.addAll(popupBannerList);
      getSupportFragmentManager().beginTransaction()
          .add(BannerPopFragmentDialog.newInstance("pop_banner", list), "pop_dialog")
          .commitAllowingStateLoss();
    }
  }

  /**
   * Called after the presenter registers the chat account, to retry the login that failed.
   */
  @Override public void showHuanXinRegisterView() {
    LogUtils.e("register-huanxin", "register success");

    loginHuanXin();
  }

  /**
   * On success, group and conversation data are loaded; on error, the presenter registers the
   * account, and registration success calls back into this method. Trace: errors 1 and 2 each
   * trigger registration, error 3 ends the loop.
   */
  private void loginHuanXin() {
    if (UserInfoUtils.getUserPhone(this) != null) {
      // 手机号同时作为环信密码，不写入日志
      LogUtils.e("huanxin_id", "login start");
      EMClient.getInstance().login(UserInfoUtils.getUserPhone(this),
          UserInfoUtils.getUserPhone(this), new EMCallBack() {
            @Override public void onSuccess() {
              LogUtils.e("huanxin_login", "login: onSuccess");
              // 加载组信息和会话信息
              EMClient.getInstance().groupManager().loadAllGroups();
              EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override public void onError(int i, String s) {
              LogUtils.e("Login", "login error");
              mHuanErrorCount++;
              if (mHuanErrorCount > 2) return;
              mPresenter.registerHuanXin();
            }

            @Override public void onProgress(int i, String s) {

            }
          });
    } else {
      LogUtils.e("未登录");
    }
  }

  /**
   * 登录成功的广播接收处理
   */
  private class LoginSuccessBroadCastReceiver extends BroadcastReceiver {
    /**
     * Runs only for the login action and starts the chat login when the SDK has no session yet,
     * the same check initData makes at startup.
     */
    @Override public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(BROAD_CASTER_RECEIVER_LOGIN_ACTION)) {
        // 处理登录成功之后的返回
        LogUtils.e("receiver","login_success_receiver");
        //登录环信
        if (!EMClient.getInstance().isLoggedInBefore()) {
          LogUtils.e("huanxin22--", "go login");
          loginHuanXin();
        } else {
          LogUtils.e("huanxin22--", "has login");
        }
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves the whole task behind the home screen instead of finishing, so this activity and
    // its tab fragments stay alive.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // 回退到桌面而不关闭
      moveTaskToBack(true);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, MainActivity.class));
  }

  /**
   * Builds the same intent that start launches, for callers that add flags or extras before
   * starting it.
   */
  public static Intent launchIntent(Context context) {
    return new Intent(context, MainActivity.class);
  }
}
