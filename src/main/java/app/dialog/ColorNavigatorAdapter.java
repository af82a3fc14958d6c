package app.dialog;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab indicator of the detail screens: a coloured line under the selected title (mode, width,
 * corner radius and colours are set by the screens).
 */
public class ColorNavigatorAdapter extends LinePagerIndicator {

    public ColorNavigatorAdapter(Context context) {
        super(context);
    }
}
