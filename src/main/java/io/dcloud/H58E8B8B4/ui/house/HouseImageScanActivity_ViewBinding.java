/*
 * Finds the image-scan screen's views under a root view, stores eight of them in the activity's
 * fields, and sends clicks on five type labels and the back area to the activity's single
 * onClick(View). The constructor does every lookup and attaches every listener in one pass. unbind
 * reverses this by nulling the activity's fields and detaching each listener. Each instance can be
 * unbound once, because clearing target makes a second call throw.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.ViewPagerFixed;

import io.dcloud.H58E8B8B4.R;

public class HouseImageScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private HouseImageScanActivity target;

  /**
   * Each clicked view is kept in its own field so that unbind can remove its listener later
   * without looking the view up again.
   */
  private View view2131297002;

  private View view2131297004;

  private View view2131297003;

  private View view2131297001;

  private View view2131297000;

  /**
   * The back area has no activity field, so this is the only reference to it that unbind can use.
   */
  private View view2131296723;

  @UiThread
  public HouseImageScanActivity_ViewBinding(HouseImageScanActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseImageScanActivity_ViewBinding(final HouseImageScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, and the quoted text names the field in that error.
    target.mTypeListView = Utils.findRequiredViewAsType(source, R.id.rcy_type_list, "field 'mTypeListView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // A lookup and a cast in two steps, because the same view is both stored in a field and given
    // a listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_type_one, "field 'mTypeOne' and method 'onClick'");
    target.mTypeOne = Utils.castView(view, R.id.tv_type_one, "field 'mTypeOne'", TextView.class);
    view2131297002 = view;
    // The debouncing listener suppresses a rapid repeated click, so a quick double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners forward to the same onClick, which must tell them apart by the view
        // passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_two, "field 'mTypeTwo' and method 'onClick'");
    target.mTypeTwo = Utils.castView(view, R.id.tv_type_two, "field 'mTypeTwo'", TextView.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_three, "field 'mTypeThree' and method 'onClick'");
    target.mTypeThree = Utils.castView(view, R.id.tv_type_three, "field 'mTypeThree'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_four, "field 'mTypeFour' and method 'onClick'");
    target.mTypeFour = Utils.castView(view, R.id.tv_type_four, "field 'mTypeFour'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_five, "field 'mTypeFive' and method 'onClick'");
    target.mTypeFive = Utils.castView(view, R.id.tv_type_five, "field 'mTypeFive'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, with no field assignment.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseImageScanActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeListView = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mTypeOne = null;
    target.mTypeTwo = null;
    target.mTypeThree = null;
    target.mTypeFour = null;
    target.mTypeFive = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable after unbind.
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
