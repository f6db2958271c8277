/*
 * Sets MineWebActivity's annotated fields from views found under a root view, and fails with a
 * message naming the field if a required view is missing or has the wrong type. The back layout
 * also gets a debouncing click listener that calls the activity's onClick. unbind sets every bound
 * field to null and removes that listener; it can run only once.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class MineWebActivity_ViewBinding implements Unbinder {
  private MineWebActivity target;

  private View mBackView;

  @UiThread
  public MineWebActivity_ViewBinding(MineWebActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebActivity_ViewBinding(final MineWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_top, "field 'mTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener later.
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mBackLayout = null;
    target.mTitleTv = null;
    target.mWebView = null;
    target.mProgressBar = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
