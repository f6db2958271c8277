/*
 * Looks up the seven views annotated in MainActivity, assigns them to its fields and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type, so the
 * layout must contain all seven.
 */
package io.dcloud.H58E8B8B4.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread public MainActivity_ViewBinding(MainActivity target) {
    // Given only the activity, views are searched from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContent'",
        FrameLayout.class);
    target.mBottomBar =
        Utils.findRequiredViewAsType(source, R.id.rdoGrp_bottomBar, "field 'mBottomBar'",
            RadioGroup.class);
    target.mHouseBtn =
        Utils.findRequiredViewAsType(source, R.id.rdoBtn_house, "field 'mHouseBtn'",
            RadioButton.class);
    target.mClientBtn =
        Utils.findRequiredViewAsType(source, R.id.rdoBtn_client, "field 'mClientBtn'",
            RadioButton.class);
    target.mMessageBtn =
        Utils.findRequiredViewAsType(source, R.id.rdoBtn_message, "field 'mMessageBtn'",
            RadioButton.class);
    target.mMineBtn =
        Utils.findRequiredViewAsType(source, R.id.rdoBtn_mine, "field 'mMineBtn'",
            RadioButton.class);
    target.mShopBtn =
        Utils.findRequiredViewAsType(source, R.id.rdoBtn_shop, "field 'mShopBtn'",
            RadioButton.class);
  }

  @Override @CallSuper public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mBottomBar = null;
    target.mHouseBtn = null;
    target.mClientBtn = null;
    target.mMessageBtn = null;
    target.mMineBtn = null;
    target.mShopBtn = null;
  }
}
