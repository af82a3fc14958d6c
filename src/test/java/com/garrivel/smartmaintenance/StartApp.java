package com.garrivel.smartmaintenance;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as Android does (launcher activity from the manifest, the splash's
 * one-second wait, each activity it starts) against the stand-in server on 127.0.0.1, and prints
 * the screen it reaches with its visible texts.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.login=HDJM/admin/123456]
 * (not matched by surefire's default test patterns, so the CI build does not run it).
 */
@RunWith(RobolectricTestRunner.class)
// a phone's screen (Robolectric's default is 320x470dp)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StartSupport start = new StartSupport();
        try {
            System.out.println("== server " + start.server.baseUrl());
            String login = System.getProperty("start.login", "");
            if (!login.isEmpty()) {
                String[] parts = login.split("/", 3);
                if (parts.length < 3) {
                    throw new IllegalArgumentException("-Dstart.login=organisation/user/password");
                }
                System.out.println("== stored login " + parts[0] + "/" + parts[1] + ": "
                        + (start.storeLogin(parts[0], parts[1], parts[2]) ? "ok" : "refused (" + start.refusal + ")"));
            }
            System.out.println("== launcher " + start.launchIntent().getComponent().getClassName());
            Activity screen = start.start();
            // let the screen's first requests answer
            StartSupport.settle(2000);
            screen = start.follow(screen);
            System.out.println("== screen " + screen.getClass().getName());
            if (screen instanceof androidx.fragment.app.FragmentActivity) {
                for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    System.out.println("== fragment " + fragment.getClass().getName() + (fragment.isVisible() ? " (shown)" : ""));
                }
            }
            for (String text : StartSupport.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            start.stop();
        }
    }
}
