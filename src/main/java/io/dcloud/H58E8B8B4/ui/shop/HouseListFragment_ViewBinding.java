/*
 * Connects HouseListFragment's annotated view fields to the views in its inflated layout and
 * clears them again on unbind. The constructor looks up each id under source and casts the view to
 * the field's type. unbind nulls the same six fields and is allowed only once.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class HouseListFragment_ViewBinding implements Unbinder {
  private HouseListFragment target;

  @UiThread
  public HouseListFragment_ViewBinding(HouseListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHouseListView = Utils.findRequiredViewAsType(source, R.id.rcy_message_list, "field 'mHouseListView'", RecyclerView.class);
    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.mSwipeRefreshLayout = null;
    target.mHouseListView = null;
    target.mLoadFailLayout = null;
    target.mRetryBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
  }
}
