/*
 * Shows a swipeable, zoom-out-animated pager of the images passed in the launching intent under
 * "images", with a title counter such as "3/5" that follows the current page. initView reads and
 * checks the list, builds the adapter, jumps to the optional "current_position" extra, and only
 * then attaches the page listener that keeps the counter up to date. If the extra is absent, null
 * or an empty list, initView returns early and leaves the pager without an adapter. A tap on the
 * back area closes the activity.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.widget.ViewPagerFixed;
import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.ZoomOutPageTransformer;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.adapter.ImageScanPagerAdapter;

import java.util.ArrayList;

public class ImageScanActivity extends BaseActivity {

    /**
     * Shared with the page listener. It stays null when initView returns early, which is why
     * onPageSelected checks it before building the counter.
     */
    private ArrayList<ImageItem> mImageLists;
    private ImageScanPagerAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Overridden with an empty body, so nothing runs for this hook in this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        // A missing "images" extra ends set-up at once, leaving an empty pager and no counter
        // text.
        if (getIntent().hasExtra("images")) {

        } else {
            return;
        }

        if (getIntent().getSerializableExtra("images") != null) {
            // Unchecked cast: a payload that is not an ArrayList throws ClassCastException here,
            // and elements of another type fail only once the adapter reads them.
            mImageLists = (ArrayList<ImageItem>) getIntent().getSerializableExtra("images");
        } else {
            return;
        }

        if (mImageLists == null || mImageLists.size() <= 0) {
            return;
        }
        mAdapter = new ImageScanPagerAdapter(mImageLists, this);
        // The transformer is set before the adapter, so the first pages already lay out with the
        // zoom-out effect.
        mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        mViewPager.setAdapter(mAdapter);

        // The title is written by hand here because the listener is attached only afterwards and
        // is not called for this jump. Example: current_position 2 in a list of 5 gives "3/5".
        // Without the extra, the title stays unset until the first swipe.
        if (getIntent().hasExtra("current_position")) {
            mViewPager.setCurrentItem(getIntent().getIntExtra("current_position", 0));
            mTitle.setText(getIntent().getIntExtra("current_position", 0) + 1 + "/" + mImageLists.size());
        }

        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mImageLists != null && mImageLists.size() > 0) {
                // position is zero-based, so the first page reads "1/total".
                mTitle.setText(position + 1 + "/" + mImageLists.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void initData(Bundle bundle) {
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_image_scan;
    }
}
