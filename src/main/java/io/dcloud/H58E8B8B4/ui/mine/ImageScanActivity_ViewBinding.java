/*
 * Butter Knife view binding for the image viewer. It looks up the pager and title views by id into
 * the activity's fields and routes taps on the back area to the activity's onClick through a
 * debouncing listener. unbind releases all of these and may run only once; a second call throws
 * IllegalStateException.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.ViewPagerFixed;

import io.dcloud.H58E8B8B4.R;

public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlyBackView;

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanActivity_ViewBinding(final ImageScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so a double tap does not call finish twice.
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
    ImageScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.mViewPager = null;
    target.mTitle = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
