/*
 * Keeps an ordered list of tabs, each with its own icon-and-title view in the bar. Clicks and
 * selectTab both go through select. It tells the listener first, and then, for a tab with a
 * fragment class, shows that fragment in the container, hides the other tabs' fragments, recolours
 * every tab and records the index. The first selection is made when the bar is attached to a
 * window, using a restored index if it is in range, else tab 0. Fragments are found by their class
 * name used as tag, so one already held by the FragmentManager is shown instead of a new one being
 * added.
 */
package com.garrivel.smartmaintenance.view.tabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrivel.smartmaintenance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main screen. Each tab has an icon, a selected icon, a title and the
 * fragment it shows in the container (attribute containerId, else the view with id
 * main_container). A disabled tab is kept but not shown in the bar; it can still be selected by
 * position. A tab without a fragment class only reports the selection (the "more" tab).
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * Bundle key under which saveState stores the selected index.
     */
    private static final String KEY_CURRENT_TAB = "MainNavigateTabBar.currentTab";

    private final List<TabItem> tabs = new ArrayList<>();
    private TabSelectListener tabSelectListener;
    private int containerId;
    /**
     * -1 means nothing is selected; onAttachedToWindow makes a first selection only then.
     */
    private int currentIndex = -1;
    /**
     * Set by restoreState, used once on attach and then reset to -1.
     */
    private int restoreIndex = -1;
    private int selectedTextColor = Color.parseColor("#F6770D");
    private int normalTextColor = Color.parseColor("#666666");

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
            // 0 means the attribute is absent. The id is then looked up by name; if no
            // main_container id exists it stays 0 and showFragment does nothing.
            containerId = a.getResourceId(R.styleable.MainNavigateTabBar_containerId, 0);
            selectedTextColor = a.getColor(R.styleable.MainNavigateTabBar_selectedTextColor, selectedTextColor);
            normalTextColor = a.getColor(R.styleable.MainNavigateTabBar_normalTextColor, normalTextColor);
            a.recycle();
        }
        if (containerId == 0) {
            containerId = context.getResources().getIdentifier("main_container", "id", context.getPackageName());
        }
    }

    public void addTab(Class<?> fragmentClass, TabInfo tabInfo, boolean enable) {
        TabItem item = new TabItem();
        item.fragmentClass = fragmentClass;
        item.tabInfo = tabInfo;
        item.title = tabInfo.title;
        // The index is the list position at the time of adding, which selectTab and currentIndex
        // rely on.
        item.index = tabs.size();
        // Tabs with the same fragment class share one tag and so one fragment.
        item.tag = fragmentClass != null ? fragmentClass.getName() : null;

        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        // Four dp padding and a 24 dp icon, converted to pixels: 12 and 72 px at density 3.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        tabView.setPadding(0, padding, 0, padding);
        item.iconView = new ImageView(getContext());
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        tabView.addView(item.iconView, new LayoutParams(iconSize, iconSize));
        item.titleView = new TextView(getContext());
        item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        item.titleView.setText(tabInfo.title);
        tabView.addView(item.titleView);
        tabView.setTag(item);
        tabView.setOnClickListener(this);
        tabView.setVisibility(enable ? VISIBLE : GONE);
        item.tabView = tabView;
        // Width 0 with weight 1 gives each visible tab an equal share; GONE tabs take none.
        addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tabs.add(item);
        refreshTab(item, false);
    }

    /** Forgets every tab; the views are removed by the caller. */
    public void clearTabs() {
        // Resetting the index lets the next attach select a tab again.
        tabs.clear();
        currentIndex = -1;
    }

    public List<TabItem> getTabs() {
        // This is the live list, not a copy.
        return tabs;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public int getCurrentSelectedTab() {
        return currentIndex;
    }

    /** Selects the tab at this position among all tabs added, shown or not. */
    public void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        select(tabs.get(position));
    }

    /** Selects the tab at this position among all tabs added, shown or not. */
    public void setCurrentSelectedTab(int position) {
        selectTab(position);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof TabItem) {
            select((TabItem) tag);
        }
    }

    private void select(TabItem item) {
        // The listener runs before currentIndex changes, so getCurrentSelectedTab inside the
        // callback still returns the previous tab.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(item);
        }
        // Returning here leaves the colours and currentIndex untouched, so the earlier tab stays
        // highlighted.
        if (item.fragmentClass == null) {
            return;
        }
        showFragment(item);
        for (TabItem tab : tabs) {
            refreshTab(tab, tab == item);
        }
        currentIndex = item.index;
    }

    private void refreshTab(TabItem item, boolean selected) {
        item.iconView.setImageResource(selected ? item.tabInfo.selectedIconResId : item.tabInfo.iconResId);
        item.titleView.setTextColor(selected ? selectedTextColor : normalTextColor);
    }

    private void showFragment(TabItem item) {
        // With no FragmentActivity context or no container the switch is skipped, though select
        // still recolours the tabs and moves currentIndex.
        if (!(getContext() instanceof FragmentActivity) || containerId == 0) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // No transaction is built once the activity has saved its state.
        if (manager.isStateSaved()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides each other tab's fragment that is already added; fragments never added are found
        // as null and skipped.
        for (TabItem tab : tabs) {
            if (tab.tag == null) {
                continue;
            }
            Fragment fragment = manager.findFragmentByTag(tab.tag);
            if (fragment != null && tab != item) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(item.tag);
        if (fragment == null) {
            // Created through the FragmentFactory from the class name, so the class must meet the
            // factory's needs (by default a public no-argument constructor).
            fragment = manager.getFragmentFactory().instantiate(getContext().getClassLoader(), item.fragmentClass.getName());
            transaction.add(containerId, fragment, item.tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching keeps the current tab, and with no tabs there is nothing to select.
        if (currentIndex >= 0 || tabs.isEmpty()) {
            return;
        }
        // Restoring 2 with three tabs selects tab 2; restoring 5 or -1 selects tab 0.
        int index = restoreIndex >= 0 && restoreIndex < tabs.size() ? restoreIndex : 0;
        restoreIndex = -1;
        selectTab(index);
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            // Stores -1 when nothing is selected, which later restores to tab 0.
            outState.putInt(KEY_CURRENT_TAB, currentIndex);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This only takes effect if called before the bar is attached, since the index is read
            // in onAttachedToWindow while nothing is selected.
            restoreIndex = savedInstanceState.getInt(KEY_CURRENT_TAB, -1);
        }
    }

    /** What a tab shows: its icon, its selected icon and its title. */
    public static class TabInfo {
        public int iconResId;
        public int selectedIconResId;
        public String title;

        public TabInfo(int iconResId, int selectedIconResId, String title) {
            this.iconResId = iconResId;
            this.selectedIconResId = selectedIconResId;
            this.title = title;
        }
    }

    /** One tab of the bar, handed to the listener when it is selected. */
    public static class TabItem {
        public int index;
        public String tag;
        public String title;
        public Class<?> fragmentClass;
        public TabInfo tabInfo;
        public View tabView;
        public ImageView iconView;
        public TextView titleView;
    }

    public interface TabSelectListener {
        void onTabSelected(TabItem item);
    }
}
