/*
 * Builds, shows and returns an AppCompat alert with a single positive button.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * One-button tip dialog.
 */
public class DialogHelper {

    public static AlertDialog showTipDialog(Context context, String title, String message, String buttonText,
                                            boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, listener)
                .create();
        // Outside taps follow the same flag, so a tip that is not cancelable closes only through
        // its button.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // Returned already showing, so the caller can keep it and dismiss it later.
        return dialog;
    }
}
