/*
 * Serves the fragment pages and tab titles of a ViewPager, with both supplied together through
 * setPages. getCount follows titles, so no pages appear until setPages runs. getItem indexes
 * fragments by the same position, so both lists must have the same length.
 */
package com.garrivel.smartmaintenance.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RepairDetailPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public RepairDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        this.fragments = fragments;
        // Because getItemPosition returns POSITION_NONE, this refresh rebuilds every page from the
        // new lists rather than reusing old fragments.
        this.notifyDataSetChanged();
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
