/*
 * Small helpers for number display, the app version name and password rules.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.DecimalFormat;

public class AppUtil {

    /**
     * 数量按千分位显示，如 12345 显示为 12,345。
     */
    public static String formatNumber(int number) {
        // The grouping separator comes from the default locale and negative numbers keep their
        // sign, so -12345 gives -12,345 in an English locale.
        return new DecimalFormat("#,###").format(number);
    }

    /**
     * 查不到包信息时返回空串。
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 密码必须同时包含数字、小写字母、大写字母和特殊字符。
     */
    public static boolean isValidPassword(String password) {
        // matches must cover the whole string and the dot does not match line breaks, so any
        // password containing a line break fails. Example: "Abc1!" passes and "Abc12" fails.
        return password != null
                && password.matches(".*[0-9].*")
                && password.matches(".*[a-z].*")
                && password.matches(".*[A-Z].*")
                && password.matches(".*[^0-9a-zA-Z].*");
    }
}
