/*
 * Looks up the house-details activity's views by resource id under a root view, casts each one,
 * and stores it in the activity's fields. Eleven of those views also get a click listener that
 * forwards the clicked view to the activity's single `onClick(View)` method. The binding keeps its
 * own reference to each clickable view. That lets `unbind()` detach the listeners after it has
 * nulled the activity's fields. A binding can be unbound only once.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.jasonxu.fuju.library.widget.banner.Banner;

import io.dcloud.H58E8B8B4.R;

public class HouseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in `unbind()`; a null value marks the binding as already
   * released, which is what the guard in `unbind()` checks.
   */
  private HouseDetailsActivity target;

  /**
   * Each `*ClickView` field holds a view that received a listener in the constructor. It is kept
   * only so `unbind()` can remove that listener, independently of the activity field that points
   * at the same view.
   */
  private View hotClickView;
  private View infoClickView;
  private View daJiangTangClickView;
  private View bookClickView;
  private View contactClickView;
  private View vrClickView;
  private View reportClickView;
  private View ziXuanClickView;
  private View redGuiZeClickView;
  private View shareClickView;
  private View backClickView;

  @UiThread
  public HouseDetailsActivity_ViewBinding(HouseDetailsActivity target) {
    // Searches the activity's whole window, so the activity's layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailsActivity_ViewBinding(final HouseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once as a plain `View`. That same reference is cast for the
    // activity field and kept for listener removal. The description string names the field and
    // method and appears in the error if the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_house_hot, "field 'mHotView' and method 'onClick'");
    target.mHotView = Utils.castView(view, R.id.tv_house_hot, "field 'mHotView'", TextView.class);
    hotClickView = view;
    // Every listener here calls the same `target.onClick`, passing the clicked view. The activity
    // therefore has to tell the eleven sources apart by the view it receives.
    // `DebouncingOnClickListener` drops rapid repeat clicks before they reach `doClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_info, "field 'mInfoView' and method 'onClick'");
    target.mInfoView = Utils.castView(view, R.id.tv_house_info, "field 'mInfoView'", TextView.class);
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that get no listener use `findRequiredViewAsType`, which does the lookup and the cast
    // in one call. No binding-side reference is kept for them, because there is nothing to detach.
    target.mInfoBasicNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_info_basic_name, "field 'mInfoBasicNameLayout'", LinearLayout.class);
    target.mInfoBasicNameTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_name, "field 'mInfoBasicNameTv'", TextView.class);
    target.mInfoBasicLocateLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_info_basic_locate, "field 'mInfoBasicLocateLayout'", LinearLayout.class);
    target.mInfoBasicLocateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_locate, "field 'mInfoBasicLocateTv'", TextView.class);
    target.mInfoBasicPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_price, "field 'mInfoBasicPriceTv'", TextView.class);
    target.mInfoDetailsStartDateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_startDate, "field 'mInfoDetailsStartDateTv'", TextView.class);
    target.mInfoDetailsEndDateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_endDate, "field 'mInfoDetailsEndDateTv'", TextView.class);
    target.mInfoDetailsAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_area, "field 'mInfoDetailsAreaTv'", TextView.class);
    target.mInfoDetailsPropertyTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_property, "field 'mInfoDetailsPropertyTv'", TextView.class);
    target.mInfoDetailsCheWeiTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_cheWei, "field 'mInfoDetailsCheWeiTv'", TextView.class);
    target.mInfoDetailsDecorateTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_decorateType, "field 'mInfoDetailsDecorateTypeTv'", TextView.class);
    target.mInfoDetailsWuYeTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_wuye, "field 'mInfoDetailsWuYeTv'", TextView.class);
    target.mInfoTotalNumTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_totalNum, "field 'mInfoTotalNumTv'", TextView.class);
    target.mInfoCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_company, "field 'mInfoCompanyTv'", TextView.class);
    target.mPropertyCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_details_propertyCompany, "field 'mPropertyCompanyTv'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_left, "field 'mInfoLayout'", LinearLayout.class);
    target.mTypeListView = Utils.findRequiredViewAsType(source, R.id.rcy_house_type_list, "field 'mTypeListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_daJiangTang, "field 'mDaJiangTang' and method 'onClick'");
    target.mDaJiangTang = Utils.castView(view, R.id.rly_daJiangTang, "field 'mDaJiangTang'", RelativeLayout.class);
    daJiangTangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_book, "field 'mBook' and method 'onClick'");
    target.mBook = Utils.castView(view, R.id.rly_book, "field 'mBook'", RelativeLayout.class);
    bookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_contact, "field 'mContact' and method 'onClick'");
    target.mContact = Utils.castView(view, R.id.rly_contact, "field 'mContact'", RelativeLayout.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_vr, "field 'mVrTv' and method 'onClick'");
    target.mVrTv = Utils.castView(view, R.id.tv_go_vr, "field 'mVrTv'", TextView.class);
    vrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.image_num_banner, "field 'mBanner'", Banner.class);
    target.mHotWebView = Utils.findRequiredViewAsType(source, R.id.web_view_house_details, "field 'mHotWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.btn_report, "field 'mReport'", ImageButton.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain `View` with no cast, so the layout element behind `line_zixuan` may be of
    // any view type.
    target.mLineZiXuan = Utils.findRequiredView(source, R.id.line_zixuan, "field 'mLineZiXuan'");
    view = Utils.findRequiredView(source, R.id.rly_zixuan, "field 'mZiXuanLayout' and method 'onClick'");
    target.mZiXuanLayout = Utils.castView(view, R.id.rly_zixuan, "field 'mZiXuanLayout'", RelativeLayout.class);
    ziXuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_guize, "field 'mRedGuiZeLayout' and method 'onClick'");
    target.mRedGuiZeLayout = Utils.castView(view, R.id.rly_red_guize, "field 'mRedGuiZeLayout'", RelativeLayout.class);
    redGuiZeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMaxMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'mMaxMoneyTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.house_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.rly_house_topbar, "field 'mTopBarLayout'", RelativeLayout.class);
    target.mLineView = Utils.findRequiredViewAsType(source, R.id.house_line, "field 'mLineView'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // `mBackBtn` and `mShareBtn` get no listener here. Only the `rly_share` and `rly_back`
    // containers bound below are wired to `onClick`.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_back, "field 'mBackBtn'", ImageButton.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_share, "field 'mShareBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup in the constructor. If any earlier required lookup threw, the remaining
    // fields and listeners are never assigned.
    view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    backClickView = view;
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
    // The target is read into a local and the field is nulled before any other work. A second call
    // therefore sees null and throws "Bindings already cleared." instead of nulling fields twice.
    HouseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the activity. This drops the activity's hold
    // on the view hierarchy. Activity code that reads these fields afterwards will get null.
    target.mHotView = null;
    target.mInfoView = null;
    target.mInfoBasicNameLayout = null;
    target.mInfoBasicNameTv = null;
    target.mInfoBasicLocateLayout = null;
    target.mInfoBasicLocateTv = null;
    target.mInfoBasicPriceTv = null;
    target.mInfoDetailsStartDateTv = null;
    target.mInfoDetailsEndDateTv = null;
    target.mInfoDetailsAreaTv = null;
    target.mInfoDetailsPropertyTv = null;
    target.mInfoDetailsCheWeiTv = null;
    target.mInfoDetailsDecorateTypeTv = null;
    target.mInfoDetailsWuYeTv = null;
    target.mInfoTotalNumTv = null;
    target.mInfoCompanyTv = null;
    target.mPropertyCompanyTv = null;
    target.mInfoLayout = null;
    target.mTypeListView = null;
    target.mDaJiangTang = null;
    target.mBook = null;
    target.mContact = null;
    target.mVrTv = null;
    target.mBanner = null;
    target.mHotWebView = null;
    target.mReport = null;
    target.mLineZiXuan = null;
    target.mZiXuanLayout = null;
    target.mRedGuiZeLayout = null;
    target.mMaxMoneyTv = null;
    target.mScrollView = null;
    target.mTopBarLayout = null;
    target.mLineView = null;
    target.mTitleTv = null;
    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mShareLayout = null;
    target.mBackLayout = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, because every listener
    // captured the activity. Each binding-side reference is then nulled. Calling this after a
    // constructor that failed part-way would hit a null `*ClickView`.
    hotClickView.setOnClickListener(null);
    hotClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    daJiangTangClickView.setOnClickListener(null);
    daJiangTangClickView = null;
    bookClickView.setOnClickListener(null);
    bookClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    vrClickView.setOnClickListener(null);
    vrClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    ziXuanClickView.setOnClickListener(null);
    ziXuanClickView = null;
    redGuiZeClickView.setOnClickListener(null);
    redGuiZeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
