/*
 * Connects ForgetPwdActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it into the activity field, and attaches a debouncing
 * listener that forwards clicks on the get-code, back and confirm views to the activity's onClick.
 * unbind reverses this exactly once, clearing the fields and listeners so the activity's views are
 * no longer referenced from here.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The three view fields hold the get-code button, the back row and the confirm button, in that
   * order, so unbind can detach their listeners.
   */
  private View view2131296315;

  private View view2131296723;

  private View view2131296310;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPassword'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
    // The get-code button is both a bound field and a click target, so it is looked up once and
    // then cast; a missing id fails with an exception naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296310 = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhone = null;
    target.mCode = null;
    target.mPassword = null;
    target.mAgainPwd = null;
    target.mGetCode = null;

    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
