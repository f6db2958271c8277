/*
 * Password-reset screen: the user requests a verification code for an 11-digit mobile number, then
 * submits the code with a new password typed twice. A code request starts a 60-second countdown on
 * the get-code button and goes to the presenter, and a successful reply stores the phone and user
 * type in the app_cache preferences. Submitting checks each field in order, then requires that the
 * typed phone match the cached phone and that a cached user type exist before forgetPassword runs
 * behind a progress spinner. A successful reset opens LoginRegisterActivity and closes this
 * screen.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.util.CheckUtils;
import com.jasonxu.fuju.library.util.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.AppCacheUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.contract.mine.ForgetPwdContract;
import io.dcloud.H58E8B8B4.model.entity.UpdatePwd;
import io.dcloud.H58E8B8B4.presenter.mine.ForgetPwdPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {
	@BindView(R.id.edit_phone)
	EditText mPhone;
	@BindView(R.id.edit_code)
	EditText mCode;
	@BindView(R.id.edit_pwd)
	EditText mPassword;
	@BindView(R.id.edit_again_pwd)
	EditText mAgainPwd;
	@BindView(R.id.btn_get_code)
	Button mGetCode;
	@BindView(R.id.tv_title)
	TextView mTitle;
	private TimeCount mTimeCount;
	private KProgressHUD mProgressHud;
	private ForgetPwdContract.Presenter mPresenter;

	@Override
	public void initView() {
		mTitle.setText(getString(R.string.forget_pwd_title));
		// 60000 ms in total with a tick every 1000 ms gives the 60-second resend lockout that
		// TimeCount shows on mGetCode.
		mTimeCount = new TimeCount(60000, 1000);
		mPresenter = new ForgetPwdPresenter(this);
	}

	@Override
	public void initData(Bundle bundle) {
		// Shown only when a reset is submitted; the result and network-error callbacks dismiss it,
		// and the user can also cancel it.
		mProgressHud = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true);
	}

	@OnClick({R.id.btn_confirm, R.id.btn_get_code, R.id.rly_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rly_back:
				finish();
				break;
			case R.id.btn_confirm:
				// Connectivity is checked before any field validation, so an offline user sees the
				// network toast even with empty fields.
				if (NetWorkUtil.isNetConnected(this)) {
					goForgetPwd();
				} else {
					ToastUtils.showShort(this, getString(R.string.net_not_connected));
				}
				break;
			case R.id.btn_get_code:
				// Get-code path: an empty phone is rejected first, then a wrong length or a failed
				// CheckUtils.isMobileNO; a 10-digit number fails the length test before isMobileNO
				// runs.
				if (StringUtils.isEmpty("" + mPhone.getText())) {
					ToastUtils.showShort(this, getString(R.string.phone_not_empty));
				} else if (mPhone.getText().toString().length() != 11
						|| !CheckUtils.isMobileNO(mPhone.getText().toString())) {
					ToastUtils.showShort(this, getString(R.string.phone_not_correct));
				} else {
					if (NetWorkUtil.isNetConnected(this)) {
						// The countdown starts as the request is sent, independent of what the
						// server replies.
						mTimeCount.start();
						mPresenter.getAuthCode(mPhone.getText().toString());
					} else {
						ToastUtils.showShort(this, getString(R.string.net_not_connected));
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with one toast: phone empty, phone
	 * format, code empty, password empty, password length 6 to 20 inclusive (5 or 21 characters
	 * fail), confirmation empty, confirmation mismatch.
	 */
	private void goForgetPwd() {
		if (StringUtils.isEmpty("" + mPhone.getText())) {
			ToastUtils.showShort(this, getString(R.string.phone_not_empty));
		} else if (mPhone.getText().toString().length() != 11
				|| !CheckUtils.isMobileNO(mPhone.getText().toString())) {
			ToastUtils.showShort(this, getString(R.string.phone_not_correct));
		} else if (StringUtils.isEmpty("" + mCode.getText())) {
			ToastUtils.showShort(this, getString(R.string.vcode_not_empty));
		} else if (StringUtils.isEmpty("" + mPassword.getText())) {
			ToastUtils.showShort(this, getString(R.string.pwd_not_empty));
		} else if (mPassword.getText().toString().length() < 6
				|| mPassword.getText().length() > 20) {
			ToastUtils.showShort(this, getString(R.string.pwd_length_not_correct));
		} else if (StringUtils.isEmpty("" + mAgainPwd.getText())) {
			ToastUtils.showShort(this, getString(R.string.pwd_again_not_empty));
		} else if (!mPassword.getText().toString().equals(mAgainPwd.getText().toString())) {
			ToastUtils.showShort(this, getString(R.string.pwd_not_same));
		} else {
			// If the typed phone differs from the phone AppCacheUtils returns, or the cached user
			// type is empty, the request-code-first toast is shown, so a number edited after
			// requesting a code is refused.
			String userType = AppCacheUtils.getForgetPwdUserType(this);
			String phone = AppCacheUtils.getForgetPwdPhone(this);
			LogUtils.e("phone+userType", phone + "----" + userType);
			if (mPhone.getText().toString().equals(phone)) {
				if (!StringUtils.isEmpty(userType)) {
					if (mProgressHud != null) {
						mProgressHud.show();
					}
					// The presenter call runs 400 ms after the spinner shows; phone, code and
					// password are read when the Runnable fires, while userType was fixed at click
					// time.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPresenter.forgetPassword(mPhone.getText().toString(),
									mCode.getText().toString(), mPassword.getText().toString(), userType);
						}
					}, 400);
				} else {
					ToastUtils.showShort(this, getString(R.string.please_get_vcode_first));
				}
			} else {
				ToastUtils.showShort(this, getString(R.string.please_get_vcode_first));
			}
		}
	}


	@Override
	public void showAuthCodeResultView(String phone, UpdatePwd bean) {
		// A null reply is ignored; otherwise the server message is always toasted, and status 0
		// marks success.
		if (bean != null) {
			ToastUtils.showShort(this, bean.getMsg());
			if (bean.getStatus() == 0) {
				// On success the requested phone and returned user type are written under
				// forget_user_phone and forget_user_type for the later submit check; apply()
				// commits the write asynchronously.
				SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("forget_user_phone", phone);
				editor.putString("forget_user_type", bean.getUserType());
				editor.apply();
			}
		}
	}

	@Override
	public void showUpdatePwdResultView(UpdatePwd bean) {
		// The spinner is dismissed before the null check, so it does not stay up on an empty
		// reply.
		if (mProgressHud != null && mProgressHud.isShowing()) {
			mProgressHud.dismiss();
		}
		if (bean != null) {
			LogUtils.e("msg", bean.getMsg());
			ToastUtils.showShort(this, bean.getMsg());

			// Status 0 means the reset succeeded: the login screen opens and this activity
			// finishes; any other status leaves the form as typed.
			if (bean.getStatus() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, LoginRegisterActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void showNetErrorView(String msg) {
		// Dismisses the spinner before the base class handles the error display.
		if (mProgressHud != null && mProgressHud.isShowing()) {
			mProgressHud.dismiss();
		}
		super.showNetErrorView(msg);
	}

	@Override
	protected void setStatusBar() {
		super.setStatusBar();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer keeps onTick and onFinish from changing mGetCode after the activity
		// is destroyed.
		super.onDestroy();
		mPresenter.unSubscribe();
		mTimeCount.cancel();
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_forget_password;
	}

	/**
	 * Countdown on the get-code button: each tick disables clicks and shows the remaining whole
	 * seconds, and onFinish re-enables it with a retry label.
	 */
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long l) {
			mGetCode.setClickable(false);
			// Integer division truncates, so 59400 ms remaining displays as 59.
			mGetCode.setText("(" + l / 1000 + ") 秒后可重新发送");
		}

		@Override
		public void onFinish() {
			mGetCode.setClickable(true);
			mGetCode.setText("重新获取验证码");
		}
	}
}
