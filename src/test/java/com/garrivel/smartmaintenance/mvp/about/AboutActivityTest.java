/*
 * Logs in against the local test server, opens the personal center and taps its about row to reach
 * AboutActivity. One test checks that the policy, licence and home page rows each start the
 * expected screen, and that the web screen loads the URL it was given. The other checks that the
 * update check shows a dialog and that confirming it queues one DownloadManager request for the
 * APK URL on the server.
 */
package com.garrivel.smartmaintenance.mvp.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.login.OnScreen;
import com.garrivel.smartmaintenance.mvp.mine.PersonalCenterActivity;
import com.garrivel.smartmaintenance.mvp.opensource.OpenSourceActivity;
import com.garrivel.smartmaintenance.mvp.policy.PolicyActivity;
import com.garrivel.smartmaintenance.mvp.webview.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;


import app.util2.ClickFilter;

/** The about screen of the personal center: policy, licences, home page, update check and download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class AboutActivityTest {

    /**
     * A new StartSupport, with its own server, is created for each test and stopped after it.
     */
    private StartSupport start;
    private AboutActivity about;

    @Before
    public void openAbout() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        start = new StartSupport();
        // The login must succeed, so that the personal center has a logged-in user to show.
        assertTrue(start.storeLogin("HDJM", "wangfang", "123456"));
        // The personal center is launched directly rather than through the launcher and the main
        // screen.
        PersonalCenterActivity center = (PersonalCenterActivity) start.launch(new Intent(start.app, PersonalCenterActivity.class));
        // Gives the screen's first requests about 300 ms of wall time to answer before the row is
        // tapped.
        StartSupport.settle(300);
        OnScreen.tap(center, "关于我们");
        // follow builds the activity that the tap started and returns it.
        about = (AboutActivity) start.follow(center);
    }

    @After
    public void stop() throws Exception {
        // stop tears down every built activity in reverse order and then shuts the server down.
        start.stop();
        // The last tap time is reset again, so the next test's first tap is not dropped as too
        // soon.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /** Taps the row showing the word and returns the screen it asks for. */
    private Intent opened(String row) {
        // getNextStartedActivity removes the intent it returns, so each call sees the screen
        // started by its own tap.
        OnScreen.tap(about, row);
        return shadowOf(start.app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenThePolicyTheLicencesAndTheHomePage() throws Exception {
        assertEquals(about.getString(R.string.about), about.mTvTitle.getText().toString());

        Intent policy = opened("隐私政策");
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The policy screen is actually built, to check that it shows the policy title.
        assertTrue(StartSupport.visibleTexts(start.launch(policy)).contains("隐私政策"));

        assertEquals(OpenSourceActivity.class.getName(), opened("开源许可").getComponent().getClassName());

        Intent home = opened("官方网站");
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        WebActivity web = (WebActivity) start.launch(home);
        assertTrue(StartSupport.visibleTexts(web).contains(about.getString(R.string.about_home_page)));
        // The URL handed over in the intent's "url" extra must be the last URL the web view
        // loaded.
        assertEquals(home.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOnTheServerIsDownloadedAfterConfirming() throws Exception {
        // the app's own version is shown; the server offers a newer one
        assertTrue(StartSupport.visibleTexts(about).contains("版本号：V0.9.0"));
        OnScreen.tap(about, "检查更新");
        // The update answer arrives on OkHttp's threads, so the looper is run until a dialog is
        // showing, for about 10 s at most.
        assertTrue(StartSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartSupport.visibleTexts(dialog.getWindow().getDecorView()).contains(about.getString(R.string.updateapk_content)));

        // the user allows the storage access the download asks for
        shadowOf(start.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The positive button starts the download. Storage access was granted just before, so the
        // permission check does not stop it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSupport.idle();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) start.app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download manager must have received exactly one request.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The request's id is not known here, so ids 0 to 9 are tried until one returns a request.
        for (long id = 0; request == null && id < 10; id++) {
            request = downloads.getRequest(id);
        }
        // The download URL is built from the server's base URL plus the APK path.
        assertEquals(start.server.baseUrl() + "apk/smartmaintenance-1.0.0.apk", shadowOf(request).getUri().toString());
    }
}
