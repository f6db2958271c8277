/*
 * Fills MineWebInnerActivity's title and web view fields from the layout and forwards taps on
 * rly_back to its onClick; unbind undoes both and may run once only.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;

/**
 * Binds the title and web view of MineWebInnerActivity and sends back clicks to its onClick.
 */
public class MineWebInnerActivity_ViewBinding implements Unbinder {
  private MineWebInnerActivity target;

  /**
   * Kept only so unbind can detach the back listener; the activity has no field for this view.
   */
  private View rlyBackView;

  @UiThread
  public MineWebInnerActivity_ViewBinding(MineWebInnerActivity target) {
    // Searches the whole window, so the activity's content must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebInnerActivity_ViewBinding(final MineWebInnerActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    rlyBackView = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebInnerActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
