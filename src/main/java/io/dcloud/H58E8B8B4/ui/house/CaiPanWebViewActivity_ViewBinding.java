/*
 * Binds the views and the back click of CaiPanWebViewActivity. The constructor looks up tv_title,
 * web_view and my_progressBar into the activity's fields and wires rly_back to its onClick; unbind
 * clears all of them. Each lookup throws if the layout lacks the id. unbind works once; a second
 * call throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class CaiPanWebViewActivity_ViewBinding implements Unbinder {
  private CaiPanWebViewActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View view2131296723;

  @UiThread
  public CaiPanWebViewActivity_ViewBinding(CaiPanWebViewActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiPanWebViewActivity_ViewBinding(final CaiPanWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields are assigned directly, so they must not be private in the activity.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiPanWebViewActivity target = this.target;
    // A second call finds target null and stops here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so only one unbind gets past the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
