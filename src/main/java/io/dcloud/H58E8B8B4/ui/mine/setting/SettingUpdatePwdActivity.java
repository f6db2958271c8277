/*
 * Change-password screen. Pressing the update button validates the old, new and repeated password
 * fields in order. A valid form shows a spinner and, 500 ms later, passes the stored user type
 * plus the old and new passwords to SettingPresenter.updatePassword. showUpdatePwdResultView and
 * showNetErrorView both hide the spinner, and success opens LoginRegisterActivity with from set to
 * update_pwd. The presenter and spinner are created in initData, so the update path relies on it
 * having run.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.contract.mine.SettingContract;
import io.dcloud.H58E8B8B4.presenter.mine.SettingPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

public class SettingUpdatePwdActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.edit_pwd)
    EditText mOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText mNewPwd;
    @BindView(R.id.edit_again_pwd)
    EditText mAgainPwd;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Both fields are created in initData; the null checks on mProgressHud cover calls made before
     * then.
     */
    private SettingContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.update_pwd));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SettingPresenter(this);
        // setCancellable(true) lets the user dismiss the spinner, but that does not remove the
        // update runnable already posted in onClick.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_setting_update_pwd;
    }

    //修改密码返回结果
    @Override
    public void showUpdatePwdResultView(String serverReturnMsg, int resultCode) {
        // The user may already have dismissed the cancellable spinner, so it is checked before
        // dismissing.
        if (mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(this, serverReturnMsg);
        // Only code 0 leads to the login screen; any other code just toasts the server message and
        // leaves the form as it is.
        if (resultCode == 0) {
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            intent.putExtra("from","update_pwd");
            startActivity(intent);
        }
    }
    @Override
    public void showLogoutResultView(String serverReturnMsg, int resultCode) {

    }

    @Override
    public void showGetUpdateVersionResultView(VersionUpdate versionUpdate) {

    }

    @OnClick({R.id.rly_back, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_update:
                // Checks stop at the first failure, each with its own toast. For each field in
                // turn (old, new, repeated) the check is empty first, then length outside 6 to 20
                // characters; after that, the new and repeated passwords must be equal. For
                // example, a 5-character new password fails with new_pwd_not_correct even if the
                // repeat matches.
                if (StringUtils.isEmpty(mOldPwd.getText()+"")) {
                    ToastUtils.showShort(this,getString(R.string.old_pwd_not_empty));
                } else if (mOldPwd.getText().toString().length() < 6 || mOldPwd.getText().length() > 20) {
                    ToastUtils.showShort(this, getString(R.string.old_pwd_not_correct));
                } else {
                    if (StringUtils.isEmpty(mNewPwd.getText()+"")) {
                        ToastUtils.showShort(this,getString(R.string.new_pwd_not_empty));
                    } else if (mNewPwd.getText().toString().length() < 6 || mNewPwd.getText().length() > 20) {
                        ToastUtils.showShort(this, getString(R.string.new_pwd_not_correct));
                    } else {
                        if (StringUtils.isEmpty(mAgainPwd.getText()+"")) {
                            ToastUtils.showShort(this,getString(R.string.again_pwd_not_empty));
                        } else if (mAgainPwd.getText().toString().length() < 6 || mAgainPwd.getText().length() > 20) {
                            ToastUtils.showShort(this, getString(R.string.again_pwd_not_correct));
                        } else {
                            if (!mNewPwd.getText().toString().equals(mAgainPwd.getText().toString())) {
                                ToastUtils.showShort(this, getString(R.string.pwd_not_same));
                            } else {
                                // The logged-in check here tests for a stored user type, whereas
                                // the settings screen tests for a token.
                                if (StringUtils.isEmpty(UserInfoUtils.getUserType(this))) {
                                    ToastUtils.showShort(this,"你处于未登录状态");
                                }else {
                                    if (mProgressHud != null){
                                        mProgressHud.show();
                                    }
                                    // The Handler posts to the looper of the thread running
                                    // onClick, and the field texts are read only when the runnable
                                    // runs, so any edit made within the 500 ms is what gets sent.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            mPresenter.updatePassword(UserInfoUtils.getUserType(SettingUpdatePwdActivity.this), mOldPwd.getText().toString(), mNewPwd.getText().toString());
                                        }
                                    }, 500);
                                }
                            }
                        }
                    }
                }
                break;
                default:break;
        }
    }

    /**
     * Network failures also hide the spinner before the base class shows the failure.
     */
    @Override
    public void showNetErrorView(String failMessage) {
        if (mProgressHud != null && mProgressHud.isShowing()){
            mProgressHud.dismiss();
        }
        super.showNetErrorView(failMessage);
    }
}
