package io.dcloud.H58E8B8B4.common.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide for the given screen's context.
 */
public class ImageManager {

    private final Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    /** A network image (or file path), cropped to fill the view. */
    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).centerCrop().into(imageView);
    }

    /** As loadUrlImage, uncropped and without the cross-fade, which round head views can't draw. */
    public void loadUrlImage3(String url, ImageView imageView) {
        Glide.with(mContext).load(url).dontAnimate().into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(resId).dontAnimate().into(imageView);
    }
}
