/*
 * Looks up the shop-visit-add screen's views, stores them in the activity's fields, and sends
 * clicks on five of those views to the activity's single onClick method. unbind later clears
 * everything again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each clickable view is also kept in its own field
 * here, so unbind can detach its listener. unbind may run only once, because a second call throws.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopVisitAddActivity_ViewBinding implements Unbinder {
  private ShopVisitAddActivity target;

  /**
   * Keeps the select-city view so unbind can remove its click listener; the other view-holding
   * fields below do the same for their own views.
   */
  private View view2131296975;

  private View view2131296976;

  private View view2131296723;

  private View view2131296944;

  private View view2131296462;

  @UiThread
  public ShopVisitAddActivity_ViewBinding(ShopVisitAddActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitAddActivity_ViewBinding(final ShopVisitAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_dianzhang_phone, "field 'mPhoneEt'", EditText.class);
    target.mDianZhangNameEt = Utils.findRequiredViewAsType(source, R.id.et_dianzhang_name, "field 'mDianZhangNameEt'", EditText.class);
    target.mShopNameEt = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mShopNameEt'", EditText.class);
    target.mFendianNameEt = Utils.findRequiredViewAsType(source, R.id.et_fendian_name, "field 'mFendianNameEt'", EditText.class);
    // This view both fills a field and gets a listener, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mSelectCityTv' and method 'onClick'");
    target.mSelectCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
    view2131296975 = view;
    // Every listener here passes the clicked view to the same target.onClick, which must tell the
    // views apart by id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mSelectDetailsTv' and method 'onClick'");
    target.mSelectDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopDetailsEt = Utils.findRequiredViewAsType(source, R.id.et_shop_details, "field 'mShopDetailsEt'", EditText.class);
    target.mGenJinEt = Utils.findRequiredViewAsType(source, R.id.et_genjin_detials, "field 'mGenJinEt'", EditText.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mVisitBtn = Utils.findRequiredViewAsType(source, R.id.btn_visit_next, "field 'mVisitBtn'", Button.class);
    // The back row, demo link and add-picture icon only get a listener and fill no field of the
    // activity.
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
    view = Utils.findRequiredView(source, R.id.ic_pic_add, "method 'onClick'");
    view2131296462 = view;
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
    ShopVisitAddActivity target = this.target;
    // Guards against a second unbind, since the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPhoneEt = null;
    target.mDianZhangNameEt = null;
    target.mShopNameEt = null;
    target.mFendianNameEt = null;
    target.mSelectCityTv = null;
    target.mSelectDetailsTv = null;
    target.mShopDetailsEt = null;
    target.mGenJinEt = null;
    target.mLocationTv = null;
    target.mContainer = null;
    target.mVisitBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer hold it after unbind.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
