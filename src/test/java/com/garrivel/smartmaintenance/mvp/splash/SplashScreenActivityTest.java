/*
 * Checks where the app lands after launch. The launch intent must name the splash screen, and
 * start.start() returns whichever screen the splash routes to: the login screen with no stored
 * login, and the main screen with one.
 */
package com.garrivel.smartmaintenance.mvp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.mvp.login.LoginActivity;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: the launcher's splash routes, after its one-second wait, by the stored login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class SplashScreenActivityTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        // Unlike the other screen tests, nothing is stored here, so each test decides whether a
        // login exists.
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void launcherIsTheSplashAndWithoutLoginItRoutesToLogin() throws Exception {
        // The launch intent's component must be the splash itself, checked before anything starts.
        assertEquals(SplashScreenActivity.class.getName(), start.launchIntent().getComponent().getClassName());
        Activity screen = start.start();
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
    }

    @Test
    public void withStoredLoginItRoutesToMain() throws Exception {
        // Storing the login before start is the only difference from the previous test, and it
        // changes the route.
        assertTrue(start.storeLogin("HDJM", "admin", "123456"));
        Activity screen = start.start();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
    }
}
