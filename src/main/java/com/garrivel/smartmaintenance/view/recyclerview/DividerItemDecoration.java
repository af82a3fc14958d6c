package com.garrivel.smartmaintenance.view.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Divider between list rows, drawn with the given drawable (orientation 1 = vertical list).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /** The drawable drawn between rows. */
    public void setDivider(Drawable drawable) {
        setDrawable(drawable);
    }
}
