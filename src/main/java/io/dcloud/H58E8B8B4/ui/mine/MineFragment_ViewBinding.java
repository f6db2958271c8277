/*
 * Connects MineFragment to its inflated view tree in the Butter Knife manner. The constructor
 * looks up each required view and assigns it to a fragment field. It then gives every id in
 * CLICK_IDS one shared listener that forwards to MineFragment.onClick. unbind reverses this: it
 * clears the fragment fields, detaches the listeners and marks the binding spent, so it may run
 * once only and only after the constructor.
 */
package io.dcloud.H58E8B8B4.ui.mine;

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

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

/**
 * Binds MineFragment's views and sends clicks on its nineteen rows and buttons to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The array's order decides which slot each view takes in clickViews. Several of these ids, such
   * as img_head and btn_bind_mendian, are also bound to fields above, so those views carry both a
   * field and a listener.
   */
  private static final int[] CLICK_IDS = {R.id.rly_setting, R.id.img_head, R.id.ll_mine_yeji, R.id.ll_mine_zhuce,
      R.id.ll_mine_yanhangka, R.id.ll_mine_account, R.id.ll_mine_yaoqing, R.id.ll_mine_header, R.id.ll_mine_call,
      R.id.ll_mine_yongjin, R.id.ll_mine_visit_shop, R.id.ll_mine_caiPan, R.id.ll_mine_shopretrieve,
      R.id.btn_bind_mendian, R.id.ll_mine_yejizhoubao, R.id.ll_mine_day_paper, R.id.ll_mine_jiaocheng,
      R.id.ll_mine_personal, R.id.ll_mine_guize};

  /**
   * Non-null while bound and null after unbind; the null is how a second unbind is detected.
   */
  private MineFragment target;

  /** Each clickable view, held so unbind() can remove its listener. */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Runs on the UI thread, since it reads and changes views.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error. The layout must therefore hold
    // every id here with a matching view type, for example rly_bank as a RelativeLayout.
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadPic'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mUserType'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mRightArrowIV = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mRightArrowIV'", ImageView.class);
    target.mYongJin = Utils.findRequiredViewAsType(source, R.id.tv_mine_yongjin, "field 'mYongJin'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'mAccount'", TextView.class);
    target.mYaoQing = Utils.findRequiredViewAsType(source, R.id.tv_mine_yaoqing, "field 'mYaoQing'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.tv_mine_call, "field 'mCall'", TextView.class);
    target.mYeJiLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_yeji, "field 'mYeJiLayout'", LinearLayout.class);
    target.mZhuCeLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_zhuce, "field 'mZhuCeLayout'", LinearLayout.class);
    target.mVisitShopLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_visit_shop, "field 'mVisitShopLayout'", LinearLayout.class);
    target.mCaiPanLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_caiPan, "field 'mCaiPanLayout'", LinearLayout.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.rly_bank, "field 'mBankLayout'", RelativeLayout.class);
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_account, "field 'mAccountLayout'", LinearLayout.class);
    target.mBindShopBtn = Utils.findRequiredViewAsType(source, R.id.btn_bind_mendian, "field 'mBindShopBtn'", ImageButton.class);
    target.mShopRetrieveLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_shopretrieve, "field 'mShopRetrieveLayout'", LinearLayout.class);
    target.mDayPaperLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_day_paper, "field 'mDayPaperLayout'", LinearLayout.class);
    target.mYongJinLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_yongjin, "field 'mYongJinLayout'", LinearLayout.class);
    target.mYeJiZhouBaoLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_yejizhoubao, "field 'mYeJiZhouBaoLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mShopRetrieveMainLayout = Utils.findRequiredViewAsType(source, R.id.rly_shop_retrieve, "field 'mShopRetrieveMainLayout'", LinearLayout.class);

    // A debouncing listener drops a quick second tap before the first has been handled.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // All click views share one listener instance. Each found view is stored before its listener
    // is set, so unbind can reach it.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before anything else, so a second call throws
    // instead of running on cleared state.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views that belong to a destroyed view
    // tree.
    target.mHeadPic = null;
    target.mUserName = null;
    target.mUserType = null;
    target.mCompany = null;
    target.mPhone = null;
    target.mRightArrowIV = null;
    target.mYongJin = null;
    target.mAccount = null;
    target.mYaoQing = null;
    target.mCall = null;
    target.mYeJiLayout = null;
    target.mZhuCeLayout = null;
    target.mVisitShopLayout = null;
    target.mCaiPanLayout = null;
    target.mBankLayout = null;
    target.mAccountLayout = null;
    target.mBindShopBtn = null;
    target.mShopRetrieveLayout = null;
    target.mDayPaperLayout = null;
    target.mYongJinLayout = null;
    target.mYeJiZhouBaoLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mShopRetrieveMainLayout = null;

    // Detaching the listeners drops the views' references to the listener, which in turn refers to
    // the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // A repeated unbind has already thrown at the target check, so this loop never meets a null
    // array.
    clickViews = null;
  }
}
