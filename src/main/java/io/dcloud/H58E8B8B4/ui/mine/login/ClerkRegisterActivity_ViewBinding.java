/*
 * Connects ClerkRegisterActivity to its layout with Butter Knife. The constructor looks up each
 * bound field by id, and it attaches debouncing click listeners to the back, terms and register
 * views that forward to target.onClick. Those three views are kept in fields so that unbind can
 * detach their listeners. unbind then clears the field references and the target, and it may be
 * called only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ClerkRegisterActivity_ViewBinding implements Unbinder {
  private ClerkRegisterActivity target;

  /**
   * view2131296723, view2131296978 and view2131296323 hold the back, terms and register views for
   * unbind.
   */
  private View view2131296723;

  private View view2131296978;

  private View view2131296323;

  @UiThread
  public ClerkRegisterActivity_ViewBinding(ClerkRegisterActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkRegisterActivity_ViewBinding(final ClerkRegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or has the wrong type, the lookup throws. The quoted text names the
    // field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPassword'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
    target.mMenId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mMenId'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so one tap on register
    // does not start two validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClerkRegisterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mAgainPwd = null;
    target.mMenId = null;
    target.mCheckBox = null;

    // Removing the listeners drops their references to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
