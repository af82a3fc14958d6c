package com.garrivel.smartmaintenance.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a nine-patch shadow under every row (for systems without elevation).
 */
public class ItemShadowDecorator extends RecyclerView.ItemDecoration {

    private final NinePatchDrawable shadow;
    private final Rect padding = new Rect();

    public ItemShadowDecorator(@NonNull NinePatchDrawable shadow) {
        this.shadow = shadow;
        this.shadow.getPadding(padding);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            int left = (int) (child.getLeft() + child.getTranslationX()) - padding.left;
            int top = (int) (child.getTop() + child.getTranslationY()) - padding.top;
            int right = (int) (child.getRight() + child.getTranslationX()) + padding.right;
            int bottom = (int) (child.getBottom() + child.getTranslationY()) + padding.bottom;
            shadow.setBounds(left, top, right, bottom);
            shadow.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }
}
