package com.garrivel.smartmaintenance.mvp.maintenanceorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util2.QuickOperations;

/** What the maintenance tests do as a user: open a screen from the main screen's tile, tap, confirm, return a result. */
public final class MaintenanceScreens {

    private MaintenanceScreens() {
    }

    /** Logs in as an HDJM user and opens the privilege's screen from the main screen as its tile does. */
    public static Activity open(StartSupport start, String user, String privilegePath, String name) throws Exception {
        assertTrue(start.storeLogin("HDJM", user, "123456"));
        QuickOperationBean operation = new QuickOperationBean();
        operation.setPrivilegePath(privilegePath);
        operation.setOperationName(name);
        Activity main = start.start();
        QuickOperations.openQuickOperation(main, operation);
        return start.follow(main);
    }

    /** Lets the click filter's half second pass, as a user's next tap would. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the row's swipe-menu button with the given text. */
    public static void tapMenu(RecyclerView rows, int row, String text) {
        TextView button = findText(rows.getChildAt(row), text);
        ((View) button.getParent()).performClick();
        pause();
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the positive button of the confirm dialog shown last. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        pause();
    }

    /** Hands the result the started screen finished with back to the screen that started it. */
    public static void returnResult(Activity caller, Activity called) {
        assertTrue(called.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        pause();
    }

    public static boolean emptyShown(Activity list) {
        return list.findViewById(R.id.layout_empty_view).getVisibility() == View.VISIBLE;
    }
}
