/*
 * Connects ChatRoomActivity's annotated fields and its onClick method to the views under a given
 * root, and undoes this in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the activity. Five clickable views get a debouncing listener
 * that forwards to target.onClick, and they are kept in fields so unbind can detach them. unbind
 * may run only once, because the target is cleared on the first call.
 */
package io.dcloud.H58E8B8B4.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  private View view2131296327;

  private View view2131296723;

  private View view2131296486;

  private View view2131296493;

  private View view2131296482;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEt'", EditText.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_room_list, "field 'mChatListView'", RecyclerView.class);
    // The send button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", Button.class);
    view2131296327 = view;
    // The debouncing listener ignores a second click until the main thread re-enables clicks, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputMenu = Utils.findRequiredViewAsType(source, R.id.ll_inputMenu, "field 'mInputMenu'", LinearLayout.class);
    // The back area and the three image buttons are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_pic, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_tack_pic, "method 'onClick'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_add_pic, "method 'onClick'");
    view2131296482 = view;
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
    ChatRoomActivity target = this.target;
    // A second unbind call throws here, because the first call nulls the target before doing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSwipeRefreshLayout = null;
    target.mContentEt = null;
    target.mChatListView = null;
    target.mSendBtn = null;
    target.mInputMenu = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
