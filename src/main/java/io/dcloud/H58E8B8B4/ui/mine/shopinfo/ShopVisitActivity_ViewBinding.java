/*
 * Binds the shop visit screen's layout views into the activity's fields and sends clicks on four
 * views to the activity's single onClick handler. The constructor looks up every view from a root
 * view, which defaults to the window's decor view. It assigns the fields and keeps the four
 * clickable views so that unbind can detach their listeners later. unbind undoes all of this, and
 * calling it a second time throws.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopVisitActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, so a non-null value means the
   * bindings are still live.
   */
  private ShopVisitActivity target;

  /**
   * These four view fields hold the views that get click listeners, so unbind can remove exactly
   * those listeners.
   */
  private View view2131296462;

  private View view2131296756;

  private View view2131296723;

  private View view2131296944;

  @UiThread
  public ShopVisitActivity_ViewBinding(ShopVisitActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitActivity_ViewBinding(final ShopVisitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEt'", EditText.class);
    target.mDianZhangNameTv = Utils.findRequiredViewAsType(source, R.id.tv_dizhang_name, "field 'mDianZhangNameTv'", TextView.class);
    target.mMenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_mendian_name, "field 'mMenDianTv'", TextView.class);
    target.mSelectCityTv = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
    target.mSelectDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    target.mShopDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_details, "field 'mShopDetailsTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhuEt'", EditText.class);
    // Lookup and cast are split here because the same view also needs a listener, and the message
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.ic_pic_add, "field 'mLocationPic' and method 'onClick'");
    target.mLocationPic = Utils.castView(view, R.id.ic_pic_add, "field 'mLocationPic'", ImageView.class);
    view2131296462 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view to onClick,
    // which has to tell the four sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_visit_confirm, "field 'mConfirmBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout and the demo text only get a click handler; no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_demo, "method 'onClick'");
    view2131296944 = view;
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
    ShopVisitActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mPhoneEt = null;
    target.mDianZhangNameTv = null;
    target.mMenDianTv = null;
    target.mSelectCityTv = null;
    target.mSelectDetailsTv = null;
    target.mShopDetailsTv = null;
    target.mLocationTv = null;
    target.mBeiZhuEt = null;
    target.mLocationPic = null;
    target.mContainer = null;
    target.mConfirmBtn = null;
    target.mRightLayout = null;

    // Each listener captures target, so removing it cuts the path from these views back to the
    // activity.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
  }
}
