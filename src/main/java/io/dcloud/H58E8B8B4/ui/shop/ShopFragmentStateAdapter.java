/*
 * Feeds a ViewPager from a list of fragments, with the page count equal to the list size.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the shop tab: one fragment per segment, in list order.
 */
public class ShopFragmentStateAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;

    public ShopFragmentStateAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The caller's list is kept, not copied.
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs to build a page, and gets back the instance already
        // in the list.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
