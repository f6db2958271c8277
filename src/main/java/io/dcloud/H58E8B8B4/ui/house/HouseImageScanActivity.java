/*
 * Shows a house's images full screen in a pager. A title reads "current/total", and up to five
 * category labels correspond to image types "1" to "5". `initView` builds the pager from the
 * intent's "images" list and applies the optional starting page and type. `initData` derives the
 * distinct types from that same list, so `initView` must run first. Tapping a label jumps to the
 * first image of that type. Changing pages updates the title and highlights the label of the shown
 * image's type.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.widget.ViewPagerFixed;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.ZoomOutPageTransformer;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.adapter.ImageScanPagerAdapter;
import io.dcloud.H58E8B8B4.ui.house.adapter.ImageTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class HouseImageScanActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rcy_type_list)
    RecyclerView mTypeListView;
    @BindView(R.id.tv_type_one)
    TextView mTypeOne;
    @BindView(R.id.tv_type_two)
    TextView mTypeTwo;
    @BindView(R.id.tv_type_three)
    TextView mTypeThree;
    @BindView(R.id.tv_type_four)
    TextView mTypeFour;
    @BindView(R.id.tv_type_five)
    TextView mTypeFive;
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    private ImageTypeAdapter mTypeAdapter;
    /**
     * Distinct image types, sorted after `initData`; used to decide which labels to show and
     * whether a type exists.
     */
    private ArrayList<String> mTypeLists;
    /**
     * One type per image in pager order, so index i is the type of page i; `indexOf` on it gives
     * the first page of a type.
     */
    private ArrayList<String> mTypeLists2;
    private ImageScanPagerAdapter mAdapter;
    private ArrayList<HouseDetailsImgs> mImageLists;

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        mTypeListView.setHasFixedSize(true);
        // Type list scrolls horizontally.
        mTypeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Without a non-null "images" extra, or with an empty list, no adapter or listener is set.
        // The pager then stays empty, and the type labels keep their layout defaults.
        if (getIntent().hasExtra("images") && getIntent().getSerializableExtra("images") != null) {
            mImageLists = (ArrayList<HouseDetailsImgs>) getIntent().getSerializableExtra("images");
            if (mImageLists != null && mImageLists.size() > 0) {
                mAdapter = new ImageScanPagerAdapter(mImageLists, this);
                mViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
                mViewPager.setAdapter(mAdapter);
                // The page and title are set before the listener is added at the end of this
                // block. That means `onPageSelected` does not fire for the initial page. Example:
                // current_position 2 with five images opens page 2 with title "3/5". If the extra
                // is absent, the title is not set until the first page change.
                if (getIntent().hasExtra("current_position")) {
                    mViewPager.setCurrentItem(getIntent().getIntExtra("current_position", 0));
                    mTitle.setText((getIntent().getIntExtra("current_position", 0) + 1) + "/" + mImageLists.size());
                }
                // Highlights the label for the starting image's type, since the listener will not
                // do it for the initial page.
                if (getIntent().hasExtra("current_image_type")) {
                    setSelectTypeColor(getIntent().getStringExtra("current_image_type"));
                }

                mViewPager.addOnPageChangeListener(mPageChangeListener);
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Both lists are created even when there are no images, so later `contains` and `indexOf`
        // calls in `getTypeFirstPosition` work on empty lists.
        mTypeLists = new ArrayList<>();
        mTypeLists2 = new ArrayList<>();
        if (mImageLists != null && mImageLists.size() > 0) {
            for (HouseDetailsImgs item : mImageLists) {
                mTypeLists.add(item.getImgtype());
                mTypeLists2.add(item.getImgtype());
            }
            // `removeDuplicate` replaces the contents in place with `HashSet` order, so the sort
            // restores a stable order. Example: types ["2","1","2","3"] become ["1","2","3"],
            // while `mTypeLists2` keeps all four. The string sort matches numeric order only for
            // single-character types.
            mTypeLists = removeDuplicate(mTypeLists);
            Collections.sort(mTypeLists);
            for (int i = 0; i < mTypeLists.size(); i++) {
                LogUtils.e("type---", mTypeLists.get(i));
            }
            // Labels are only made visible here, never hidden, so a type absent from the images
            // keeps the label's layout visibility.
            if (mTypeLists.contains("1")) {
                mTypeOne.setVisibility(View.VISIBLE);
            }
            if (mTypeLists.contains("2")) {
                mTypeTwo.setVisibility(View.VISIBLE);
            }
            if (mTypeLists.contains("3")) {
                mTypeThree.setVisibility(View.VISIBLE);
            }
            if (mTypeLists.contains("4")) {
                mTypeFour.setVisibility(View.VISIBLE);
            }
            if (mTypeLists.contains("5")) {
                mTypeFive.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_image_scan;
    }

    /**
     * Each type label jumps the pager to that type's first image; the back container closes the
     * screen.
     */
    @OnClick({R.id.rly_back,R.id.tv_type_one, R.id.tv_type_two, R.id.tv_type_three, R.id.tv_type_four, R.id.tv_type_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type_one:
                int position1 = getTypeFirstPosition("1");
                mViewPager.setCurrentItem(position1);
                break;
            case R.id.tv_type_two:
                int position2 = getTypeFirstPosition("2");
                mViewPager.setCurrentItem(position2);
                break;
            case R.id.tv_type_three:
                int position3 = getTypeFirstPosition("3");
                mViewPager.setCurrentItem(position3);
                break;
            case R.id.tv_type_four:
                int position4 = getTypeFirstPosition("4");
                mViewPager.setCurrentItem(position4);
                break;
            case R.id.tv_type_five:
                int position5 = getTypeFirstPosition("5");
                mViewPager.setCurrentItem(position5);
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * Returns the first pager index whose image has the given type. With per-image types
     * ["2","1","2","3"], type "2" gives 0 and "3" gives 3. A type that is absent, or a string
     * outside "1" to "5", returns 0, because the `contains` check stops `indexOf` from returning
     * -1.
     */
    private int getTypeFirstPosition(String imgType) {
        int position = 0;
        switch (imgType) {
            case "1":
                if(mTypeLists.contains("1")){
                    position = mTypeLists2.indexOf("1");
                }
                break;
            case "2":
                if(mTypeLists.contains("2")){
                    position = mTypeLists2.indexOf("2");
                }
                break;
            case "3":
                if(mTypeLists.contains("3")){
                    position = mTypeLists2.indexOf("3");
                }
                break;
            case "4":
                if(mTypeLists.contains("4")){
                    position = mTypeLists2.indexOf("4");
                }
                break;
            case "5":
                if(mTypeLists.contains("5")){
                    position = mTypeLists2.indexOf("5");
                }
                break;
        }
        LogUtils.e("position",imgType+":"+position);
        return position;
    }

    /**
     * Resets all five labels to white, then colours one red. A type outside "1" to "5" leaves all
     * five white.
     */
    private void setSelectTypeColor(String currentImageType) {
        resetViewColor();
        switch (currentImageType) {
            case "1":
                mTypeOne.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_red));
                break;
            case "2":
                mTypeTwo.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_red));
                break;
            case "3":
                mTypeThree.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_red));
                break;
            case "4":
                mTypeFour.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_red));
                break;
            case "5":
                mTypeFive.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_red));
                break;
        }
    }

    private void resetViewColor() {
        mTypeOne.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_white));
        mTypeTwo.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_white));
        mTypeThree.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_white));
        mTypeFour.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_white));
        mTypeFive.setTextColor(ContextCompat.getColor(HouseImageScanActivity.this, R.color.font_house_white));
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page i maps directly to image i, so the title becomes "(i+1)/size". The label for
            // `mImageLists.get(i)`'s type is highlighted.
            if (mImageLists != null && mImageLists.size() > 0) {
                mTitle.setText((position + 1) + "/" + mImageLists.size());
                String imgType = mImageLists.get(position).getImgtype();
                setSelectTypeColor(imgType);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Mutates the given list and returns that same instance, so callers see the change through
     * either reference. Duplicates collapse through `HashSet` equality, and the resulting order is
     * `HashSet` iteration order, not the input order.
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        HashSet set = new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
