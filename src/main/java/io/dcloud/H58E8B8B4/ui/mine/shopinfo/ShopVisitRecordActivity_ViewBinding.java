/*
 * Looks up the visit-record screen's title, empty-state image, list and refresh layout, stores
 * them in the activity's fields, and routes back-row clicks to its onClick method. unbind clears
 * these fields and that listener, and it may run only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ShopVisitRecordActivity_ViewBinding implements Unbinder {
  private ShopVisitRecordActivity target;

  /**
   * Keeps the back row so unbind can remove its click listener.
   */
  private View view2131296723;

  @UiThread
  public ShopVisitRecordActivity_ViewBinding(ShopVisitRecordActivity target) {
    // Searches the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitRecordActivity_ViewBinding(final ShopVisitRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mEmptyImage'", ImageView.class);
    target.mVisitRecordListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mVisitRecordListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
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
    ShopVisitRecordActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEmptyImage = null;
    target.mVisitRecordListView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
