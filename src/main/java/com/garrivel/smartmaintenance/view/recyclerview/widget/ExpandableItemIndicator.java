/*
 * Draws one chevron stroke scaled to the view size. The open or closed state is shown by rotating
 * the whole view, 0 degrees when closed and 180 when open, not by drawing a different shape.
 */
package com.garrivel.smartmaintenance.view.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arrow of a group row: points down when the group is closed and up when it is open, turning
 * when the state changes if asked to animate.
 */
public class ExpandableItemIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean expanded;

    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Two dp in pixels, for example 6 px at density 3.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF999999);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandedState(boolean isExpanded, boolean animate) {
        expanded = isExpanded;
        float rotation = isExpanded ? 180f : 0f;
        // Cancelling first stops a running turn from ending at the old angle after a quick second
        // toggle.
        animate().cancel();
        if (animate) {
            animate().rotation(rotation).setDuration(200).start();
        } else {
            setRotation(rotation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.rewind();
        // The points sit at fractions of the size, so a 40 by 40 view draws (10,16), (20,26),
        // (30,16).
        path.moveTo(w * 0.25f, h * 0.4f);
        path.lineTo(w * 0.5f, h * 0.65f);
        path.lineTo(w * 0.75f, h * 0.4f);
        canvas.drawPath(path, paint);
    }
}
