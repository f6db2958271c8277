/*
 * Connects SettingActivity's two TextViews and seven clickable views. The two-argument constructor
 * finds each view in a source view, assigns the text views to the activity's fields, and routes
 * every click through a DebouncingOnClickListener to target.onClick. The one-argument constructor
 * uses the activity window's decor view as the source. unbind undoes all of this and may run only
 * once per instance.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131296319;

  private View view2131296588;

  private View view2131296576;

  private View view2131296723;

  private View view2131296584;

  private View view2131296332;

  private View view2131296589;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
    view2131296319 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_update_pwd, "method 'onClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_notification, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_version_update, "method 'onClick'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_versionRecord, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw instead of touching views that are already
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mVersionName = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
