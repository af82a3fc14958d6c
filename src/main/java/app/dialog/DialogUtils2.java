/*
 * Joins a question and a warning into one message and shows the result through
 * DialogUtils.showConfirmDialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button dialog whose message has a second paragraph (a warning under the question).
 */
public class DialogUtils2 {

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String subMessage,
                                                String negativeText, String positiveText, boolean cancelable,
                                                DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnClickListener positiveListener) {
        // A null or empty subMessage leaves the message unchanged; otherwise a blank line
        // separates the two, so "Delete?" and "Cannot be undone" become "Delete?\n\nCannot be
        // undone".
        String text = TextUtils.isEmpty(subMessage) ? message : message + "\n\n" + subMessage;
        return DialogUtils.showConfirmDialog(context, title, text, negativeText, positiveText, cancelable,
                negativeListener, positiveListener);
    }
}
