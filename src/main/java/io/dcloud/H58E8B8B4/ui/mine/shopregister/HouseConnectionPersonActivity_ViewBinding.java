/*
 * Binds the activity's views and click handlers for butterknife. Each bound field is looked up by
 * id in the decor view and cast to its type. Each of the five clickable ids gets a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can run only once.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class HouseConnectionPersonActivity_ViewBinding implements Unbinder {
  private HouseConnectionPersonActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View houseSelectView;
  private View rlyBackView;
  private View confirmRegisterView;
  private View picAddView;
  private View addAgainView;

  @UiThread
  public HouseConnectionPersonActivity_ViewBinding(HouseConnectionPersonActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseConnectionPersonActivity_ViewBinding(final HouseConnectionPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in the
    // error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // This id is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_house_select, "field 'mHouseTv' and method 'onClick'");
    target.mHouseTv = Utils.castView(view, R.id.tv_house_select, "field 'mHouseTv'", TextView.class);
    houseSelectView = view;
    // Butterknife's debouncing listener drops a click that comes right after another one, so quick
    // double taps fire onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteEt = Utils.findRequiredViewAsType(source, R.id.edit_invite_name, "field 'mInviteEt'", EditText.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mVerticalContainer = Utils.findRequiredViewAsType(source, R.id.ll_vertical_container, "field 'mVerticalContainer'", LinearLayout.class);
    target.mHorScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'mHorScrollview'", HorizontalScrollView.class);
    target.mPicListView = Utils.findRequiredViewAsType(source, R.id.rcy_pic_list, "field 'mPicListView'", RecyclerView.class);
    // The next four ids are click targets only, with no field, so only the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_register, "method 'onClick'");
    confirmRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pic_add, "method 'onClick'");
    picAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_again, "method 'onClick'");
    addAgainView = view;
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
    HouseConnectionPersonActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds these views.
    target.mTitle = null;
    target.mHouseTv = null;
    target.mInviteEt = null;
    target.mContainer = null;
    target.mVerticalContainer = null;
    target.mHorScrollview = null;
    target.mPicListView = null;

    // Detaches each listener before dropping the view reference, ending calls into the cleared
    // target.
    houseSelectView.setOnClickListener(null);
    houseSelectView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    confirmRegisterView.setOnClickListener(null);
    confirmRegisterView = null;
    picAddView.setOnClickListener(null);
    picAddView = null;
    addAgainView.setOnClickListener(null);
    addAgainView = null;
  }
}
