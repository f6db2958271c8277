/*
 * Finds the shop detail screen's views under a root view and assigns about forty of them to the
 * activity's fields. It attaches debouncing click listeners to five views: the back, share, zixuan
 * and contact layouts and the report button. All five forward to the activity's single
 * onClick(View). Every lookup is required, so a layout that lacks any id makes the constructor
 * throw. unbind nulls every field, detaches the five listeners and may run only once per instance.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.jasonxu.fuju.library.widget.banner.Banner;

import io.dcloud.H58E8B8B4.R;

public class ShopListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind is detected and rejected.
   */
  private ShopListDetailActivity target;

  /**
   * Each view that receives a listener is kept in its own field, so unbind can remove the listener
   * without searching the hierarchy again.
   */
  private View view2131296723;

  private View view2131296760;

  private View view2131296766;

  private View view2131296732;

  private View view2131296325;

  @UiThread
  public ShopListDetailActivity_ViewBinding(ShopListDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListDetailActivity_ViewBinding(final ShopListDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text appears in the IllegalStateException thrown when the id is missing or the
    // view is not of the requested class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.image_num_banner, "field 'mBanner'", Banner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.house_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.rly_house_topbar, "field 'mTopBarLayout'", RelativeLayout.class);
    // A lookup and a cast in two steps, because the view is both stored in mBackLayout and given a
    // listener; castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    view2131296723 = view;
    // The debouncing listener drops a rapid repeated click, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binding calls the same onClick, so the activity must distinguish
        // the sources by the view argument.
        target.onClick(v);
      }
    });
    // mBackBtn and mShareBtn are stored as fields only; no listener is attached to them here.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_back, "field 'mBackBtn'", ImageButton.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn_share, "field 'mShareBtn'", ImageButton.class);
    target.mLineView = Utils.findRequiredViewAsType(source, R.id.house_line, "field 'mLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_zixuan, "field 'mZiXuanLayout' and method 'onClick'");
    target.mZiXuanLayout = Utils.castView(view, R.id.rly_zixuan, "field 'mZiXuanLayout'", RelativeLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_contact, "field 'mContact' and method 'onClick'");
    target.mContact = Utils.castView(view, R.id.rly_contact, "field 'mContact'", RelativeLayout.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A long run of lookups with no listeners. Each one is required, so removing any of these ids
    // from the layout makes binding throw at construction.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_left, "field 'mInfoLayout'", LinearLayout.class);
    target.mInfoBasicNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_info_basic_name, "field 'mInfoBasicNameLayout'", LinearLayout.class);
    target.mInfoBasicNameTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_name, "field 'mInfoBasicNameTv'", TextView.class);
    target.mInfoBasicLocateLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_info_basic_locate, "field 'mInfoBasicLocateLayout'", LinearLayout.class);
    target.mInfoBasicLineLayout = Utils.findRequiredViewAsType(source, R.id.ll_house_details_info_basic_line, "field 'mInfoBasicLineLayout'", LinearLayout.class);
    target.mInfoBasicLocateTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_locate, "field 'mInfoBasicLocateTv'", TextView.class);
    target.mInfoBasicLineTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_line, "field 'mInfoBasicLineTv'", TextView.class);
    target.mInfoBasicPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_house_details_info_basic_price, "field 'mInfoBasicPriceTv'", TextView.class);
    target.mTvGoPrice = Utils.findRequiredViewAsType(source, R.id.go_price_tv, "field 'mTvGoPrice'", TextView.class);
    target.mTvWuYePrice = Utils.findRequiredViewAsType(source, R.id.wu_ye_price, "field 'mTvWuYePrice'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.shop_detail_sum, "field 'mTvSum'", TextView.class);
    target.mTvChong = Utils.findRequiredViewAsType(source, R.id.shop_detail_sum_chong, "field 'mTvChong'", TextView.class);
    // Unlike the two image buttons bound as fields only, this image button gets a listener, so it
    // is both stored and wired.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'mReport' and method 'onClick'");
    target.mReport = Utils.castView(view, R.id.btn_report, "field 'mReport'", ImageButton.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.mLineZiXuan = Utils.findRequiredView(source, R.id.line_zixuan, "field 'mLineZiXuan'");
    target.tv_house_one = Utils.findRequiredViewAsType(source, R.id.tv_hot_one, "field 'tv_house_one'", TextView.class);
    target.tv_house_to = Utils.findRequiredViewAsType(source, R.id.tv_hot_to, "field 'tv_house_to'", TextView.class);
    target.tv_house_three = Utils.findRequiredViewAsType(source, R.id.tv_hot_three, "field 'tv_house_three'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tvYy'", TextView.class);
    target.tvKp = Utils.findRequiredViewAsType(source, R.id.tv_kp, "field 'tvKp'", TextView.class);
    target.tvKy = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tvKy'", TextView.class);
    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    target.tvYt = Utils.findRequiredViewAsType(source, R.id.tv_yt, "field 'tvYt'", TextView.class);
    target.tvRz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tvRz'", TextView.class);
    target.tvXmys = Utils.findRequiredViewAsType(source, R.id.tv_xmys, "field 'tvXmys'", TextView.class);
    target.tvPu = Utils.findRequiredViewAsType(source, R.id.shop_detail_rest, "field 'tvPu'", TextView.class);
    // Stored without a listener; any tap handling for this image view has to be attached by the
    // activity.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ib_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListDetailActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null, so activity code that runs after
    // unbind must not dereference them.
    target.mBanner = null;
    target.mScrollView = null;
    target.mTopBarLayout = null;
    target.mBackLayout = null;
    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mShareLayout = null;
    target.mShareBtn = null;
    target.mLineView = null;
    target.mZiXuanLayout = null;
    target.mContact = null;
    target.mInfoLayout = null;
    target.mInfoBasicNameLayout = null;
    target.mInfoBasicNameTv = null;
    target.mInfoBasicLocateLayout = null;
    target.mInfoBasicLineLayout = null;
    target.mInfoBasicLocateTv = null;
    target.mInfoBasicLineTv = null;
    target.mInfoBasicPriceTv = null;
    target.mTvGoPrice = null;
    target.mTvWuYePrice = null;
    target.mTvSum = null;
    target.mTvChong = null;
    target.mReport = null;
    target.mLineZiXuan = null;
    target.tv_house_one = null;
    target.tv_house_to = null;
    target.tv_house_three = null;
    target.tvLook = null;
    target.llMore = null;
    target.tvYy = null;
    target.tvKp = null;
    target.tvKy = null;
    target.tvRq = null;
    target.tvYt = null;
    target.tvRz = null;
    target.tvXmys = null;
    target.tvPu = null;
    target.ivTop = null;

    // Each anonymous listener holds the activity, so detaching all five keeps the views from
    // holding the activity after unbind. These fields are never null here, because
    // findRequiredView throws rather than return null.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
