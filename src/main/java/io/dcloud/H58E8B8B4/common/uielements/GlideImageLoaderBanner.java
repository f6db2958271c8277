package io.dcloud.H58E8B8B4.common.uielements;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jasonxu.fuju.library.widget.banner.loader.ImageLoader;

/**
 * Loads the house tab's ad banners: each ad is made for the banner's frame, so it is stretched to
 * it whole rather than cropped.
 */
public class GlideImageLoaderBanner extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).dontAnimate().into(imageView);
    }
}
