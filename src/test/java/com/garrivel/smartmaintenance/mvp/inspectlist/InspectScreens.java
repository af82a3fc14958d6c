package com.garrivel.smartmaintenance.mvp.inspectlist;

import static org.junit.Assert.assertNotNull;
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

import com.garrivel.smartmaintenance.StartSupport;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util2.QuickOperations;

/** What the inspection tests do as a user: open a tile's screen, tap rows, menus and dialogs, return results. */
public final class InspectScreens {

    private InspectScreens() {
    }

    /** Logs in and opens the privilege's screen from the main screen as its tile does. */
    public static Activity open(StartSupport start, String user, String privilegePath, String name) throws Exception {
        assertTrue(start.storeLogin("HDJM", user, "123456"));
        QuickOperationBean operation = new QuickOperationBean();
        operation.setPrivilegePath(privilegePath);
        operation.setOperationName(name);
        Activity main = start.start();
        QuickOperations.openQuickOperation(main, operation);
        return start.follow(main);
    }

    /** The screen the given one starts once the request it sent is answered. */
    public static Activity next(StartSupport start, Activity from) throws Exception {
        assertTrue(StartSupport.idleUntil(() -> shadowOf(start.app).peekNextStartedActivity() != null));
        return start.follow(from);
    }

    /** Lets the click filter's half second pass, as a user's next tap would. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void click(View view) {
        view.performClick();
        pause();
    }

    /** Waits until the list shows at least one row, then returns the row holding the text. */
    public static View row(RecyclerView rows, String text) {
        assertTrue("rows of " + text, StartSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && rows.getChildCount() > 0));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + StartSupport.visibleTexts(rows));
    }

    /** Taps the text in the row as a finger does: the nearest view around it that takes clicks gets the click. */
    public static void tapRow(RecyclerView rows, String text) {
        View view = findText(row(rows, text), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the text shown inside the view as a finger does: the nearest view around it that takes clicks gets the click. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the row's swipe-menu button with the given text. */
    public static void tapMenu(View row, String text) {
        TextView button = findText(row, text);
        assertNotNull(text, button);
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

    /** As Android returns to a screen: the caller, paused while the other was shown, gets the result and then resumes. */
    public static void returnResultAndResume(StartSupport start, Activity caller, Activity called) {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = null;
        for (org.robolectric.android.controller.ActivityController<? extends Activity> each : start.controllers) {
            if (each.get() == caller) {
                controller = each;
            }
        }
        controller.pause();
        returnResult(caller, called);
        controller.resume();
        pause();
    }

    /** Hands the result the started screen finished with back to the screen that started it. */
    public static void returnResult(Activity caller, Activity called) {
        assertTrue(called.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
        pause();
    }
}
