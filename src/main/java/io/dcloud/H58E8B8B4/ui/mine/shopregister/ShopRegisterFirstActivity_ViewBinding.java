/*
 * Looks up the four required views of ShopRegisterFirstActivity by id and stores them in its
 * fields, and clears them again in unbind. No click listeners are set here; the activity attaches
 * its own in initData. So unbind only nulls the fields and has no listeners to detach.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopRegisterFirstActivity_ViewBinding implements Unbinder {
  private ShopRegisterFirstActivity target;

  @UiThread
  public ShopRegisterFirstActivity_ViewBinding(ShopRegisterFirstActivity target) {
    // Searches the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterFirstActivity_ViewBinding(ShopRegisterFirstActivity target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_iphone, "field 'mPhoneEt'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRegisterFirstActivity target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTitleTv = null;
    target.mPhoneEt = null;
    target.mNextBtn = null;
  }
}
