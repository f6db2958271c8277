/*
 * Binds ConfirmWithdrawActivity's title and money views and routes taps on the back area and
 * submit button to its onClick. unbind undoes both so the views stop referring to the activity.
 */
package io.dcloud.H58E8B8B4.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ConfirmWithdrawActivity_ViewBinding implements Unbinder {
  private ConfirmWithdrawActivity target;

  private View rlyBackView;
  private View btnSubmitView;

  @UiThread
  public ConfirmWithdrawActivity_ViewBinding(ConfirmWithdrawActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmWithdrawActivity_ViewBinding(final ConfirmWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener drops a tap that arrives before the next frame after a previous
    // one, which limits double submits; both views share the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    ConfirmWithdrawActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMoneyTv = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
