/*
 * Connects AddFriendActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, writes it into the activity's fields, and attaches to six
 * views a debouncing click listener that forwards to target.onClick. unbind reverses this by
 * clearing the fields and detaching the listeners, and it may run only once.
 */
package io.dcloud.H58E8B8B4.ui.house.invitefrand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private AddFriendActivity target;

  /**
   * The six click views are kept so that unbind can remove their listeners.
   */
  private View rlyBackView;

  private View rlyRightView;

  private View btnInviteFriendView;

  private View rlyGuizeView;

  private View llFaceInviteView;

  private View llFriendListView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mInviteTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_people, "field 'mInviteTv'", TextView.class);
    target.mJiangLiTv = Utils.findRequiredViewAsType(source, R.id.tv_jiangli_money, "field 'mJiangLiTv'", TextView.class);
    target.mEmptyBidHistoryLayout = Utils.findRequiredViewAsType(source, R.id.rly_empty_bidHistory, "field 'mEmptyBidHistoryLayout'", RelativeLayout.class);
    target.mBidHistoryListView = Utils.findRequiredViewAsType(source, R.id.rcy_house_type_list, "field 'mBidHistoryListView'", RecyclerView.class);
    target.mZXingImage = Utils.findRequiredViewAsType(source, R.id.img_zxing, "field 'mZXingImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then calls doClick with the clicked
    // view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onClick'");
    btnInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_guize, "method 'onClick'");
    rlyGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_invite, "method 'onClick'");
    llFaceInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_list, "method 'onClick'");
    llFriendListView = view;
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
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches a repeated unbind.
    this.target = null;

    target.mTitleTv = null;
    target.mInviteTv = null;
    target.mJiangLiTv = null;
    target.mEmptyBidHistoryLayout = null;
    target.mBidHistoryListView = null;
    target.mZXingImage = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    btnInviteFriendView.setOnClickListener(null);
    btnInviteFriendView = null;
    rlyGuizeView.setOnClickListener(null);
    rlyGuizeView = null;
    llFaceInviteView.setOnClickListener(null);
    llFaceInviteView = null;
    llFriendListView.setOnClickListener(null);
    llFriendListView = null;
  }
}
