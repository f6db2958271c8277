/*
 * Connects a MyBankActivity's view fields to views in its layout and sends clicks on three of
 * those views to the activity's onClick, then undoes both in unbind. The constructor looks up each
 * view by id under a root view, casts it to the field's type, and keeps the three clickable views
 * so unbind can later detach their listeners. unbind may run only once, because it clears target
 * first and a second call then throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.mine.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.swipedelmenulayout.SwipeMenuLayout;

import io.dcloud.H58E8B8B4.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * Each of these three fields keeps one clickable view (right-hand layout, unbind button, back
   * layout) only so unbind can remove its listener.
   */
  private View view2131296756;

  private View view2131296330;

  private View view2131296723;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    // The window's decor view is the lookup root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails the lookup, and the quoted field description
    // is used in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    view2131296756 = view;
    // All three listeners call the same onClick, so the activity must tell the views apart by id;
    // the debouncing base class drops a repeat click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnbindLayout = Utils.findRequiredViewAsType(source, R.id.ll_unbind_layout, "field 'mUnbindLayout'", LinearLayout.class);
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnBind' and method 'onClick'");
    target.mBtnUnBind = Utils.castView(view, R.id.btn_unbind, "field 'mBtnUnBind'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnbindTip = Utils.findRequiredViewAsType(source, R.id.tv_unbind_tip, "field 'mUnbindTip'", TextView.class);
    // The back layout gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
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
    MyBankActivity target = this.target;
    // target is nulled before the fields are cleared, which is what makes a second unbind call
    // throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRightLayout = null;
    target.mUnbindLayout = null;
    target.mSwipeMenuLayout = null;
    target.mBankName = null;
    target.mBankNumber = null;
    target.mBtnUnBind = null;
    target.mUnbindTip = null;

    // Each anonymous listener holds the activity, so its listener is removed before the view
    // reference is dropped.
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
