/*
 * Keeps the last accepted click time in one static field shared by every caller.
 */
package app.util2;

import android.os.SystemClock;

/**
 * 防止连续点击：距上次有效点击不足 500 毫秒的点击返回 true。
 * 时钟读数相同或倒退（测试中重置时钟）时不算连续点击。
 */
public class ClickFilter {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Half of Long.MIN_VALUE lets the first interval be computed without overflow and come out
     * large, so the first click passes.
     */
    public static long lastClickTime = Long.MIN_VALUE / 2;

    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // Example: with a click accepted at 1000, a click at 1300 gives 300 and is rejected
        // without moving lastClickTime; a click at 1600 gives 600 and is accepted.
        if (interval > 0 && interval < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
