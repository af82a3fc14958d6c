package com.garrivel.smartmaintenance.mvp.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrivel.smartmaintenance.StartSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a person finds on a screen of the start and account jobs: a control by the word it shows, the fields in their order. */
public final class OnScreen {

    private OnScreen() {
    }

    /** The control a person taps for the shown word: the text itself or the row that holds it. */
    public static View labelled(Activity activity, String word) {
        View found = find(activity.getWindow().getDecorView(), word);
        assertNotNull("no '" + word + "' on " + activity.getClass().getSimpleName(), found);
        View control = found;
        while (!control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        assertShown(control);
        return control;
    }

    /** The input fields shown, top to bottom. */
    public static List<EditText> fields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        collectFields(activity.getWindow().getDecorView(), fields);
        fields.sort((a, b) -> Integer.compare(top(a), top(b)));
        for (EditText field : fields) {
            assertShown(field);
        }
        return fields;
    }

    /** Types the values into the shown fields in their order on the screen. */
    public static void fill(Activity activity, String... values) {
        List<EditText> fields = fields(activity);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        StartSupport.idle();
    }

    /** A person's tap on a shown control, later than the app's 500 ms double-tap filter. */
    public static void tap(View view) {
        assertShown(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        StartSupport.idle();
    }

    /** Taps the control that shows the word. */
    public static void tap(Activity activity, String word) {
        tap(labelled(activity, word));
    }

    public static void assertShown(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screenHeight = view.getRootView().getHeight();
        assertTrue(view + " is not shown with a size on the screen",
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] < screenHeight && at[1] + view.getHeight() > 0);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static View find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectFields(View view, List<EditText> fields) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectFields(group.getChildAt(i), fields);
            }
        }
    }
}
