/*
 * Serves titled fragment pages to a ViewPager from two public lists, titles and fragments, which
 * must be filled at matching sizes. The page count follows titles, so there are no pages while it
 * is null.
 */
package com.garrivel.smartmaintenance.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class QuickOrderPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    protected QuickOrderPagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged
        // instead of keeping the existing fragments.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
