/*
 * Stores every preference in one private file, FILE_NAME, and picks the SharedPreferences getter
 * or putter by the value's runtime type. Key names are public static fields: the per-user keys are
 * not final, so they can be reassigned with keySuffix, while the constants below keep the plain
 * names. A value must be read with the type it was written with, or SharedPreferences throws
 * ClassCastException.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，以及各偏好项的键名。
 * 按用户区分的键（导航、常用、最近使用、消息）在登录和进入主页时拼上 keySuffix（公司ID+用户ID）。
 */
public class SpHelper {

    public static final String FILE_NAME = "smart_maintenance";

    /**
     * 帐号类型：服务器地址含 tpm 或 cube 为 "SaaS"，否则为 "Other"。
     */
    public static String account = "Other";

    public static String keySuffix = "";
    public static String navigationCountKey = "PREF_NAVIGATION_COUNT";
    public static String navigationPrivilegeKey = "PREF_NAVIGATION_PRIVILEGE_INFO";
    public static String recentUseKey = "PREF_RECENT_USE";
    public static String usualUseKey = "PREF_USUAL_USE";
    public static String messageKey = "PREF_MESSAGE";

    public static String authorizationKey = "PREF_AUTHORIZATION";
    public static String isTpm2Key = "PREF_IS_TPM2";
    public static String notificationDurationKey = "PREF_NOTIFICATION_DURATION";
    public static String notificationIntervalKey = "PREF_NOTIFICATION_INTERVAL";
    public static String notificationPeriodStartKey = "PREF_NOTIFICATION_PERIOD_START";
    public static String notificationPeriodEndKey = "PREF_NOTIFICATION_PERIOD_END";

    /**
     * 与上面同值的固定键名（设置页和退出登录时使用）。
     */
    public static final String AUTHORIZATION_KEY = "PREF_AUTHORIZATION";
    public static final String NOTIFICATION_PERIOD_START_KEY = "PREF_NOTIFICATION_PERIOD_START";
    public static final String NOTIFICATION_PERIOD_END_KEY = "PREF_NOTIFICATION_PERIOD_END";

    /**
     * 按默认值的类型读取；没有存过时返回默认值。
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Example: a default of 0 reads with getInt, 0L reads with getLong, and 0.5f reads with
        // getFloat.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else {
            // Any other default, including null or a Double, reads as a String, so a Double
            // default of 1.5 returns the String "1.5" when nothing is stored.
            return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    /**
     * 按值的类型保存；其他对象（如JSON）保存为字符串。
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes to putString, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call sees the new value.
        editor.apply();
    }
}
