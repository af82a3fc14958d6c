/*
 * Checks that a crash log saved before the app starts is sent to the stub server and then deleted
 * from its directory. The steps must run in this order: store a login, mount external storage in
 * the shadow environment, save one log through the crash handler's singleton, and only then call
 * start(). Without a log in place before start() there would be nothing for the main screen to
 * upload.
 */
package com.garrivel.smartmaintenance.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import app.util2.CrashHandler;
import stubserver.DeviceProbe;

/** Job 70: a crash logged by the crash handler is uploaded when the main screen opens next, then removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w392dp-h850dp-xxhdpi")
public class CrashLogUploadTest {

    private StartSupport start;

    @Before
    public void startServer() throws Exception {
        start = new StartSupport();
    }

    @After
    public void stop() throws Exception {
        start.stop();
    }

    @Test
    public void crashLogIsUploadedAndRemoved() throws Exception {
        // each test has a new application while the flag of the one-time init stays from an earlier test
        LocalApplication.initialized = false;
        // The stored login decides the userID that the uploaded log carries, which is checked at
        // the end.
        assertTrue(start.storeLogin("HDJM", "wangfang", "123456"));
        // Storage is marked mounted before the save, so the log is written into logDirectory,
        // which is counted next.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler.getInstance().saveCrashLog(new IllegalStateException("维修单详情加载失败"));
        File logs = new File(CrashHandler.getInstance().logDirectory);
        // Exactly one file shows that the save wrote into the directory the wait below watches.
        assertEquals(1, logs.listFiles().length);

        start.start();

        // idleUntil returns false if the directory never empties, that is, if the log was never
        // removed after the upload.
        assertTrue(StartSupport.idleUntil(() -> logs.listFiles().length == 0));
        List<JSONObject> uploaded = DeviceProbe.errorLogs(start.server);
        assertEquals(1, uploaded.size());
        assertEquals("wangfang", uploaded.get(0).getString("userID"));
        assertEquals("Android", uploaded.get(0).getString("from"));
        // The content holds the exception's toString: the class name, a colon and the message.
        assertTrue(uploaded.get(0).getString("content").contains("java.lang.IllegalStateException: 维修单详情加载失败"));
    }
}
