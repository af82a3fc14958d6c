/*
 * Shows short toasts through one static Toast, so each new message cancels the one still on screen
 * instead of waiting behind it.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示。各个 show 方法做的是同一件事，新提示替换正在显示的旧提示。
 */
public class ToastHelper {

    public static Toast toast;

    public static void showTextToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        // The new toast is kept in the field so the next call can cancel it.
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showTextToast(Context context, int resId) {
        // Resolves the string resource through the given context before showing it.
        showTextToast(context, context.getString(resId));
    }

    public static void showSuccessToast(Context context, String message) {
        showTextToast(context, message);
    }

    public static void showSuccessToast(Context context, int resId) {
        showTextToast(context, resId);
    }

    public static void showToast(Context context, String message) {
        showTextToast(context, message);
    }

    public static void show(Context context, String message) {
        showTextToast(context, message);
    }
}
