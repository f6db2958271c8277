/*
 * Looks up the five views SettingNotificationActivity uses and assigns them to its fields. It
 * attaches no listeners, because the activity sets its own switch and back listeners. unbind
 * clears the fields and throws if called a second time.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class SettingNotificationActivity_ViewBinding implements Unbinder {
  private SettingNotificationActivity target;

  @UiThread
  public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target) {
    // Uses the activity's decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mSwitchAll = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'mSwitchAll'", SwitchCompat.class);
    target.mSwitchVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'mSwitchVoice'", SwitchCompat.class);
    target.mSwitchShake = Utils.findRequiredViewAsType(source, R.id.switch_zhendong, "field 'mSwitchShake'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackLayout = null;
    target.mSwitchAll = null;
    target.mSwitchVoice = null;
    target.mSwitchShake = null;
  }
}
