/*
 * Binds SettingUpdatePwdActivity's three password fields and its title. It routes the back and
 * update views to the activity's onClick through DebouncingOnClickListener, and keeps both views
 * so unbind can detach their listeners. A second call to unbind throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class SettingUpdatePwdActivity_ViewBinding implements Unbinder {
  private SettingUpdatePwdActivity target;

  /**
   * Kept only so unbind can clear this view's click listener.
   */
  private View view2131296723;

  private View view2131296331;

  @UiThread
  public SettingUpdatePwdActivity_ViewBinding(SettingUpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its onClick.
   */
  @UiThread
  public SettingUpdatePwdActivity_ViewBinding(final SettingUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mNewPwd'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    view2131296331 = view;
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
    SettingUpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mAgainPwd = null;
    target.mTitle = null;

    // Listeners are removed before the fields are dropped, so the views stop referring to the
    // activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
