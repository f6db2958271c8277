/*
 * Wires a ShopRegisterActivity to its layout by looking up fourteen required views into the
 * activity's fields and attaching click handlers to seven views, then undoes both in unbind. The
 * constructor searches one root view for each id and casts the result to the field's widget type.
 * All seven click handlers forward to the same target.onClick, so the activity must tell the views
 * apart itself, for example by id. The clickable views are also kept in this object's own fields,
 * because unbind has to detach their listeners after the activity's fields are cleared. unbind may
 * run only once per binding.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopRegisterActivity_ViewBinding implements Unbinder {
  private ShopRegisterActivity target;

  /**
   * Holds the view that got a click listener, so unbind can detach it; the other View fields below
   * serve the same purpose.
   */
  private View mAreaView;

  private View mFirstImageView;

  private View mScaleView;

  private View mCityView;

  private View mDetailsView;

  private View mBackView;

  private View mNextView;

  @UiThread
  public ShopRegisterActivity_ViewBinding(ShopRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterActivity_ViewBinding(final ShopRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout or the view is not of the requested type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDianZhangPhone = Utils.findRequiredViewAsType(source, R.id.edit_dianzhang_phone, "field 'mDianZhangPhone'", EditText.class);
    target.mDianZhangName = Utils.findRequiredViewAsType(source, R.id.edit_dianzhang_name, "field 'mDianZhangName'", EditText.class);
    target.mPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'mPhoneTip'", TextView.class);
    target.mPhoneTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mPhoneTipLayout'", LinearLayout.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'mCompanyName'", EditText.class);
    target.mFenDianName = Utils.findRequiredViewAsType(source, R.id.edit_fendian_name, "field 'mFenDianName'", EditText.class);
    // Finding and casting are two steps here because the same view becomes both an activity field
    // and a click source; the bare View is what gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_area_select, "field 'mAreaName' and method 'onClick'");
    target.mAreaName = Utils.castView(view, R.id.tv_area_select, "field 'mAreaName'", TextView.class);
    mAreaView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopDetails = Utils.findRequiredViewAsType(source, R.id.edit_shop_details, "field 'mShopDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_first, "field 'mFirstImage' and method 'onClick'");
    target.mFirstImage = Utils.castView(view, R.id.img_first, "field 'mFirstImage'", ImageView.class);
    mFirstImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_size_select, "field 'mScaleName' and method 'onClick'");
    target.mScaleName = Utils.castView(view, R.id.tv_size_select, "field 'mScaleName'", TextView.class);
    mScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mCityTv' and method 'onClick'");
    target.mCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mCityTv'", TextView.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mDetailsTv' and method 'onClick'");
    target.mDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mDetailsTv'", TextView.class);
    mDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and next views get listeners only; no activity field refers to them, so this
    // binding is the only holder that can later detach their listeners.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "method 'onClick'");
    mNextView = view;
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
    ShopRegisterActivity target = this.target;
    // A second unbind finds target already null and throws, which catches a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding is marked
    // released.
    this.target = null;

    target.mTitle = null;
    target.mDianZhangPhone = null;
    target.mDianZhangName = null;
    target.mPhoneTip = null;
    target.mPhoneTipLayout = null;
    target.mCompanyName = null;
    target.mFenDianName = null;
    target.mAreaName = null;
    target.mShopDetails = null;
    target.mFirstImage = null;
    target.mContainer = null;
    target.mScaleName = null;
    target.mCityTv = null;
    target.mDetailsTv = null;

    // Detaching each listener drops the anonymous handler that still refers to the activity, so a
    // view outliving it cannot call onClick on a finished screen.
    mAreaView.setOnClickListener(null);
    mAreaView = null;
    mFirstImageView.setOnClickListener(null);
    mFirstImageView = null;
    mScaleView.setOnClickListener(null);
    mScaleView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mDetailsView.setOnClickListener(null);
    mDetailsView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
