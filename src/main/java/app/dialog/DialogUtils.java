/*
 * Builds and shows AppCompat alerts with a negative and a positive button. showDialog and
 * showTwoButtonDialog take the same arguments in the same order and only forward them to
 * showConfirmDialog, so all three produce the same dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button dialogs: a title, a message, a cancel button on the left and a confirm button on the
 * right, each with its own listener.
 */
public class DialogUtils {

    /**
     * The context must be able to host a window, such as an Activity. Either listener may be null,
     * because AlertDialog buttons dismiss the dialog after their listener runs or on their own.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String negativeText, String positiveText, boolean cancelable,
                                                DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .create();
        // With cancelable set to false, neither back nor an outside tap closes the dialog, so the
        // two buttons are the only way out.
        dialog.setCanceledOnTouchOutside(cancelable);
        // Shown before it is returned, so callers get a visible dialog they can keep to dismiss.
        dialog.show();
        return dialog;
    }

    public static AlertDialog showDialog(Context context, String title, String message,
                                         String negativeText, String positiveText, boolean cancelable,
                                         DialogInterface.OnClickListener negativeListener,
                                         DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, title, message, negativeText, positiveText, cancelable,
                negativeListener, positiveListener);
    }

    public static AlertDialog showTwoButtonDialog(Context context, String title, String message,
                                                  String negativeText, String positiveText, boolean cancelable,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  DialogInterface.OnClickListener positiveListener) {
        return showConfirmDialog(context, title, message, negativeText, positiveText, cancelable,
                negativeListener, positiveListener);
    }
}
