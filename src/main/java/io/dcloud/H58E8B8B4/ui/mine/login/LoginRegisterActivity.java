/*
 * Container screen with login and register tabs that swap a new LoginFragment or RegisterFragment
 * into fly_content and recolor the titles and indicators to mark the active tab. The launch
 * intent's from extra decides how the screen closes: with update_pwd, close and back open
 * MainActivity, and otherwise they set RESULT_CLOSE or RESULT_FINISH for the caller. Every finish
 * plays a bottom-out animation.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

public class LoginRegisterActivity extends BaseActivity {
	/**
	 * Result codes 16 and 17 let the caller tell the close button (RESULT_CLOSE) from a back press
	 * (RESULT_FINISH).
	 */
	public static final int RESULT_CLOSE = 0x10;
	public static final int RESULT_FINISH = 0x11;
	@BindView(R.id.tv_login_title)
	TextView mLoginTitle;
	@BindView(R.id.tv_register_title)
	TextView mRegisterTitle;
	@BindView(R.id.tv_login_indicator)
	TextView mLoginIndicator;
	@BindView(R.id.tv_register_indicator)
	TextView mRegisterIndicator;
	@BindView(R.id.ll_login)
	LinearLayout mLoginLayout;
	@BindView(R.id.fly_content)
	FrameLayout mContentLayout;

	public static void start(Context context) {
		context.startActivity(new Intent(context, LoginRegisterActivity.class));
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_login_register_main;
	}

	@Override
	public void initView() {
		// A simulated click on the login tab makes the screen open with LoginFragment shown and
		// its tab highlighted.
		mLoginLayout.performClick();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent with from=register switches back to the login tab; setIntent is not called,
		// so getIntent() in onClick and onBackPressed still returns the launch intent.
		if (intent != null) {
			if (intent.hasExtra("from")) {
				if (intent.getStringExtra("from").equals("register"))
					mLoginLayout.performClick();
			}
		}
	}

	@OnClick({R.id.ll_login, R.id.ll_register, R.id.tv_close})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_close:
				// For update_pwd the close button starts MainActivity but leaves this activity
				// open; otherwise it returns RESULT_CLOSE and finishes.
				if (getIntent().hasExtra("from")
						&& getIntent().getStringExtra("from").equals("update_pwd")) {
					startActivity(new Intent(this, MainActivity.class));
				} else {
					setResult(RESULT_CLOSE);
					finish();
				}
				break;
			case R.id.ll_login:
				mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
				mLoginIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.font_house_red));

				mRegisterIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_2));
				mRegisterTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_black));

				// replace always installs a fresh fragment, so reselecting a tab discards what was
				// typed in it; nothing is added to the back stack.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fly_content, LoginFragment.newInstance())
						.commit();
				break;
			case R.id.ll_register:
				mRegisterTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
				mRegisterIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.font_house_red));

				mLoginIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_2));
				mLoginTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_black));

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fly_content, RegisterFragment.newInstance())
						.commit();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// With update_pwd, back opens MainActivity and then still closes this screen through
		// super.onBackPressed.
		if (getIntent().hasExtra("from")
				&& getIntent().getStringExtra("from").equals("update_pwd")) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			setResult(RESULT_FINISH);
		}

		super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the exit animation applies to every finish, including those
		// from back and close.
		overridePendingTransition(R.anim.anim_no, R.anim.push_bottom_out);
	}
}
