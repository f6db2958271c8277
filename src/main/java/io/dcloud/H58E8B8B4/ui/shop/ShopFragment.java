/*
 * Hosts the shop screen: a two-page view pager with a segment control on top, and a search bar
 * that opens SearchActivity. The segment control is attached to the pager. Each segment change
 * also records a type filter: "2" for the first page and "0,1" for the second. A click on the
 * search bar passes that filter to SearchActivity as the house_type extra.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.NoViewPager;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.contract.shop.ShopContract;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements SegmentControlView.OnSegmentChangedListener,View.OnClickListener {

    @BindView(R.id.shop_vp)
    NoViewPager mViewPager;
    @BindView(R.id.shop_seg)
    SegmentControlView mSegmentControlView;
    @BindView(R.id.rly_search)
    RelativeLayout rlSearch;

    private ShopFragmentStateAdapter mFragmentStateAdapter;

    private List<Fragment> mList;
    /**
     * Segment labels in page order: index 0 matches ShopListFragment and index 1 matches
     * HouseListFragment.
     */
    private String[] title = {"柬埔寨", "国内"};

    private ShopContract.Presenter mPresenter;

    /**
     * Starts at "2" to match the first segment, which initSegment selects.
     */
    private String shopType = "2";

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public void initView(View rootView) {
        mViewPager.setSlide(false);
        mList = new ArrayList<>();
        // The order here sets the page index that each segment maps to.
        mList.add(new ShopListFragment());
        mList.add(new HouseListFragment());
        mFragmentStateAdapter = new ShopFragmentStateAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(mFragmentStateAdapter);

        initSegment();

        rlSearch.setOnClickListener(this);
    }


    private void initSegment() {
        mSegmentControlView.setTexts(title);
        mSegmentControlView.setSelectedIndex(0);  //设置选中第一项
        mSegmentControlView.setViewPager(mViewPager);  //如果使用ViewPager的话，设置setViewPager
        mSegmentControlView.setOnSegmentChangedListener(this); //监听器
    }


    @Override
    public void onSegmentChanged(int index) {
        // Indices other than 0 and 1 leave both the page and shopType unchanged.
        if (index == 0) {
            mViewPager.setCurrentItem(0);
            shopType = "2";
        } else if (index == 1) {
            mViewPager.setCurrentItem(1);
            shopType = "0,1";
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shop_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rly_search:
                Intent intent=new Intent();
                intent.setClass(getActivity(),SearchActivity.class);
                // Passes the filter of the currently selected segment, so the search covers the
                // same listing kind as the visible page.
                intent.putExtra("house_type",shopType);
                LogUtils.e("shop",shopType);
                startActivity(intent);
                break;
        }
    }


}
