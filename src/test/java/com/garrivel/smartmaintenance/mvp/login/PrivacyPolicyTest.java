/*
 * Checks both answers to the privacy-policy dialog the login screen shows on its first start.
 * Agreeing closes the dialog and stores PREF_READ_PRIVACY_POLICY, so a second login screen opens
 * without it; refusing finishes the login screen and stores nothing. ClickFilter.lastClickTime is
 * a shared static, so it is pushed far into the past before and after each test, and taps are not
 * filtered as repeats of an earlier one.
 */
package com.garrivel.smartmaintenance.mvp.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util2.ClickFilter;
import app.util2.SpHelper;

/** The privacy policy the login screen asks to accept at the first start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class PrivacyPolicyTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // a new app process: no tap of an earlier test counts as the previous one
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        // Created after the reset, so nothing the app does while starting sees an earlier test's
        // tap time.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
        // Reset again so a later test class in the same JVM also starts without a recent tap.
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
    }

    /**
     * Idles the main looper 600 ms first to pass the app's 500 ms double-tap filter, then idles
     * again so the click's effects land before the asserts.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        StartSupport.idle();
    }

    @Test
    public void agreedPrivacyPolicyIsNotAskedAgain() throws Exception {
        LoginActivity login = (LoginActivity) start.start();
        // The dialog fragment is found by its tag; a null here means the dialog was never shown.
        DialogFragment policy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("showPrivacyPolicyDialog");
        assertTrue(policy.getDialog().isShowing());

        tap(policy.getDialog().findViewById(R.id.btn_i_know));
        // A fragment no longer added means the tap dismissed the dialog.
        assertFalse(policy.isAdded());
        assertTrue((boolean) SpHelper.getPreference(start.app, "PREF_READ_PRIVACY_POLICY", false));
        assertFalse(login.isFinishing());

        // A second login screen in the same app reads the stored preference, so no dialog fragment
        // is added under that tag.
        LoginActivity next = (LoginActivity) start.launch(new Intent(start.app, LoginActivity.class));
        assertNull(next.getSupportFragmentManager().findFragmentByTag("showPrivacyPolicyDialog"));
    }

    @Test
    public void refusedPrivacyPolicyClosesTheApp() throws Exception {
        LoginActivity login = (LoginActivity) start.start();
        DialogFragment policy = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("showPrivacyPolicyDialog");

        tap(policy.getDialog().findViewById(R.id.btn_disagree));
        assertTrue(login.isFinishing());
        assertFalse((boolean) SpHelper.getPreference(start.app, "PREF_READ_PRIVACY_POLICY", false));
    }
}
