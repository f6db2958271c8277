/*
 * Links the poster screen's title, web view and progress bar fields and its back-button handler to
 * views in its layout, and undoes that link on unbind. Each required view is looked up by id and
 * type-checked, so a missing or mistyped view fails at bind time. The back view is kept in a field
 * so that unbind can detach its listener.
 */
package io.dcloud.H58E8B8B4.ui.house.poster;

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

public class MyPosterWebActivity_ViewBinding implements Unbinder {
  private MyPosterWebActivity target;

  private View view2131296723;

  @UiThread
  public MyPosterWebActivity_ViewBinding(MyPosterWebActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPosterWebActivity_ViewBinding(final MyPosterWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    // Taps are debounced before reaching onClick, which steps back through web history or closes
    // the screen.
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
    MyPosterWebActivity target = this.target;
    // Binding can be cleared only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Detaching the listener drops the last reference the click handler holds to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
