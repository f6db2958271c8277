/*
 * Connects BusinessDetailsActivity's annotated view fields to views found by id in a source view.
 * The constructor assigns all seven fields, and unbind sets them back to null. The binder keeps
 * the target only until unbind runs, so a second unbind throws.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  private BusinessDetailsActivity target;

  /**
   * Uses the window's decor view as the source, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.business_details, "field 'mTitle'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
    target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_webview_head, "field 'mHeadLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailsActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;
    target.mBackLayout = null;
    target.mShareLayout = null;
    target.video_fullView = null;
    target.mHeadLayout = null;
    target.mProgressBar = null;
  }
}
