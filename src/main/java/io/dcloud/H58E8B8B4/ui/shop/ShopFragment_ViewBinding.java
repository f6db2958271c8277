/*
 * Assigns ShopFragment's pager, segment control and search bar from the given root view by id, and
 * nulls them on unbind. Each lookup fails when the id is missing or the view has another type.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.NoViewPager;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shop_vp, "field 'mViewPager'", NoViewPager.class);
    target.mSegmentControlView = Utils.findRequiredViewAsType(source, R.id.shop_seg, "field 'mSegmentControlView'", SegmentControlView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rly_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // target also marks the bound state: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSegmentControlView = null;
    target.rlSearch = null;
  }
}
