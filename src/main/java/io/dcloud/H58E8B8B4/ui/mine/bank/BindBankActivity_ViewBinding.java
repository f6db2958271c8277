/*
 * Connects BindBankActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It attaches
 * debouncing click listeners to three views, all forwarding to the activity's onClick. unbind
 * undoes this by clearing the fields and listeners, and it can run only once per binding.
 */
package io.dcloud.H58E8B8B4.ui.mine.bank;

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

public class BindBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private BindBankActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners later.
   */
  private View view2131296315;

  private View view2131296723;

  private View view2131296303;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // Given only the activity, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mBankName'", EditText.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'mBankNumber'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mAuthCode'", EditText.class);
    // The get-code button is both a field and a click source, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    view2131296315 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to the
    // activity.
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
    view = Utils.findRequiredView(source, R.id.btn_add_confirm, "method 'onClick'");
    view2131296303 = view;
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
    BindBankActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mUserName = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mAuthCode = null;
    target.mGetCode = null;

    // Detaching the listeners stops these views from holding a reference to the activity.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
