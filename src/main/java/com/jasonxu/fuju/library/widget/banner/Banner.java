/*
 * Layers a ViewPager, a row of dot views and a page-number label in a FrameLayout, with both
 * indicators at the bottom. The setters only store values; start() applies the gravity and style,
 * rebuilds the dots, installs a fresh ImageAdapter and schedules mTurn. mTurn moves one page
 * forward and reposts itself every TURN_DELAY_MS, wrapping to the first page. The pager's
 * page-change callback keeps the indicator in step with both swipes and automatic turns. Pages are
 * built by the ImageLoader, so it must be set before start().
 */
package com.jasonxu.fuju.library.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;
import com.jasonxu.fuju.library.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a pager of images with an indicator along the bottom, turning every few
 * seconds while auto-play runs. Set the loader, images, style and gravity, then call start().
 */
public class Banner extends FrameLayout {

    /**
     * Also the wait before the first turn after start() or startAutoPlay().
     */
    private static final long TURN_DELAY_MS = 3000;
    /** Style showing the page number ("2/5"); any other style shows dots. */
    private static final int STYLE_NUMBER = 2;
    /** Indicator gravities: 5 left, 6 centre, any other value right. */
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_CENTER = 6;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    /**
     * Holds its own copy of the setImages list; the adapter, the indicator and mTurn all read from
     * it.
     */
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mStyle;
    /**
     * With no setIndicatorGravity call, the indicator is centred.
     */
    private int mGravity = GRAVITY_CENTER;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the last page back to the first: with 5 images, page 4 goes to (4 +
            // 1) % 5 = 0. startAutoPlay posts this only when there are two or more images.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            // Reposting itself keeps turning going until stopAutoPlay or startAutoPlay removes it.
            postDelayed(this, TURN_DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // Added first, so the dots and the label added after it draw on top.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Padding of 8 dp, converted to pixels, on both indicators.
        int pad = dp(8);
        mDots = new LinearLayout(context);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mNumber = new TextView(context);
        mNumber.setTextColor(Color.WHITE);
        mNumber.setPadding(pad, pad, pad, pad);
        addView(mNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Selection by swipe or by setCurrentItem updates the dots and the label.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
    }

    public void setBannerStyle(int style) {
        mStyle = style;
    }

    public void setIndicatorGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /** Shows the images from the first one and starts auto-play. */
    public void start() {
        // A gravity of 5 gives bottom-left, 6 bottom-centre and any other value bottom-right; the
        // dots and the label share it.
        int gravity = Gravity.BOTTOM | (mGravity == GRAVITY_LEFT ? Gravity.LEFT
                : mGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        ((LayoutParams) mDots.getLayoutParams()).gravity = gravity;
        ((LayoutParams) mNumber.getLayoutParams()).gravity = gravity;
        // The dots are rebuilt on each start so their count matches the current images; the number
        // style, or fewer than two images, leaves none.
        mDots.removeAllViews();
        if (mStyle != STYLE_NUMBER && mImages.size() > 1) {
            for (int i = 0; i < mImages.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                mDots.addView(new View(getContext()), lp);
            }
        }
        // The label shows only in the number style and only when there is at least one image.
        mNumber.setVisibility(mStyle == STYLE_NUMBER && !mImages.isEmpty() ? VISIBLE : GONE);
        // A new adapter makes the pager build its pages from the current list.
        mPager.setAdapter(new ImageAdapter());
        // The indicator for page 0 is set here directly rather than left to the page-change
        // callback.
        showIndicator(0);
        // Relayout applies the gravity just written into the layout params.
        requestLayout();
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from queueing a second chain of turns, which would
        // double the turning speed.
        removeCallbacks(mTurn);
        // With zero or one image there is no other page to turn to.
        if (mImages.size() > 1) {
            postDelayed(mTurn, TURN_DELAY_MS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mTurn);
    }

    private void showIndicator(int position) {
        // Page position 1 of 5 images reads "2/5"; the text is set even while the label is hidden.
        mNumber.setText((position + 1) + "/" + mImages.size());
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // A fresh oval for each dot: the current page's dot is opaque white and the others are
            // white at alpha 0x80.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // At a density of 2.0, dp(6) gives 12 px; rounding keeps sizes whole.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The loader makes the page view and then fills it with the image at the same index.
            ImageView view = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position reported is the index into the list given to setImages.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
