/*
 * Connects a LoginRegisterActivity to its layout. The constructor looks up each required view by
 * id and stores the title, indicator, content and login views into the activity's fields. It also
 * routes clicks on the login tab, the register tab and the close button to the activity's single
 * onClick. unbind reverses this once, clearing the fields and detaching the listeners so the views
 * no longer hold the activity.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  private View llLoginView;

  private View llRegisterView;

  private View tvCloseView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type; the quoted text names the field
    // in that error.
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mLoginTitle'", TextView.class);
    target.mLoginIndicator = Utils.findRequiredViewAsType(source, R.id.tv_login_indicator, "field 'mLoginIndicator'", TextView.class);
    target.mRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'mRegisterTitle'", TextView.class);
    target.mRegisterIndicator = Utils.findRequiredViewAsType(source, R.id.tv_register_indicator, "field 'mRegisterIndicator'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContentLayout'", FrameLayout.class);
    // ll_login is both a field and a click source, so it is found once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLoginLayout' and method 'onClick'");
    target.mLoginLayout = Utils.castView(view, R.id.ll_login, "field 'mLoginLayout'", LinearLayout.class);
    llLoginView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register tab and the close button have no activity field; only their references are kept
    // here, so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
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
    LoginRegisterActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTitle = null;
    target.mLoginIndicator = null;
    target.mRegisterTitle = null;
    target.mRegisterIndicator = null;
    target.mContentLayout = null;
    target.mLoginLayout = null;

    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
