/*
 * Backs a ViewPager that shows one zoomable PhotoView page for each HouseDetailsImgs entry.
 * instantiateItem inflates a page, shows a progress bar and starts a Glide load. The load's
 * listener hides the bar and, on success, picks the scale type once the image size is known. The
 * page view itself serves as the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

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

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;

import java.util.ArrayList;

public class ImageScanPagerAdapter extends PagerAdapter {

    private ArrayList<HouseDetailsImgs> mImageLists;

    private Activity mContext;

    public ImageScanPagerAdapter(ArrayList<HouseDetailsImgs> datas, Activity context) {
        mImageLists = datas;
        mContext = context;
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
        // The spinner stays visible until one of the two listener callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setClickable(false);

        // Loads by the entry's image name with a 700 ms cross-fade, and falls back to
        // ic_default_pic when loading fails.
        Glide.with(mContext).load(mImageLists.get(position).getImagename())
                .crossFade(700)
                .error(R.drawable.ic_default_pic)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Toast.makeText(mContext.getApplicationContext(), "图片加载异常",
                                Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to apply the error drawable to the
                        // PhotoView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // If the image, scaled to the view's width, is taller than the window, it
                        // is cropped to fill. Otherwise the whole image is fitted. Returning false
                        // lets Glide set the drawable itself.
                        if ((float) resource.getIntrinsicHeight() * photoView.getWidth()
                                / resource.getIntrinsicWidth() > DisplayUtil.getWindowHeight(mContext)) {
                            // Example: a 1000×2000 image in a 1080-pixel-wide view scales to 2160
                            // high, which exceeds a 1920-pixel window, so it is cropped. If the
                            // view has not been laid out yet, its width is 0, the product is 0 and
                            // FIT_CENTER is chosen.
                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        return false;
                    }
                })
                .into(photoView);

        // ViewPager expects instantiateItem to attach the page itself, so the view is added to the
        // container before it is returned.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as the key object, so identity comparison is
        // enough.
        return view == object;
    }
}
