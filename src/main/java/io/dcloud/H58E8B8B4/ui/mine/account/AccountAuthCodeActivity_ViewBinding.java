/*
 * Fills AccountAuthCodeActivity's title, input and get-code button fields from the layout. Taps on
 * back, get-code and next go through one debouncing listener to the activity's onClick. unbind
 * clears the fields, detaches the three listeners and may run only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

/**
 * Binds the title, code input and get-code button, and sends back, get-code and next clicks to
 * AccountAuthCodeActivity.onClick.
 */
public class AccountAuthCodeActivity_ViewBinding implements Unbinder {
  private AccountAuthCodeActivity target;

  private View rlyBackView;
  private View btnGetCodeView;
  private View btnNextView;

  @UiThread
  public AccountAuthCodeActivity_ViewBinding(AccountAuthCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAuthCodeActivity_ViewBinding(final AccountAuthCodeActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mAuthCode'", EditText.class);
    // The get-code view is looked up once and serves both as the mGetCode field and as a click
    // target, which is why its description names both.
    btnGetCodeView = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    // castView throws if the view found for btn_get_code is not a Button.
    target.mGetCode = Utils.castView(btnGetCodeView, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // One listener instance serves all three views, because each tap goes to the same onClick,
    // which tells them apart by id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    btnGetCodeView.setOnClickListener(listener);
    rlyBackView.setOnClickListener(listener);
    btnNextView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAuthCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAuthCode = null;
    target.mGetCode = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
