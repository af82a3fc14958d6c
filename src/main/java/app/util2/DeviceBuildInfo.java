/*
 * Queries device build details through reflection and returns a fallback value instead of throwing
 * when a lookup fails.
 */
package app.util2;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备建信息
 */
public class DeviceBuildInfo {

    /**
     * 鸿蒙平台版本
     */
    public static String getPlatformVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * 是否是鸿蒙Os
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the receiver argument is ignored. If
            // the class or method is missing, the Throwable is caught and false is returned.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 获取系统属性值
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            // SystemProperties.get(String) returns an empty string for an unset key, so empty
            // values also fall through to defaultValue.
            String value = (String) method.invoke(spClz, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


}
