/*
 * Binds the activity's web view and loading progress bar by view id, looking them up under the
 * window's decor view or a given root, and clears both fields again on unbind. Binding must happen
 * after the activity's layout is set so that both required views exist.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class BusinessSearchActivity_ViewBinding implements Unbinder {
  private BusinessSearchActivity target;

  @UiThread
  public BusinessSearchActivity_ViewBinding(BusinessSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessSearchActivity_ViewBinding(BusinessSearchActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessSearchActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
