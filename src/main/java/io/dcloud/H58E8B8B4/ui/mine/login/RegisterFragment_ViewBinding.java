/*
 * Attaches RegisterFragment's click handling to a root view. Both register buttons are looked up
 * by id and given debouncing listeners that call the fragment's onClick, and unbind detaches them.
 * No fragment fields are bound, so the fragment keeps no view references from here.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View imgBtnMendianView;

  private View imgBtnYewuyuanView;

  /**
   * Takes the root view explicitly because a fragment has no window of its own to search.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the button id is missing from the root, so a layout without
    // either button fails at bind time.
    view = Utils.findRequiredView(source, R.id.imgBtn_register_mendian, "method 'onClick'");
    imgBtnMendianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_register_yewuyuan, "method 'onClick'");
    imgBtnYewuyuanView = view;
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
    // Nulling target before the views makes a repeated unbind throw here, before it reaches the
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    imgBtnMendianView.setOnClickListener(null);
    imgBtnMendianView = null;
    imgBtnYewuyuanView.setOnClickListener(null);
    imgBtnYewuyuanView = null;
  }
}
