/*
 * Binds six views of ClientFragment's layout by id in its constructor and sets those same fields
 * back to null in unbind. The header tabs, the footer views and the date picker are not bound
 * here; ClientFragment looks those up itself in initView.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ClientFragment_ViewBinding implements Unbinder {
  private ClientFragment target;

  @UiThread
  public ClientFragment_ViewBinding(ClientFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing or wrongly typed view reports
    // which field could not be bound.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.rly_search, "field 'mSearchLayout'", RelativeLayout.class);
    target.mDateSlectTv = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'mDateSlectTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientFragment target = this.target;
    // unbind may run only once: the target reference is cleared first, and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTitle = null;
    target.mSearchLayout = null;
    target.mDateSlectTv = null;
    target.mSwipeRefreshLayout = null;
    target.mClientListView = null;
  }
}
