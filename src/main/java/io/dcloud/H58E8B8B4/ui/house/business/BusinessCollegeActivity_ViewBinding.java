/*
 * Wires BusinessCollegeActivity's annotated fields and click handler to views from its layout. The
 * constructor finds each required view in a source view, casts it, assigns it, and routes clicks
 * on the search and back views to the activity's onClick. unbind reverses this once, clearing the
 * fields and detaching both listeners.
 */
package io.dcloud.H58E8B8B4.ui.house.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.HProgressBarLoading;

public class BusinessCollegeActivity_ViewBinding implements Unbinder {
  private BusinessCollegeActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131296542;

  private View view2131296723;

  @UiThread
  public BusinessCollegeActivity_ViewBinding(BusinessCollegeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCollegeActivity_ViewBinding(final BusinessCollegeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent, and the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_college_search, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.ll_college_search, "field 'mSearchLayout'", LinearLayout.class);
    view2131296542 = view;
    // Debouncing drops a repeated click that arrives before the previous one is handled, so a
    // quick double tap cannot open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollegeActivity target = this.target;
    // A second unbind fails fast rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mBackLayout = null;
    target.mWebView = null;
    target.mProgressBar = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
