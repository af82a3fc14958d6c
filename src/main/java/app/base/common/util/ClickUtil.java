package app.base.common.util;

import app.util2.ClickFilter;

/**
 * The double-click guard under the name the spare part use list screen calls it by.
 */
public class ClickUtil {

    public static boolean isFastClick() {
        return ClickFilter.isFastClick();
    }
}
