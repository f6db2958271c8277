/*
 * Binds SearchActivity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup through Utils.findRequiredViewAsType fails when the id is missing or the view has another
 * type, so the layout must contain all eight views. unbind drops the activity reference first, so
 * a second call throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field names only feed the error text of a failed lookup.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_house_name, "field 'mEditText'", EditText.class);
    target.mHouseListView = Utils.findRequiredViewAsType(source, R.id.search_rcy, "field 'mHouseListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity holds none of them after unbind.
    target.tvCancel = null;
    target.mEditText = null;
    target.mHouseListView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadFailLayout = null;
    target.mRetryBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
  }
}
