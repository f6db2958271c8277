/*
 * Binds the eight annotated view fields of HeadLineFragment to views found by id under a given
 * root view, and later clears them. The constructor fills each field, and unbind sets them back to
 * null, so the fragment must not touch those views after unbinding. Each lookup is checked against
 * the field's declared type.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class HeadLineFragment_ViewBinding implements Unbinder {
  private HeadLineFragment target;

  @UiThread
  public HeadLineFragment_ViewBinding(HeadLineFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifView.class);
    target.mHeadLineListView = Utils.findRequiredViewAsType(source, R.id.rcy_headline_list, "field 'mHeadLineListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadLineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mLoadFailLayout = null;
    target.mRetryBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
    target.mHeadLineListView = null;
    target.mSwipeRefreshLayout = null;
    target.mBackLayout = null;
    target.mTitleTv = null;
  }
}
