/*
 * Binds the poster list activity's title, right text, web view, right layout and progress bar
 * fields to views found under a root view. Clicks on the right and back layouts are routed to the
 * activity's onClick through debouncing listeners. The binding keeps the target and both clickable
 * views so that unbind can null the fields and detach the listeners. A second unbind throws
 * because the target has already been cleared.
 */
package io.dcloud.H58E8B8B4.ui.house.poster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class PosterListWebActivity_ViewBinding implements Unbinder {
  private PosterListWebActivity target;

  private View view2131296723;

  private View view2131296756;

  @UiThread
  public PosterListWebActivity_ViewBinding(PosterListWebActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterListWebActivity_ViewBinding(final PosterListWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    view2131296756 = view;
    // Clicks pass through the library's debouncing listener, which suppresses rapid repeat clicks
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    // The back layout has no field, so it is looked up only to attach the click listener.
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
    PosterListWebActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mWebView = null;
    target.mRightLayout = null;
    target.mProgressBar = null;

    // Listeners are removed so that the retained views no longer call back into the activity after
    // unbinding.
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
