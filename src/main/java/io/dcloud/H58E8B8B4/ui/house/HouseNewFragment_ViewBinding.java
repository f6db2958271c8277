/*
 * Fills a fragment's fields with fourteen views found under the root view passed in: several
 * layouts, a button, an image button, a GIF view, an edit field, a text view, a recycler list, a
 * swipe-refresh container and one untyped view. No listeners are attached, so any event handling
 * has to be set up by the fragment itself. unbind nulls the same fourteen fields and works only
 * once per instance.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;

public class HouseNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private HouseNewFragment target;

  /**
   * Only this constructor exists, so the fragment must pass its own inflated root view. Binding
   * has to happen after inflation and before any bound field is read.
   */
  @UiThread
  public HouseNewFragment_ViewBinding(HouseNewFragment target, View source) {
    this.target = target;

    // Every lookup is required: if any of these ids is missing under source, the constructor
    // throws, and the fields assigned before it stay set.
    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifView.class);
    target.mPopBannerBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn_pop, "field 'mPopBannerBtn'", ImageButton.class);
    target.mSearchName = Utils.findRequiredViewAsType(source, R.id.et_house_name, "field 'mSearchName'", EditText.class);
    // Bound as a plain View with no type check, so a view of any class under this id is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.line_bottom, "field 'mLine'");
    target.mSearchDisc = Utils.findRequiredViewAsType(source, R.id.tv_search_disc, "field 'mSearchDisc'", TextView.class);
    target.mHouseListView = Utils.findRequiredViewAsType(source, R.id.rcy_house_list, "field 'mHouseListView'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.rly_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mSearchLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_left, "field 'mSearchLeftLayout'", LinearLayout.class);
    target.mSearchCenterLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_center, "field 'mSearchCenterLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_self, "field 'mTopSearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that runs
    // after unbind must not use them.
    target.mLoadFailLayout = null;
    target.mRetryBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
    target.mPopBannerBtn = null;
    target.mSearchName = null;
    target.mLine = null;
    target.mSearchDisc = null;
    target.mHouseListView = null;
    target.mSearchLayout = null;
    target.mSearchLeftLayout = null;
    target.mSearchCenterLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mTopSearchLayout = null;
  }
}
