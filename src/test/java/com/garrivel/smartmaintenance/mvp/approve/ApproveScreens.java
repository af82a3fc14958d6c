package com.garrivel.smartmaintenance.mvp.approve;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util2.ClickFilter;
import app.util2.QuickOperations;

/** What the approval tests do as a user: open a screen from the main screen's tile, tap, confirm, return a result. */
public final class ApproveScreens {

    private ApproveScreens() {
    }

    /** Logs in as an HDJM user and opens the privilege's screen from the main screen as its tile does. */
    public static Activity open(StartSupport start, String user, String privilegePath, String name) throws Exception {
        return open(start, "HDJM", user, "123456", privilegePath, name);
    }

    /** Logs in and opens the privilege's screen from the main screen as its tile does. */
    public static Activity open(StartSupport start, String organisation, String user, String password, String privilegePath, String name) throws Exception {
        // a started app remembers no earlier tap (the filter's static outlives the tests before in this JVM)
        ClickFilter.lastClickTime = Long.MIN_VALUE / 2;
        assertTrue(start.storeLogin(organisation, user, password));
        return openFrom(start, start.start(), privilegePath, name);
    }

    /** Opens the privilege's screen from the main screen (shown again once the user went back to it) as its tile does. */
    public static Activity openFrom(StartSupport start, Activity main, String privilegePath, String name) throws Exception {
        QuickOperationBean operation = new QuickOperationBean();
        operation.setPrivilegePath(privilegePath);
        operation.setOperationName(name);
        QuickOperations.openQuickOperation(main, operation);
        return start.follow(main);
    }

    /** The main screen the tests opened the screens from. */
    public static Activity main(StartSupport start) {
        for (ActivityController<? extends Activity> controller : start.controllers) {
            if (controller.get() instanceof MainActivity) {
                return controller.get();
            }
        }
        throw new IllegalStateException("the main screen was not opened");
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

    /** Taps a row of a list with swipe menus (its own view sits in the menu layout's content). */
    public static void tapRow(RecyclerView rows, int row) {
        ViewGroup content = rows.getChildAt(row).findViewById(R.id.swipe_content);
        content.getChildAt(0).performClick();
        pause();
    }

    /** What the row's box draws now (its button's current picture): a picked row's box draws another one. */
    public static Drawable.ConstantState boxLook(RecyclerView rows, int row) {
        CheckBox box = rows.getChildAt(row).findViewById(R.id.cb_approve);
        assertTrue(box.isShown());
        return box.getButtonDrawable().getCurrent().getConstantState();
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
