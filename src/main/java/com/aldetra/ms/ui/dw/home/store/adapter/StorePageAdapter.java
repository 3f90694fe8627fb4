/*
 * Feeds a ViewPager a fixed set of fragments and gives each page the title at the same index. The
 * page count comes from fragments, so titleList needs at least as many entries or getPageTitle
 * throws. Both lists are kept by reference, not copied.
 */
package com.aldetra.ms.ui.dw.home.store.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the store screen. The titles are what TabLayout.setupWithViewPager puts on the tabs.
 */
public class StorePageAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    private List<Fragment> fragments;

    public StorePageAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragments) {
        super(fm);
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each instance is reused afterwards.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
