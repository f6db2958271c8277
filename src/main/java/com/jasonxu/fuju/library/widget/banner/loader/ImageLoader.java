package com.jasonxu.fuju.library.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * How a Banner makes the view of a page and shows one of its images (a URL, path or resource) in
 * it.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
