/*
 * Binds MyAccountActivity's five TextViews and routes taps on the back area, the right header area
 * and the apply button to its onClick. unbind clears every field and listener it set.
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

/**
 * Keeps the clicked views in fields so unbind can remove their listeners later.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View rlyBackView;
  private View rlyRightView;
  private View btnApplyTixianView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // With no root given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view is not a TextView, so a
    // layout change fails at bind time rather than later.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyTv'", TextView.class);
    target.mBidMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_bid_money, "field 'mBidMoneyTv'", TextView.class);
    target.mLimitMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'mLimitMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // All three views call the same onClick, which tells them apart by id; the debouncing listener
    // drops a tap that arrives before the next frame after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_tixian, "method 'onClick'");
    btnApplyTixianView = view;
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
    MyAccountActivity target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding views after unbinding.
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mTotalMoneyTv = null;
    target.mBidMoneyTv = null;
    target.mLimitMoneyTv = null;

    // Removing the listeners drops the anonymous listeners, which reference the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    btnApplyTixianView.setOnClickListener(null);
    btnApplyTixianView = null;
  }
}
