/*
 * Wires PersonalHeadPicActivity to its layout. The head image and the title are stored into the
 * activity's fields. The head image, the take-photo row, the album row and the back area all get
 * debouncing listeners that call the activity's onClick. unbind undoes this exactly once, nulling
 * the fields and removing each listener.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jasonxu.fuju.library.widget.CircleImageView;

import io.dcloud.H58E8B8B4.R;

public class PersonalHeadPicActivity_ViewBinding implements Unbinder {
  private PersonalHeadPicActivity target;

  private View imgHeadView;

  private View llTakePhotoView;

  private View llPhotoAlbumView;

  private View rlyBackView;

  @UiThread
  public PersonalHeadPicActivity_ViewBinding(PersonalHeadPicActivity target) {
    // Binds against the decor view, so lookups cover the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHeadPicActivity_ViewBinding(final PersonalHeadPicActivity target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click source, so it is found once and cast to
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mHeadPicImage' and method 'onClick'");
    target.mHeadPicImage = Utils.castView(view, R.id.img_head, "field 'mHeadPicImage'", CircleImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is display-only and gets no listener.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The remaining three views have no field in the activity; their references are held here only
    // so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
    llTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_album, "method 'onClick'");
    llPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled;
    // a second call throws instead.
    PersonalHeadPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPicImage = null;
    target.mTitleTv = null;

    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    llTakePhotoView.setOnClickListener(null);
    llTakePhotoView = null;
    llPhotoAlbumView.setOnClickListener(null);
    llPhotoAlbumView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
