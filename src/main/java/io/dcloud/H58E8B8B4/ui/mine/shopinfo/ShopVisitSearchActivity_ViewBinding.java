/*
 * Finds the search screen's views in a layout and stores them in fields of a
 * ShopVisitSearchActivity. It also routes clicks on four views to that activity's single onClick
 * method, using debouncing listeners. The one-argument constructor passes the window's decor view
 * to the two-argument constructor, which does all the work. The views that get listeners are also
 * kept in this object, so unbind can later remove the listeners and clear every bound field.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;

public class ShopVisitSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopVisitSearchActivity target;

  /**
   * Like the other three View fields, this is held only so unbind can detach its click listener.
   */
  private View view2131296756;

  private View view2131296729;

  private View view2131296304;

  private View view2131296723;

  @UiThread
  public ShopVisitSearchActivity_ViewBinding(ShopVisitSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitSearchActivity_ViewBinding(final ShopVisitSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rcy_search_list, "field 'mSearchListView'", RecyclerView.class);
    target.mSearchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'mSearchEmptyLayout'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    // A view that needs both a field and a click handler is found once as a plain View and then
    // cast, so the same reference is stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
    target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
    view2131296729 = view;
    // The debouncing listener passes a click on to doClick but filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_visit, "field 'mVisitAddBtn' and method 'onClick'");
    target.mVisitAddBtn = Utils.castView(view, R.id.btn_add_visit, "field 'mVisitAddBtn'", Button.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyTipTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTipTv'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_bottom, "field 'mBottomLayout'", LinearLayout.class);
    // The back and right views get only a click handler, so the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    ShopVisitSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mSearchListView = null;
    target.mSearchEmptyLayout = null;
    target.mSearchEt = null;
    target.mClearLayout = null;
    target.mVisitAddBtn = null;
    target.mEmptyTipTv = null;
    target.mBottomLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive the binding no longer hold it.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
