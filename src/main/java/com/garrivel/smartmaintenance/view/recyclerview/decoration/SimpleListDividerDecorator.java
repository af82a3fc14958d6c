package com.garrivel.smartmaintenance.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider under every row. With overlap the divider is drawn over the bottom of the
 * row; otherwise the row is pushed down by the divider's height.
 */
public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerHeight;
    private final boolean overlap;

    public SimpleListDividerDecorator(Drawable divider, boolean overlap) {
        this.divider = divider;
        this.dividerHeight = divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
        this.overlap = overlap;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            int bottom = (int) (child.getBottom() + child.getTranslationY());
            int top = overlap ? bottom - dividerHeight : bottom;
            divider.setBounds(child.getLeft(), top, child.getRight(), top + dividerHeight);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, overlap ? 0 : dividerHeight);
    }
}
