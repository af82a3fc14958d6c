/*
 * Runs the open-source screen and its detail screen with a plain Application. It checks that the
 * list shows one row per library name and that a tapped row starts the detail screen with that
 * library's name and licence text as extras. It also checks that the detail screen shows them and
 * that both back buttons close their screens.
 */
package com.garrivel.smartmaintenance.mvp.opensource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.login.OnScreen;
import com.garrivel.smartmaintenance.mvp.opensourcedetail.OpenSourceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// LocalApplication compiles only with the rest of the app (it starts the crash log, which sits in the request layer).
@Config(application = Application.class)
public class OpenSourceActivityTest {

    @After
    public void idle() {
        // Drains the main looper after the test so no queued work is left behind.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsLibrariesAndTapOpensTheirLicence() {
        // setup takes the activity through create, start and resume to a visible screen.
        ActivityController<OpenSourceActivity> controller = Robolectric.buildActivity(OpenSourceActivity.class).setup();
        OpenSourceActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] names = activity.getResources().getStringArray(R.array.open_source_name);
        String[] contents = activity.getResources().getStringArray(R.array.open_source_content);
        // Names and licence texts are parallel arrays, so row i pairs names[i] with contents[i].
        assertEquals(names.length, contents.length);
        assertEquals(activity.getString(R.string.about_open_source), activity.mTvTitle.getText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_open_source);
        // An unspecified measure and then a 1080 by 20000 layout give every row a bound view
        // holder to find.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals(names.length, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals(names[1], second.getText().toString());

        // The second row is tapped, so the extras must come from the tapped row's index rather
        // than from the first entry.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OpenSourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(names[1], next.getStringExtra("title"));
        assertEquals(contents[1], next.getStringExtra("content"));

        // The detail screen is built from the intent the list started, so it reads the same
        // extras.
        OpenSourceDetailActivity detail = Robolectric.buildActivity(OpenSourceDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names[1], detail.mTvTitle.getText().toString());
        assertEquals(contents[1], detail.mTvPolicy.getText().toString());
        // The second entry's licence text mentions the Apache License.
        assertTrue(detail.mTvPolicy.getText().toString().contains("Apache License"));

        // each screen's back button is shown and closes it
        OnScreen.tap(detail.mIbBack);
        assertTrue(detail.isFinishing());
        OnScreen.tap(activity.mIbBack);
        assertTrue(activity.isFinishing());
    }
}
