/*
 * Binds four views of ConnectionPersonListActivity to its fields and sends clicks on the back and
 * right views to its onClick through debouncing listeners. Unbind removes the listeners and clears
 * the fields, and it can run only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ConnectionPersonListActivity_ViewBinding implements Unbinder {
  private ConnectionPersonListActivity target;

  /**
   * Held only so unbind can detach the listener; the same applies to the field below.
   */
  private View view2131296756;

  private View view2131296723;

  @UiThread
  public ConnectionPersonListActivity_ViewBinding(ConnectionPersonListActivity target) {
    // Searching from the window's decor view covers the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionPersonListActivity_ViewBinding(final ConnectionPersonListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in the message.
    target.mConnectionPersonListView = Utils.findRequiredViewAsType(source, R.id.rcy_connection_person_list, "field 'mConnectionPersonListView'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTv'", TextView.class);
    // The back and right views bind only a click handler and get no activity field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, which picks its action by switching on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    view2131296756 = view;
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
    ConnectionPersonListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectionPersonListView = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mEmptyTv = null;

    // Detaching the listeners releases their references to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
