package io.dcloud.H58E8B8B4.common.uielements;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jasonxu.fuju.library.widget.banner.loader.ImageLoader;

import java.io.File;

/**
 * Loads the detail screens' banner images, cropped to fill the page; also the image picker's
 * loader for local files.
 */
public class GlideImageLoader extends ImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).centerCrop().into(imageView);
    }
}
