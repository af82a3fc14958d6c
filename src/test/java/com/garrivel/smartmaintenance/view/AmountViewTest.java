/*
 * Tests AmountView inside a bare AppCompatActivity built by Robolectric, under a plain Application
 * rather than the app's own. The first test drives the decrease and increase buttons and records
 * each amount passed to the listener. The second writes text straight into the amount field and
 * reads back its colour and count.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garrivel.smartmaintenance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The spare-part quantity picker: never below 0, every change reported, excess over stock marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountViewTest {

    @Test
    public void countStaysAtOrAboveZeroAndEveryChangeIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AmountView view = new AmountView(activity);
        activity.setContentView(view);
        List<Integer> reported = new ArrayList<>();
        // Stock and starting count are set before the listener is attached, so neither setter
        // shows up in reported.
        view.setStockCount(2);
        view.setCount(1);
        view.setOnAmountChangeListener((v, amount) -> reported.add(amount));

        // From 1, the first decrease gives 0 and the second is held at 0. Only one 0 is reported,
        // so the held press reports nothing.
        view.findViewById(R.id.btnDecrease).performClick();
        view.findViewById(R.id.btnDecrease).performClick();
        assertEquals(0, view.getCount());
        // Three increases from 0 reach 3, past the stock of 2, so the buttons do not cap the count
        // at stock.
        view.findViewById(R.id.btnIncrease).performClick();
        view.findViewById(R.id.btnIncrease).performClick();
        view.findViewById(R.id.btnIncrease).performClick();
        // Runs any work posted to the main looper before the count and the reports are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, view.getCount());
        assertEquals("[0, 1, 2, 3]", reported.toString());
    }

    @Test
    public void countAboveStockIsRedOnlyWhenMarkingIsAllowed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AmountView view = new AmountView(activity);
        view.setStockCount(2);
        // 5 is above the stock of 2, yet the text stays black while marking is off.
        view.etAmount.setText("5");
        assertEquals(Color.BLACK, view.etAmount.getCurrentTextColor());

        view.setAllowChangeColor(true);
        // Turning marking on recolours the text already there, without a new edit.
        assertEquals(Color.RED, view.etAmount.getCurrentTextColor());

        // A negative entry reads back as a count of 0.
        view.etAmount.setText("-4");
        assertEquals(0, view.getCount());
    }
}
