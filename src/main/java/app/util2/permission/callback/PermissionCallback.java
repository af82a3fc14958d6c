package app.util2.permission.callback;

/**
 * Result of a {@link app.util2.permission.PermissionManager} request. Every method is optional;
 * methods with different names that report the same outcome are all called.
 */
public interface PermissionCallback {

    /** Every requested permission is granted. */
    default void onGranted() {
    }

    /** Every requested permission is granted. */
    default void onAllGranted() {
    }

    /** The permissions that are granted (all or some of those requested). */
    default void onGranted(String... permissions) {
    }

    /** Some, not all, of the permissions are granted: these. */
    default void onPartialGranted(String... permissions) {
    }

    /** These permissions were refused. */
    default void onDenied(String... permissions) {
    }

    /** Not every requested permission is granted: the refused ones. */
    default void onNotGranted(String... permissions) {
    }

    /** These permissions were refused with "don't ask again": only the settings screen can grant them. */
    default void onNeverAskAgain(String... permissions) {
    }

    /** Same as {@link #onNeverAskAgain(String...)}. */
    default void onNeverAsk(String... permissions) {
    }

    /** Same as {@link #onNeverAskAgain(String...)}. */
    default void onDeniedForever(String... permissions) {
    }

    /** Same as {@link #onNeverAskAgain(String...)}. */
    default void onDeniedPermanently(String... permissions) {
    }

    /** Same as {@link #onNeverAskAgain(String...)}. */
    default void onPermanentlyDenied(String... permissions) {
    }

    /** These permissions were refused before: the user should be told why they are needed. */
    default void onRationale(String... permissions) {
    }

    /** Same as {@link #onRationale(String...)}. */
    default void onShowRationale(String... permissions) {
    }
}
