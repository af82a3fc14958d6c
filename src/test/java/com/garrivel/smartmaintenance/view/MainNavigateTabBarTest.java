/*
 * Builds a screen of a fragment container and a MainNavigateTabBar with three tabs, the last with
 * no fragment class. It checks what each selection does to the bar's current tab, the fragment
 * manager and the listener. Fragments are looked up with their class name as tag. The first tab's
 * fragment must exist at start, the second only once selected, and the tab without a class must
 * leave the selection as it was.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main screen's bottom tabs: a tab shows its fragment, the "more" tab only reports itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainNavigateTabBarTest {

    /**
     * Public static with the implicit no-argument constructor, so the fragment manager can create
     * them from the class.
     */
    public static class FirstFragment extends Fragment {
    }

    public static class SecondFragment extends Fragment {
    }

    @Test
    public void selectingATabShowsItsFragmentAndTellsTheListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // The container carries R.id.main_container; the bar is never handed a container any other
        // way.
        container.setId(R.id.main_container);
        root.addView(container);
        MainNavigateTabBar bar = new MainNavigateTabBar(activity);
        List<String> selected = new ArrayList<>();
        bar.setTabSelectListener(item -> selected.add(item.title));
        bar.addTab(FirstFragment.class, new MainNavigateTabBar.TabInfo(0, 0, "首页"), true);
        bar.addTab(SecondFragment.class, new MainNavigateTabBar.TabInfo(0, 0, "点检"), false);
        bar.addTab(null, new MainNavigateTabBar.TabInfo(0, 0, "更多"), true);
        root.addView(bar);
        activity.setContentView(root);
        // Idling commits the bar's first fragment transaction before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, bar.getCurrentSelectedTab());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(FirstFragment.class.getName()));

        bar.getTabs().get(2).tabView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bar.getCurrentSelectedTab());
        // The second fragment does not exist before its tab is chosen.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SecondFragment.class.getName()));

        bar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getCurrentSelectedTab());
        Fragment second = activity.getSupportFragmentManager().findFragmentByTag(SecondFragment.class.getName());
        assertNotNull(second);
        // Switching tabs hides the first fragment rather than removing it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FirstFragment.class.getName()).isHidden());
        // One call each for the initial selection, the click on the third tab and selectTab(1), in
        // that order, even though the click left the selection at 0.
        assertEquals("[首页, 更多, 点检]", selected.toString());
    }
}
