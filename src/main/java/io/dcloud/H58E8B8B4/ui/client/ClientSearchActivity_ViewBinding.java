/*
 * Binds the client-search screen's views to fields of a ClientSearchActivity and sends clicks on
 * the search-condition label and the search button to the activity's onClick through a debouncing
 * listener. unbind undoes all of it. The constructor must run after the activity's layout is in
 * place, because each lookup fails at once when its view is missing. unbind can succeed only once.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout;

public class ClientSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. When it is null, the bindings have been cleared.
   */
  private ClientSearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set on this view.
   */
  private View view7f0902cd;

  private View view7f0902cc;

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSearchActivity_ViewBinding(final ClientSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and puts this description in the message so the
    // missing field can be named.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSearchActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchConditionTv = null;
    target.mKeyWordsEt = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchBtn = null;
    target.mClientListView = null;

    // Clearing the listeners drops the anonymous listeners that still hold the target activity.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
