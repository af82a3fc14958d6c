package com.garrivel.smartmaintenance.mvp.addrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;
import com.google.zxing.client.android.CaptureActivity;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.util2.ClickFilter;

/** What a user does on the repair screens: open them from the Repair tab, tap, scan, pick from lists, take a photo. */
public final class RepairScreens {

    private RepairScreens() {
    }

    /** Logs in, opens the Repair tab of the main screen and clicks the tile with the name; returns the screen it opens. */
    public static Activity openFromRepairTab(StartSupport start, String organisation, String user, String password, String tile) throws Exception {
        // a fresh start: the last tap of an earlier test is no recent tap
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        assertTrue(start.storeLogin(organisation, user, password));
        MainActivity main = (MainActivity) start.start();
        for (MainNavigateTabBar.TabItem tab : main.mNavigateTabBar.getTabs()) {
            if ("报修".equals(tab.title)) {
                tab.tabView.performClick();
            }
        }
        StartSupport.settle(200);
        RecyclerView tiles = main.findViewById(R.id.rv_repair_fragment);
        View row = rowWith(tiles, tile);
        assertNotNull("no tile " + tile + " in " + StartSupport.visibleTexts(tiles), row);
        tap(row);
        return start.follow(main);
    }

    /** A user's tap on what is shown: some time after the last one (the screens ignore taps within 500 ms), then the looper runs. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertShown(view);
        assertTrue(view.performClick());
        StartSupport.idle();
    }

    /** A person can see the view and tell what it is: shown with a size, and a word (text or hint) or an image. */
    public static void assertShown(View view) {
        assertTrue("not shown with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        boolean word = view instanceof android.widget.TextView
                ? ((android.widget.TextView) view).getText().length() > 0 || ((android.widget.TextView) view).getHint() != null
                : view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable() != null
                : !StartSupport.visibleTexts(view).isEmpty();
        assertTrue("shows no word: " + view, word);
    }

    /** Answers the scanner the screen opened on with the QR text of a device, as the scanner returns it. */
    public static void scan(Activity screen, String deviceId, String wbType) {
        // scanning takes the user a moment: the screen's code lists (repair types, then priorities) have loaded meanwhile
        assertTrue(StartSupport.idleUntil(() -> screen instanceof AddRepairActivity ? ((AddRepairActivity) screen).emergencyLevelList != null
                : ((com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2) screen).emergencyLevelList != null));
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the scanner was not opened", scanner);
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra("ResultQRCode", "{\"deviceId\":\"" + deviceId + "\",\"wbType\":\"" + wbType + "\"}");
        shadowOf(screen).receiveResult(scanner.intent, Activity.RESULT_OK, result);
    }

    /** Clicks a field that opens the single-choice list, picks the row with the label and hands its result back. */
    public static void pick(StartSupport start, Activity screen, int field, String label) throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // screens started before
        }
        tap(screen.findViewById(field));
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no list opened for " + label, opened);
        assertEquals(MaintenancePersonListActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity list = start.launch(opened.intent);
        RecyclerView rows = list.findViewById(R.id.rv_person);
        assertTrue(StartSupport.idleUntil(() -> rowWith(rows, label) != null));
        tap(rowWith(rows, label));
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        StartSupport.idle();
    }

    public static View rowWith(RecyclerView rows, String label) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartSupport.visibleTexts(rows.getChildAt(i)).contains(label)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** A photo taken for the repair, as the picture screen hands back its local path. */
    public static String photo(StartSupport start) throws Exception {
        return photo(start, "fault.jpg");
    }

    public static String photo(StartSupport start, String name) throws Exception {
        File file = new File(start.app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
