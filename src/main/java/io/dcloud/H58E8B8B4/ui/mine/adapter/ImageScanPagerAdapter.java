/*
 * Pages through a list of picked images, one zoomable view per page, loading each image path
 * asynchronously with Glide. instantiateItem inflates a page, shows its spinner and starts the
 * load. The request listener hides the spinner on success or failure, and on success picks a scale
 * type. The inflated page view is itself the key handed back to the pager, so destroyItem removes
 * it directly and isViewFromObject compares by identity.
 */
package io.dcloud.H58E8B8B4.ui.mine.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;

import java.util.ArrayList;

public class ImageScanPagerAdapter extends PagerAdapter {

    /**
     * The page count is this list's size, so the list must be non-null before the pager asks for a
     * count.
     */
    private ArrayList<ImageItem> mImageLists;
    /**
     * Glide.with(activity) ties each request to this activity's lifecycle; the toast uses its
     * application context.
     */
    private Activity mContext;

    public ImageScanPagerAdapter(ArrayList<ImageItem> mImageLists, Activity mContext) {
        this.mImageLists = mImageLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mImageLists.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.house_image_scan_view, container, false);
        final PhotoView photoView = (PhotoView) view.findViewById(R.id.image_scan);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
        // Each page shows its own spinner until the listener below hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(false);
        // The image cross-fades in over 700 ms, and a default picture replaces it if the load
        // fails.
        Glide.with(mContext).load(mImageLists.get(position).path).crossFade(700).error(R.drawable.ic_default_pic).listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                Toast.makeText(mContext.getApplicationContext(), "图片加载异常", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                // Returning false leaves Glide to put the error drawable into the view itself.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // This compares the view's height with the window height, not the image's: if the
                // view is taller, the image is cropped to fill it; otherwise the whole image is
                // fitted and centred.
                if (photoView.getHeight() > DisplayUtil.getWindowHeight(mContext)) {
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Returning false lets Glide set the loaded drawable into the PhotoView.
                return false;
            }

        }).into(photoView);
        // The page must be in the container before it is returned, or the pager would hold a key
        // for a view that is never shown.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
