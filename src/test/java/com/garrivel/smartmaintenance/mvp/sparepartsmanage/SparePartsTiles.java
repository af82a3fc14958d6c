package com.garrivel.smartmaintenance.mvp.sparepartsmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;

import java.time.Duration;
import java.util.List;

/** Opens a screen of the spare-part jobs as the user does: the 备件管理 tab of the main screen, then its tile. */
public final class SparePartsTiles {

    private SparePartsTiles() {
    }

    /** Starts the app (logged in), selects the spare-parts tab and taps the tile of the privilege path. */
    public static Activity open(StartSupport start, String privilegePath) throws Exception {
        MainActivity main = (MainActivity) start.start();
        for (MainNavigateTabBar.TabItem tab : main.mNavigateTabBar.getTabs()) {
            if (SparePartsManageFragment.class.equals(tab.fragmentClass)) {
                main.mNavigateTabBar.selectTab(tab.index);
            }
        }
        StartSupport.settle(200);
        SparePartsManageFragment fragment = (SparePartsManageFragment)
                main.getSupportFragmentManager().findFragmentByTag(SparePartsManageFragment.class.getName());
        List<QuickOperationBean> tiles = fragment.adapter.getData();
        for (int i = 0; i < tiles.size(); i++) {
            if (privilegePath.equals(tiles.get(i).getPrivilegePath())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                fragment.rvSpareParts.findViewHolderForAdapterPosition(i).itemView.performClick();
                StartSupport.idle();
                return start.follow(main);
            }
        }
        throw new AssertionError("no tile " + privilegePath);
    }
}
