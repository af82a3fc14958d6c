/*
 * Requests Android runtime permissions and reports the result through PermissionCallback. request
 * checks each permission and delivers at once when all are already held. Otherwise it tells the
 * callback which permissions need a rationale, then asks the system through a viewless
 * RequestFragment added to the FragmentActivity. The fragment receives the answer under
 * REQUEST_CODE and hands it to deliver. deliver sorts permissions into granted, refused and
 * refused for good, and fires the matching callbacks in a fixed order. The manager holds no
 * per-request state: each request keeps its permissions and callback in its own fragment.
 */
package app.util2.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.util2.permission.callback.PermissionCallback;

/**
 * Asks for runtime permissions and reports the outcome to a {@link PermissionCallback}. The system
 * dialog's answer comes back through a small fragment without a view added to the activity.
 */
public class PermissionManager {

    /**
     * Tag for each RequestFragment; every request adds a new fragment under this same tag.
     */
    private static final String FRAGMENT_TAG = "app.util2.permission.PermissionManager";
    /**
     * Fixed request code; onRequestPermissionsResult ignores answers that carry any other code.
     */
    private static final int REQUEST_CODE = 0x5e1;
    /**
     * The class has no instance fields, so one eager shared instance serves every caller.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        request(activity, permissions, callback);
    }

    /**
     * Both Fragment overloads resolve to the host activity; requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        request(fragment.requireActivity(), permissions, callback);
    }

    public void request(Fragment fragment, String[] permissions, PermissionCallback callback) {
        request(fragment.requireActivity(), permissions, callback);
    }

    /**
     * Example: for [CAMERA, LOCATION] with CAMERA held, and LOCATION not held and flagged for
     * rationale, the loop yields missing = [LOCATION] and rationale = [LOCATION].
     */
    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationale.add(permission);
                }
            }
        }
        // A zero-filled int array reads as all granted because PERMISSION_GRANTED is 0. An empty
        // permissions array also ends here and gets onGranted() and onAllGranted().
        if (missing.isEmpty()) {
            deliver(activity, permissions, new int[permissions.length], callback);
            return;
        }
        // Rationale callbacks fire before the system dialog is requested and cover only missing
        // permissions; the request goes on either way.
        if (callback != null && !rationale.isEmpty()) {
            String[] list = rationale.toArray(new String[0]);
            callback.onRationale(list);
            callback.onShowRationale(list);
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            // The fragment must be attached before its requestPermissions call, so the add is
            // committed synchronously; allowing state loss keeps a request made after
            // onSaveInstanceState from throwing.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            // The full array is requested, including permissions already held, so the answer
            // covers every requested permission.
            fragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            // Without a FragmentActivity the answer cannot be caught: the dialog is still shown.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
    }

    /** Sorts the answer into granted, refused and refused for good, and calls the callback. */
    static void deliver(Activity activity, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // A null callback skips all sorting.
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> never = new ArrayList<>();
        // Positions pair permissions with grantResults; a permission with no matching result, e.g.
        // when grantResults is empty, counts as refused.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // A refused permission for which the system would show no rationale is also listed
                // as refused for good; with a null activity this list stays empty.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    never.add(permissions[i]);
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted.toArray(new String[0]));
        }
        // Order: onGranted(String...) comes first. Then either the all-granted pair runs and the
        // method returns, or onPartialGranted, the refused pair and the permanent group run.
        // Example: results [GRANTED, DENIED] for [A, B] give onGranted(A), onPartialGranted(A),
        // onDenied(B), onNotGranted(B).
        if (denied.isEmpty()) {
            callback.onGranted();
            callback.onAllGranted();
            return;
        }
        if (!granted.isEmpty()) {
            callback.onPartialGranted(granted.toArray(new String[0]));
        }
        String[] refused = denied.toArray(new String[0]);
        callback.onDenied(refused);
        callback.onNotGranted(refused);
        if (!never.isEmpty()) {
            String[] forever = never.toArray(new String[0]);
            callback.onNeverAskAgain(forever);
            callback.onNeverAsk(forever);
            callback.onDeniedForever(forever);
            callback.onDeniedPermanently(forever);
            callback.onPermanentlyDenied(forever);
        }
    }

    /** Receives the system dialog's answer, passes it on and removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added; used when the system returns no permission
         * names.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            // An empty array from the system falls back to the stored permissions; grantResults is
            // then empty too, so all are reported refused.
            deliver(activity, permissions.length > 0 ? permissions : this.permissions, grantResults, callback);
            // getParentFragmentManager throws when the fragment has no manager, hence the isAdded
            // check.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
