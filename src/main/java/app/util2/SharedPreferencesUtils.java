package app.util2;

import android.content.Context;

/**
 * 与 SpHelper 是同一份偏好：键名字段（如 usualUseKey）和 putPreference 都继承自 SpHelper。
 */
public class SharedPreferencesUtils extends SpHelper {

    public static Object getPreferences(Context context, String key, Object defaultValue) {
        return getPreference(context, key, defaultValue);
    }
}
