/*
 * Connects the views of ShopLocationSearchActivity's layout to its fields and sends clicks on the
 * city label, the search button and the clear button to the activity's onClick, then undoes all of
 * this in unbind. The constructor looks each view up by id under a root view and fails if any is
 * absent, so the layout must be inflated first. The three clickable views are also kept here, so
 * that unbind can still remove their listeners after the activity's fields are set to null.
 * Calling unbind a second time throws.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ShopLocationSearchActivity_ViewBinding implements Unbinder {
  private ShopLocationSearchActivity target;

  /**
   * These hold the views that have listeners, so unbind can detach those listeners without reading
   * the activity's fields.
   */
  private View searchCityView;
  private View searchBtnView;
  private View clearBtnView;

  @UiThread
  public ShopLocationSearchActivity_ViewBinding(ShopLocationSearchActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLocationSearchActivity_ViewBinding(final ShopLocationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchCity' and method 'onClick'");
    target.mSearchCity = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchCity'", TextView.class);
    searchCityView = view;
    // The debouncing listener ignores a click that arrives while an earlier click's reset is still
    // pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference to them
    // is kept here.
    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchLocationListView = Utils.findRequiredViewAsType(source, R.id.rcy_location_list, "field 'mSearchLocationListView'", RecyclerView.class);
    target.mEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mEmptyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageBtn_clear, "field 'mClearBtn' and method 'onClick'");
    target.mClearBtn = Utils.castView(view, R.id.imageBtn_clear, "field 'mClearBtn'", ImageButton.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLocationSearchActivity target = this.target;
    // Setting target to null right after this check makes unbind work only once, and a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchCity = null;
    target.mSearchBtn = null;
    target.mKeyWordsEt = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchLocationListView = null;
    target.mEmptyContent = null;
    target.mClearBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    searchCityView.setOnClickListener(null);
    searchCityView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
