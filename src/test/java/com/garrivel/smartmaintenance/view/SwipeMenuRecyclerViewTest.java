/*
 * Builds a SwipeMenuRecyclerView with a plain three-row adapter, a creator that puts two buttons
 * in each row's right menu, and a listener that closes the menu and records row and button. It
 * then lays the list out and clicks the second button of the third row. The right menu container
 * is found by the swipe library's own swipe_right id. The click goes straight to the button view
 * with no swipe gesture first, so it covers the wiring from creator to listener, not the dragging.
 */
package com.garrivel.smartmaintenance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;

/**
 * The swipe menu of the approval/dispatch lists: the buttons built by the creator report the
 * clicked button and the row's adapter position, even when creator and listener come after the
 * adapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuRecyclerViewTest {

    /**
     * Holder that keeps the row's TextView for binding.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView row) {
            super(row);
            text = row;
        }
    }

    @Test
    public void menuButtonReportsButtonAndRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed height of 60 px lets all three rows fit in the 800 px pass, so row 2 is
                // laid out and findViewByPosition(2) is not null.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
                return new RowHolder(row);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((RowHolder) holder).text.setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                rightMenu.addMenuItem(new SwipeMenuItem(activity).setText("驳回").setTextColor(Color.WHITE).setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                // The second button is built with the title setters instead of the text ones; the
                // assertion still expects it as a child of the menu.
                rightMenu.addMenuItem(new SwipeMenuItem(activity).setTitle("承认").setTitleColor(Color.WHITE).setWidth(150)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setIcon(-1));
            }
        });
        List<String> clicks = new ArrayList<>();
        list.setSwipeMenuItemClickListener(bridge -> {
            bridge.closeMenu();
            // getAdapterPosition is the row (2) and getPosition is the button's index in the menu
            // (1), giving 2:1.
            clicks.add(bridge.getAdapterPosition() + ":" + bridge.getPosition());
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Idling runs work posted during layout before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getLayoutManager().findViewByPosition(2);
        ViewGroup rightMenu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertEquals(2, rightMenu.getChildCount());
        rightMenu.getChildAt(1).performClick();

        assertEquals("[2:1]", clicks.toString());
    }
}
