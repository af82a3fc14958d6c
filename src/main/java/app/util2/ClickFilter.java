package app.util2;

import android.os.SystemClock;

/**
 * 防止连续点击：距上次有效点击不足 500 毫秒的点击返回 true。
 */
public class ClickFilter {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    public static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
