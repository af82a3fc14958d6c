/*
 * Writes debug-level logcat lines under TAG, unless a tag is passed in.
 */
package app.util2;

import android.util.Log;

/**
 * 调试日志。
 */
public class AppLogger {

    public static final String TAG = "SmartMaintenance";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        log(message);
    }
}
