/*
 * Connects LoginFragment's phone and password fields and its onClick to views under the given
 * root; the login button and the forgot-password text each get a debouncing listener that forwards
 * to onClick. unbind, allowed once, clears both fields and detaches both listeners.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These two fields keep the login button and forgot-password view so unbind can remove their
   * listeners.
   */
  private View view2131296318;

  private View view2131296895;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassWord = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
  }
}
