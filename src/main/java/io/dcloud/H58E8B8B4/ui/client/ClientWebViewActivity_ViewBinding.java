/*
 * Binds the activity's title text view and web view by resource id and sends clicks on the back
 * area to the activity's onClick. The constructor fills the activity's fields and keeps the
 * clicked view, and unbind clears both again and removes the listener. unbind works only once.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;

public class ClientWebViewActivity_ViewBinding implements Unbinder {
  private ClientWebViewActivity target;

  private View view2131296723;

  @UiThread
  public ClientWebViewActivity_ViewBinding(ClientWebViewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientWebViewActivity_ViewBinding(final ClientWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The back area is bound only for its click and not stored on the activity, so its reference
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientWebViewActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer references it.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
