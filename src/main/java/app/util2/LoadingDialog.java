/*
 * Keeps one loading dialog in a static field. showLoading builds and shows a new dialog on each
 * call, and dismissLoading closes whichever one was shown last, ignoring errors.
 */
package app.util2;

import android.content.Context;

import app.widget.CommonDialog;

import com.garrivel.smartmaintenance.R;

public class LoadingDialog {
    public static CommonDialog dialog;

    public static void dismissLoading() {

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public static void showLoading(Context context) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.loading));
        dialog = builder.create();
        dialog.show();
    }
}
