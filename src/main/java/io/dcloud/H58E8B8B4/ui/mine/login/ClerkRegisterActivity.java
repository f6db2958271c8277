/*
 * Lets a salesperson register an account. The screen checks the name, phone, password, repeated
 * password, shop id, agreement checkbox and network one at a time, and stops at the first failure
 * with a toast. When every check passes it shows a spinner and, about 500 ms later, builds a JSON
 * body for ClerkRegisterPresenter. The presenter answers through showRegisterResultView, which
 * hides the spinner, shows the server message and opens the login screen on status 0. mPresenter
 * is created in initView and mProgressHud in initData, and both must exist before the register
 * button is used.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.util.CheckUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.EditTextUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.mine.ClerkRegisterContract;
import io.dcloud.H58E8B8B4.model.entity.Register;
import io.dcloud.H58E8B8B4.presenter.mine.ClerkRegisterPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.MineWebActivity;

import org.json.JSONObject;

/**
 * Function:业务员注册
 */

public class ClerkRegisterActivity extends BaseActivity implements ClerkRegisterContract.View {
    /**
     * This field and the other bound views are filled by ClerkRegisterActivity_ViewBinding from
     * the layout returned by getResLayoutId.
     */
    @BindView(R.id.tv_title)
    TextView  mTitle;

    @BindView(R.id.edit_name)
    EditText mName;

    @BindView(R.id.edit_phone)
    EditText mPhone;

    @BindView(R.id.edit_pwd)
    EditText mPassword;

    @BindView(R.id.edit_again_pwd)
    EditText mAgainPwd;

    @BindView(R.id.edit_id)
    EditText mMenId;

    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * The user can cancel the spinner, and it is dismissed when a result arrives.
     */
    private KProgressHUD mProgressHud;
    private ClerkRegisterContract.Presenter mPresenter;
    @Override
    public void initView() {
       mTitle.setText(getString(R.string.register_yewuyuan));
       // Starts checked, because registerClerk refuses to continue while it is unchecked.
       mCheckBox.setChecked(true);
       mPresenter = new ClerkRegisterPresenter(this);
       EditTextUtils.setEditTextInputType(mName);
       EditTextUtils.setEditTextInputType(mMenId);
    }

    @Override
    public void initData(Bundle pBundle) {
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_yewuyuan;
    }

    /**
     * One handler serves the back, terms and register views, and it tells them apart by view id.
     */
    @OnClick({R.id.rly_back,R.id.tv_service,R.id.btn_register})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_service:      //用户使用服务条款
                Intent intent = new Intent();
                intent.setClass(ClerkRegisterActivity.this,MineWebActivity.class);
                intent.putExtra("web_which","service_gui_ze");
                startActivity(intent);
                break;
            case R.id.btn_register:      //注册
               registerClerk();
                break;

        }
    }


    /**
     * The checks run in a fixed order and each returns early, so only the first problem is
     * reported. For example, a 10-digit phone fails the length test before CheckUtils.isMobileNO
     * is consulted.
     */
    private void registerClerk(){
        if(StringUtils.isEmpty(mName.getText()+"")){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.name_not_empty));
            return;
        }
        if(StringUtils.isEmpty(mPhone.getText()+"")){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.phone_not_empty));
            return;
        }
        // A phone number must be exactly 11 characters and must also pass CheckUtils.isMobileNO.
        if(mPhone.getText().toString().length() !=11||!CheckUtils.isMobileNO(mPhone.getText().toString())){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.phone_not_correct));
            return;
        }
        if(StringUtils.isEmpty(mPassword.getText()+"")){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.pwd_not_empty));
            return;
        }
        // The password length must be 6 to 20 characters inclusive. "abc12" (5) is rejected, and
        // "abc123" (6) passes.
        if(mPassword.getText().toString().length()<6||mPassword.getText().length()>20){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.pwd_length_not_correct));
            return;
        }
        if(StringUtils.isEmpty(mAgainPwd.getText()+"")){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.pwd_again_not_empty));
            return;
        }
        // An exact, case-sensitive comparison of the two password fields.
        if(!mPassword.getText().toString().equals(mAgainPwd.getText().toString())){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.pwd_not_same));
            return;
        }
        if(StringUtils.isEmpty(mMenId.getText()+"")){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.shopId_not_empty));
            return;
        }
        // Only the length of the shop id is checked, up to 11 characters. Its content is not
        // checked here.
        if(mMenId.getText().toString().length()>11){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.shopId_not_correct));
            return;
        }

        if(!mCheckBox.isChecked()){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.check_box_not_checked));
            return;
        }
        // Connectivity is checked last, after all local input checks.
        if(!NetWorkUtil.isNetConnected(ClerkRegisterActivity.this)){
            ToastUtils.showShort(ClerkRegisterActivity.this, getString(R.string.net_not_connected));
            return;
        }

        if(mProgressHud != null){
            mProgressHud.show();
        }

        // The Handler is created on the calling UI thread, so goRegister runs on that thread about
        // 500 ms after the spinner appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               goRegister();
            }
        },500);

    }

    /**
     * Sends the name, phone, password and shop id under the keys the presenter receives. The
     * repeated password is used only for the local comparison.
     */
    private void  goRegister(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realname",mName.getText().toString());
            jsonObject.put("phone",mPhone.getText().toString());
            jsonObject.put("password",mPassword.getText().toString());
            jsonObject.put("shop_id",mMenId.getText().toString());
            mPresenter.registerClerk(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showRegisterResultView(Register pRegisters) {
       if(mProgressHud != null && mProgressHud.isShowing()){
           mProgressHud.dismiss();
       }

       if(pRegisters != null){
           ToastUtils.showShort(ClerkRegisterActivity.this,pRegisters.getMsg());
           // Status 0 counts as success and leads to the login screen with from=register. Any
           // other status only shows the server message, and the user stays on this screen.
           if(pRegisters.getStatus()==0){
               Intent intent = new Intent();
               intent.setClass(ClerkRegisterActivity.this,LoginRegisterActivity.class);
               intent.putExtra("from","register");
               startActivity(intent);
           }
       }else {
           // A null result means there is no server message, so a fixed failure text is shown
           // instead.
           ToastUtils.showShort(ClerkRegisterActivity.this,"注册失败");
       }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }
}
