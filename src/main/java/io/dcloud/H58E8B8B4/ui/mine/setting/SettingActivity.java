/*
 * Settings screen that shows the installed version, opens the password, notification, about and
 * version-record screens, and drives logout and update checks through a SettingPresenter. The
 * presenter answers through the SettingContract.View callbacks. showLogoutResultView handles the
 * logout result, and showGetUpdateVersionResultView compares the server version with the local
 * one. mPresenter stays null until initView runs, and the logout and update branches of onClick
 * both depend on it.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.AppUtil;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.versionupdate.UpdateAppDialog;
import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.contract.mine.SettingContract;
import io.dcloud.H58E8B8B4.presenter.mine.SettingPresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.MineWebActivity;
import io.dcloud.H58E8B8B4.ui.mine.dialog.LogoutFragmentDialog;

/**
 * @描述 设置
 */

public class SettingActivity extends BaseActivity implements SettingContract.View{

    /**
     * Filled by SettingActivity_ViewBinding and set back to null by its unbind, so it is only
     * usable between the two.
     */
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_version_name)
    TextView mVersionName;

    /**
     * Created in initView; used by the logout confirmation callback and the update check in
     * onClick.
     */
    private SettingContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTitle.setText("设置");
        mPresenter = new SettingPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The version name is wrapped in full-width parentheses with a V prefix, so a version name
        // 1.2.0 shows as （V1.2.0）.
        mVersionName.setText("（V"+AppUtil.getVersionName(this)+"）");
    }
    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_setting_main;
    }

    /**
     * The server message is toasted for every result code, not just for success.
     */
    @Override
    public void showLogoutResultView(String serverReturnMsg, int resultCode) {
        ToastUtils.showShort(this, serverReturnMsg);
        // Only code 0 counts as success. Stored user info is cleared before MainActivity starts,
        // so that screen sees a signed-out state. The EMClient logout after it only logs its
        // outcome and is never retried or shown to the user.
        if (resultCode == 0){
            UserInfoUtils.clearUserInfo(this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("logout", "logout");
            startActivity(intent);

            //退出环信
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.e("logout-huanxin","success");
                }
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("logout-huanxin","error");
                }
                @Override
                public void onProgress(int i, String s) {}
            });

        }
    }

    /**
     * Required by SettingContract.View; nothing in this screen calls updatePassword, so the method
     * has no work to do here.
     */
    @Override
    public void showUpdatePwdResultView(String serverReturnMsg, int resultCode) {

    }

    //更新app时返回结果
    @Override
    public void showGetUpdateVersionResultView(VersionUpdate versionUpdate) {
        // The server version is passed first, and only a return of exactly 1 opens the dialog. For
        // example, server 1.3.0 against local 1.2.5 shows UpdateAppDialog, while equal versions or
        // any other return value fall to the up-to-date toast.
        int updateCode = AppUtil.compareVersion(versionUpdate.getVersion(),AppUtil.getVersionName(this));
        LogUtils.e("versionService  localVersion",versionUpdate.getVersion()+"--"+AppUtil.getVersionName(this));
        if (updateCode == 1) {//服务器版本大于本地版本才进行更新
            // commitAllowingStateLoss lets the dialog be added even if the result arrives after
            // the activity has saved its state, at the risk of the dialog not being restored.
            getSupportFragmentManager().beginTransaction().add(UpdateAppDialog.newInstance(versionUpdate,true),"app_update").commitAllowingStateLoss();
        } else {
            ToastUtils.showShort(this, "已是最新版本！");
            LogUtils.e("服务器版本小于或等于本地版本");
        }
    }

    /**
     * One handler for all seven clickable views, each wired by SettingActivity_ViewBinding; the
     * switch on the view id chooses the action.
     */
    @OnClick({R.id.rly_back, R.id.ll_mine_update_pwd, R.id.ll_mine_notification, R.id.ll_mine_about, R.id.btn_login_out, R.id.btn_version_update,R.id.ll_mine_versionRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            //修改密码
            case R.id.ll_mine_update_pwd:
                startActivity(new Intent(SettingActivity.this,SettingUpdatePwdActivity.class));
                break;
            //通知设置
            case R.id.ll_mine_notification:
                startActivity(new Intent(SettingActivity.this,SettingNotificationActivity.class));
                break;
            //关于我们
            case R.id.ll_mine_about:
                Intent mineIntentWeb = new Intent(SettingActivity.this,MineWebActivity.class);
                // MineWebActivity picks its page from the web_which extra; this branch and the
                // version-record branch differ only in that value.
                mineIntentWeb.putExtra("web_which","about_fuju");
                startActivity(mineIntentWeb);
                break;
            //退出登陆
            case R.id.btn_login_out:
                LogoutFragmentDialog logoutFragmentDialog = LogoutFragmentDialog.newInstance();
                logoutFragmentDialog.show(getSupportFragmentManager(),null);
                // Confirming sends a logout request only when a token is stored; the result comes
                // back through showLogoutResultView.
                logoutFragmentDialog.setLogoutDialogCallback(new LogoutFragmentDialog.LogoutDialogCallback() {
                    @Override
                    public void confirmLogout(View view) {

                        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(SettingActivity.this))){
                            ToastUtils.showShort(SettingActivity.this,"你处于未登录状态");
                        } else {
                            mPresenter.logoutUser(UserInfoUtils.getUserToken(SettingActivity.this));
                        }

                    }
                });
                break;
            //检测更新
            case R.id.btn_version_update:
                // The outcome is handled in showGetUpdateVersionResultView when the presenter
                // calls it.
                mPresenter.getUpdateVersion();
                break;
            case R.id.ll_mine_versionRecord:
                Intent versionRecord = new Intent(SettingActivity.this,MineWebActivity.class);
                versionRecord.putExtra("web_which","version_record");
                startActivity(versionRecord);
                break;
                default:break;

        }
    }
}
