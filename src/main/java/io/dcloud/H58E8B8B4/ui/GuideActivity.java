/*
 * Shows a three-page first-launch walkthrough: a ViewPager of full-screen images, a row of
 * indicator dots, a title and body text that follow the page, and a button shown only on the last
 * page. initView wires the adapter and the page listener and sets up page 0. Each page change
 * rebuilds the dots and swaps the text. Pressing the button opens SplashActivity, records through
 * UserInfoUtils that the first launch has happened, and closes the guide. mGuideImageList fixes
 * both the page count and the dot count.
 */
package io.dcloud.H58E8B8B4.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil2;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * @Title: GuideActivity
 * @Description: 引导页
 */

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mGuideViewPager;

    @BindView(R.id.tv_guide_title)
    TextView mTitleTv;

    @BindView(R.id.tv_guide_content)
    TextView mContentTv;

    @BindView(R.id.ll_dot_container)
    LinearLayout mDotContainerLayout;

    @BindView(R.id.btn_guide_open)
    ImageButton mGuideBtn;

    /**
     * The order here is the page order; onPageSelected handles only positions 0 to 2, so adding an
     * image also needs a matching case and strings.
     */
    private int[] mGuideImageList = new int[]{
            R.drawable.ic_guide_one,
            R.drawable.ic_guide_two,
            R.drawable.ic_guide_three
    };

    @Override
    public void initView() {
        // 初始化ViewPager
        mGuideViewPager.setAdapter(new GuidePagerAdapter());
        mGuideViewPager.addOnPageChangeListener(new GuidePagerChangeListener());
        // Sets the dots and text for page 0 directly, matching case 0 of onPageSelected.
        initDotLayout(0);

        initViewData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() runs after SplashActivity is launched and the first-launch flag is
                // updated, so going back does not return to the guide.
                SplashActivity.start(GuideActivity.this);
                UserInfoUtils.updateFirstLaunch(GuideActivity.this);
                finish();
            }
        });
    }

    private void initViewData() {
        // 初始化标题、内容和底部按钮
        mTitleTv.setText(getString(R.string.guide_title_one));
        mContentTv.setText(getString(R.string.guide_content_one));
        // Hidden on the first page; only case 2 of the page listener makes it visible.
        mGuideBtn.setVisibility(View.INVISIBLE);
    }

    private void initDotLayout(int position) {

        // Dots are rebuilt from scratch on every selection, and removing the old ones first keeps
        // the row at exactly one dot per image.
        mDotContainerLayout.removeAllViews();

        // Each dot is a 20dp by 4dp bar with 8dp on each side; all dots in one pass share this
        // single LayoutParams instance.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                DisplayUtil.dip2px(this,20),
                DisplayUtil.dip2px(this,4));
        dotParams.setMargins(DisplayUtil.dip2px(this,8),0,DisplayUtil.dip2px(this,8),0);

        for (int dotIndex = 0; dotIndex < mGuideImageList.length; dotIndex++) {
            View dotView = new View(this);
            // Example: position 1 gives unselected, selected, unselected.
            if (dotIndex == position) {
                dotView.setBackgroundResource(R.drawable.shape_giude_dot_select);
            } else {
                dotView.setBackgroundResource(R.drawable.shape_giude_dot_unselect);
            }
            dotView.setLayoutParams(dotParams);
            mDotContainerLayout.addView(dotView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil2.StatusBarLightMode(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_guide_main;
    }

    private class GuidePagerAdapter extends PagerAdapter {

        private ViewGroup.LayoutParams imageParams;

        GuidePagerAdapter() {
            imageParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }

        @Override
        public int getCount() {
            return mGuideImageList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches each page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(imageParams);
            // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The drawable is loaded through an android.resource URI; the white colour shows while
            // it loads and if loading fails.
            Glide.with(container.getContext())
                    .load(resourceIdToUri(mGuideImageList[position]))
                    .placeholder(R.color.font_house_white)
                    .error(R.color.font_house_white)
                    .crossFade()
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added once the pager drops that page.
            container.removeView((View) object);
        }

        private Uri resourceIdToUri(int resourceId) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    getPackageName() + "/" + resourceId);
        }
    }

    private class GuidePagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            initDotLayout(position);
            // Any position outside 0 to 2 would change no text, but the adapter never yields one
            // while there are three images.
            switch (position) {
                case 0:
                    mTitleTv.setText(getString(R.string.guide_title_one));
                    mContentTv.setText(getString(R.string.guide_content_one));
                    mGuideBtn.setVisibility(View.INVISIBLE);
                    break;

                case 1:
                    mTitleTv.setText(getString(R.string.guide_title_two));
                    mContentTv.setText(getString(R.string.guide_content_two));
                    mGuideBtn.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    mTitleTv.setText(getString(R.string.guide_title_three));
                    mContentTv.setText(getString(R.string.guide_content_three));
                    mGuideBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }
    }
}
