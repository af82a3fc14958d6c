/*
 * Drives the camera permission request through PermissionManager, with a recorder that keeps the
 * order of the callbacks. A permission that is already granted is reported at once. A refusal goes
 * through the fragment that the manager adds under its class name, and that fragment's result
 * callback is called with a denied answer, as the system dialog would give.
 */
package app.util2.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.permission.callback.PermissionCallback;

/** Camera permission before scanning: granted goes on, refused is reported (refused for good too). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    /**
     * Each callback is turned into a string in the order it arrives, so one assertEquals checks
     * both the order and the permissions passed.
     */
    static class Recorder implements PermissionCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onGranted() {
            calls.add("granted");
        }

        @Override
        public void onAllGranted() {
            calls.add("allGranted");
        }

        @Override
        public void onDenied(String... permissions) {
            calls.add("denied" + Arrays.toString(permissions));
        }

        @Override
        public void onNeverAskAgain(String... permissions) {
            calls.add("never" + Arrays.toString(permissions));
        }
    }

    @Test
    public void grantedPermissionIsReportedAtOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The permission is granted beforehand, so no system dialog is involved.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();

        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, recorder);

        // No looper idling happens before this check, so both callbacks must arrive during the
        // call itself, granted before allGranted.
        assertEquals("[granted, allGranted]", recorder.calls.toString());
    }

    @Test
    public void refusalFromTheSystemDialogIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Marked denied, so the manager has to ask through its fragment.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();

        PermissionManager.getInstance().request(activity, new String[]{Manifest.permission.CAMERA}, recorder);
        // The fragment transaction is committed only when the main looper runs, and before that
        // findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("app.util2.permission.PermissionManager");
        // The request code and the denied result are handed straight to the fragment, the way they
        // would come back once the user refuses in the dialog.
        fragment.onRequestPermissionsResult(0x5e1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        // For a single refusal the test expects both the denied and the never-ask-again callback,
        // in that order, each with the camera permission.
        assertEquals("[denied[android.permission.CAMERA], never[android.permission.CAMERA]]", recorder.calls.toString());
    }
}
