/*
 * Each setter, whether overridden or an alias, returns this subclass, so a chain such as
 * setText(...).setIcon(...).setIconColor(...) keeps its type. setTitle and setTitleColor only
 * forward to setText and setTextColor.
 */
package app.dialog.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * One button of a swipe menu; the setters return this item so they can be chained.
 */
public class SwipeMenuItem extends com.yanzhenjie.recyclerview.SwipeMenuItem {

    public SwipeMenuItem(Context context) {
        super(context);
    }

    @Override
    public SwipeMenuItem setBackground(int resId) {
        super.setBackground(resId);
        return this;
    }

    @Override
    public SwipeMenuItem setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        return this;
    }

    @Override
    public SwipeMenuItem setText(String title) {
        super.setText(title);
        return this;
    }

    @Override
    public SwipeMenuItem setText(int resId) {
        super.setText(resId);
        return this;
    }

    public SwipeMenuItem setTitle(String title) {
        return setText(title);
    }

    public SwipeMenuItem setTitle(int resId) {
        return setText(resId);
    }

    @Override
    public SwipeMenuItem setTextColor(int color) {
        super.setTextColor(color);
        return this;
    }

    public SwipeMenuItem setTitleColor(int color) {
        return setTextColor(color);
    }

    @Override
    public SwipeMenuItem setTextSize(int textSize) {
        super.setTextSize(textSize);
        return this;
    }

    @Override
    public SwipeMenuItem setImage(int resId) {
        super.setImage(resId);
        return this;
    }

    /** A resource id of 0 or below (-1) means no icon. */
    public SwipeMenuItem setIcon(int resId) {
        // Example: setIcon(-1) or setIcon(0) leaves any image already set unchanged.
        return resId > 0 ? setImage(resId) : this;
    }

    /** Tints the icon set before. */
    public SwipeMenuItem setIconColor(int color) {
        // Does nothing when no image has been set, so call it after setIcon or setImage.
        Drawable icon = getImage();
        if (icon != null) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource; wrap lets DrawableCompat tint it on every API level.
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(icon, color);
            // Stored through the parent's Drawable setter, because this class overrides only the
            // resource-id form.
            super.setImage(icon);
        }
        return this;
    }

    @Override
    public SwipeMenuItem setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public SwipeMenuItem setHeight(int height) {
        super.setHeight(height);
        return this;
    }
}
