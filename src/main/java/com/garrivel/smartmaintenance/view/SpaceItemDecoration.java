package com.garrivel.smartmaintenance.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the same gap above every item of a RecyclerView. The constructor keeps only its top
 * argument, and onDraw adds no drawing of its own.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int  offset;

    public SpaceItemDecoration(int left, int top) {
        this.offset = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Setting only outRect.top leaves the other sides at the parent's value.
        outRect.top = offset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
