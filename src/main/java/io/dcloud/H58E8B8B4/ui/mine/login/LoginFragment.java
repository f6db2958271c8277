/*
 * Phone-and-password login form shown inside LoginRegisterActivity. The login button validates the
 * fields, checks connectivity, shows a spinner and, 500 ms later, passes the phone, password and
 * client id to LoginPresenter; the forgot-password link opens ForgetPwdActivity. The presenter
 * reports back through showLoginResultView or showNetErrorView, and both dismiss the spinner.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.EditTextUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.LoginContract;
import io.dcloud.H58E8B8B4.presenter.mine.LoginPresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

public class LoginFragment extends BaseFragment implements LoginContract.View {
	@BindView(R.id.edit_phone)
	EditText mPhone;
	@BindView(R.id.edit_password)
	EditText mPassWord;
	private LoginContract.Presenter mPresenter;
	private KProgressHUD mProgressHud;

	public LoginFragment() {
	}

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	@Override
	public int getResLayoutId() {
		return R.layout.fragment_login_layout;
	}

	@Override
	public void initView(View view) {
		mPresenter = new LoginPresenter(this);
		mProgressHud = KProgressHUD.create(getActivity())
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		EditTextUtils.setEditTextInputType(mPhone);
	}

	@OnClick({R.id.btn_login, R.id.tv_forget_pwd})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				goLogin();
				break;
			case R.id.tv_forget_pwd:
				Intent intent = new Intent();
				intent.setClass(getActivity(), ForgetPwdActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Unlike the reset screen, the phone is only checked for emptiness, not length or format; the
	 * password must be 6 to 20 characters inclusive, so 5 fails and 20 passes. The network check
	 * comes only after validation.
	 */
	private void goLogin() {
		if (StringUtils.isEmpty("" + mPhone.getText())) {
			ToastUtils.showShort(getActivity(), getString(R.string.phone_not_empty));
		} else if (StringUtils.isEmpty("" + mPassWord.getText())) {
			ToastUtils.showShort(getActivity(), getString(R.string.pwd_not_empty));
		} else if (mPassWord.getText().toString().length() < 6
				|| mPassWord.getText().length() > 20) {
			ToastUtils.showShort(getActivity(), getString(R.string.pwd_length_not_correct));
		} else {
			if (NetWorkUtil.isNetConnected(getActivity())) {
				if (mProgressHud != null) {
					mProgressHud.show();
				}
				// The fields and the client id are read when the delayed Runnable fires, so edits
				// made during the 500 ms are what get sent.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPresenter.onLogin(mPhone.getText().toString(), mPassWord.getText().toString(),
								UserInfoUtils.getClientId(getActivity()));
					}
				}, 500);
			} else {
				ToastUtils.showShort(getActivity(), getString(R.string.net_not_connected));
			}
		}
	}

	@Override
	public void showLoginResultView(int status, String msg) {
		if (mProgressHud != null && mProgressHud.isShowing()) {
			mProgressHud.dismiss();
		}
		ToastUtils.showShort(getActivity(), msg);
		// Status 0 is success: a local app.login.receiver broadcast goes out, and MainActivity
		// opens carrying the host activity's which_fragment extra when present; the host is not
		// finished here. Any other status only shows the message.
		if (status == 0) {
			LocalBroadcastManager.getInstance(getActivity())
					.sendBroadcast(new Intent("app.login.receiver"));
			Intent intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			if (getActivity().getIntent().hasExtra("which_fragment")) {
				intent.putExtra("which_fragment", getActivity().getIntent().getStringExtra("which_fragment"));
			}
			startActivity(intent);
		}
	}


	@Override
	public void showNetErrorView(String msg) {
		// The base error handling runs first, then the spinner is dismissed if it is still
		// showing.
		super.showNetErrorView(msg);
		if (mProgressHud != null && mProgressHud.isShowing()) {
			mProgressHud.dismiss();
		}
	}


}
