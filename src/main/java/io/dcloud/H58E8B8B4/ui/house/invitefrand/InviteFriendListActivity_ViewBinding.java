/*
 * Links the list screen's annotated fields and its back-button handler to views in its layout, and
 * undoes that link on unbind. The constructor looks up each required view by id and checks its
 * type, failing if it is missing or of the wrong type. The back view is kept in a field so that
 * unbind can later remove its click listener.
 */
package io.dcloud.H58E8B8B4.ui.house.invitefrand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  private View view2131296723;

  @UiThread
  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendListActivity_ViewBinding(final InviteFriendListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mFriendListView = Utils.findRequiredViewAsType(source, R.id.rly_friend_list, "field 'mFriendListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back view is required, so binding fails if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    // The debouncing listener drops rapid repeated taps before forwarding to onClick.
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
    InviteFriendListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFriendListView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops its reference to the activity along with the cleared fields.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
