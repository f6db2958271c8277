/*
 * Binds GuideActivity's annotated view fields by looking up each id under a root view, and unbind
 * sets them back to null; unbind can run only once per binding.
 */
package io.dcloud.H58E8B8B4.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mGuideViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideViewPager'", ViewPager.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_guide_content, "field 'mContentTv'", TextView.class);
    target.mDotContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'mDotContainerLayout'", LinearLayout.class);
    target.mGuideBtn = Utils.findRequiredViewAsType(source, R.id.btn_guide_open, "field 'mGuideBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideViewPager = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mDotContainerLayout = null;
    target.mGuideBtn = null;
  }
}
