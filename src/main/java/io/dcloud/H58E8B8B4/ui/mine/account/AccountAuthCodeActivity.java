/*
 * Checks a verification code before a withdrawal. When the network is up, a tap on get-code starts
 * a 60-second countdown and asks the presenter to send a code. A tap on next sends the typed code
 * for checking. The presenter answers through the show...ResultView methods, and a successful
 * check opens ConfirmWithdrawActivity. initData must create the presenter and timer before any
 * click, and onDestroy releases both.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.AccountAuthCodeContract;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.presenter.mine.AccountAuthCodePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * 提现验证码校验: 校验通过后进入确认提现, 提现金额 "money" 原样传下去
 */
public class AccountAuthCodeActivity extends BaseActivity implements AccountAuthCodeContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_auth_code)
    EditText mAuthCode;
    @BindView(R.id.btn_get_code)
    Button mGetCode;

    private AccountAuthCodeContract.Presenter mPresenter;
    /**
     * Created once in initData; each get-code tap starts it.
     */
    private TimeCount mTimeCount;

    /** Locks the get-code button for 60 s after a request. */
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button stays locked for the whole countdown.
            mGetCode.setClickable(false);
            // Integer division truncates the seconds: 59,990 ms left shows as (59).
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_account_auth_code;
    }

    @Override
    public void initView() {
        mTitleTv.setText("提现验证");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AccountAuthCodePresenter(this);
        // 60,000 ms in steps of 1,000 ms, about one tick a second.
        mTimeCount = new TimeCount(60000, 1000);
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_get_code:
                if (NetWorkUtil.isNetConnected(this)) {
                    // The countdown starts before the request goes out and runs whatever the reply
                    // says.
                    mTimeCount.start();
                    mPresenter.getAuthCode(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                } else {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                }
                break;
            case R.id.btn_next:
                // Appending an empty string turns the Editable into a String for the emptiness
                // check.
                if (StringUtils.isEmpty(mAuthCode.getText() + "")) {
                    ToastUtils.showShort(this, getString(R.string.vcode_not_empty));
                } else {
                    mPresenter.verifyAuthCode(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this),
                            mAuthCode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAuthCodeGetResultView(Response response) {
        // A null reply shows nothing.
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showVerifyAuthCodeResultView(Response response) {
        if (response == null) return;
        // Status 0 is taken as success; any other status only shows the server message and keeps
        // the user on this screen.
        if (response.getStatus() == 0) {
            Intent intent = new Intent(this, ConfirmWithdrawActivity.class);
            // Read from this screen's own intent; it is null when the caller sent no money extra.
            intent.putExtra("money", getIntent().getStringExtra("money"));
            startActivity(intent);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showSaveAliPayLoginResultView(Response response) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        // Cancelling keeps the timer from touching the button after the screen is gone.
        mTimeCount.cancel();
    }
}
