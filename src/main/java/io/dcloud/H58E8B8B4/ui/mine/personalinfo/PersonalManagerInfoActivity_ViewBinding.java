/*
 * Looks up the activity's annotated views in its layout and assigns them to its fields. It wires
 * nine clickable views to the activity's single onClick handler and undoes all of this in unbind.
 * Each click-bound view is kept in its own field so its listener can be removed later, and a
 * nulled target marks the binding as already cleared.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.CircleImageView;

import io.dcloud.H58E8B8B4.R;

public class PersonalManagerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private PersonalManagerInfoActivity target;

  /**
   * Each of these fields holds one click-bound view, so unbind can detach its listener without
   * searching the layout again.
   */
  private View view2131296723;

  private View view2131296566;

  private View view2131296555;

  private View view2131296598;

  private View view2131296599;

  private View view2131296574;

  private View view2131296620;

  private View view2131296618;

  private View view2131296622;

  @UiThread
  public PersonalManagerInfoActivity_ViewBinding(PersonalManagerInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalManagerInfoActivity_ViewBinding(final PersonalManagerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAddPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_pic_layout, "field 'mAddPicLayout'", LinearLayout.class);
    // The invite row is both a field and a click target: it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_invite_layout, "field 'mInviteLayout' and method 'onClick'");
    target.mInviteLayout = Utils.castView(view, R.id.ll_invite_layout, "field 'mInviteLayout'", LinearLayout.class);
    view2131296566 = view;
    // The debouncing listener guards against rapid repeated clicks; each click is forwarded with
    // its view so onClick can branch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
    target.mStoreIdTv = Utils.findRequiredViewAsType(source, R.id.tv_stores_id, "field 'mStoreIdTv'", TextView.class);
    target.mHouseTipTv = Utils.findRequiredViewAsType(source, R.id.tv_house_tip, "field 'mHouseTipTv'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadView'", CircleImageView.class);
    target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'mShopIdTv'", TextView.class);
    target.mShopFenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fendian, "field 'mShopFenDianTv'", TextView.class);
    target.mShopDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_details, "field 'mShopDetailsTv'", TextView.class);
    target.mShopCityTv = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mShopCityTv'", TextView.class);
    target.mSelectDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    target.mScaleTv = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'mScaleTv'", TextView.class);
    target.mShopLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_location, "field 'mShopLocationLayout'", LinearLayout.class);
    target.mPicListView = Utils.findRequiredViewAsType(source, R.id.rcy_pic_list, "field 'mPicListView'", RecyclerView.class);
    // The remaining views are click targets only and get no field on the activity; each is kept
    // here only for unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head row opens the head picture screen through the same onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_head_layout, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name, phone and shop rows are wired the same way as the back button; their listeners
    // only forward the click.
    view = Utils.findRequiredView(source, R.id.ll_name_layout, "method 'onClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_layout, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mendian_layout, "method 'onClick'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location, details and scale rows lead to the edit screens through the same onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_shop_location_main, "method 'onClick'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_details, "method 'onClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_scale, "method 'onClick'");
    view2131296622 = view;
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
    PersonalManagerInfoActivity target = this.target;
    // A second unbind throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the layout being
    // released.
    target.mTitleTv = null;
    target.mAddPicLayout = null;
    target.mInviteLayout = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mStoreIdTv = null;
    target.mHouseTipTv = null;
    target.mHeadView = null;
    target.mShopIdTv = null;
    target.mShopFenDianTv = null;
    target.mShopDetailsTv = null;
    target.mShopCityTv = null;
    target.mSelectDetailsTv = null;
    target.mScaleTv = null;
    target.mShopLocationLayout = null;
    target.mPicListView = null;

    // Each listener is removed before its field is cleared, so the views no longer reach the
    // activity through the listeners.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
