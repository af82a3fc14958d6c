/*
 * Converts between epoch times, held as strings or longs, and formatted text, using
 * SimpleDateFormat in the device's default time zone. It also validates maintenance start and end
 * times. Units differ by method: some take milliseconds and others seconds, so callers must match
 * what each one expects. Parse failures mostly give "0", false or "" instead of throwing, while
 * the validators throw on non-numeric text and report rule failures through a toast.
 */
package app.util2;

import android.text.TextUtils;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateUtils
{

    /**
     * Takes epoch milliseconds.
     */
    public static String formatDateTime(long millis)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Divides by 60 with integer division, so seconds in give whole minutes out: end 3725 and
     * start 3600 give "2". Returns "0" when end is before start.
     */
    public static String diffMinutes(long end, long start)
    {
        if (end < start)
        {
            return "0";
        }

        long l = 0;
        try
        {
            l = (end - start) / 60;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return String.valueOf(l);
    }

    /**
     * The pattern is checked by the constructor outside the try, so a bad pattern throws; a
     * formatting error gives "".
     */
    public static String formatDate(long millis, String pattern)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String value = "";
        try
        {
            value = simpleDateFormat.format(new Date(millis));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns epoch milliseconds as a string for text in "yyyy-MM-dd HH:mm", or "0" when the text
     * cannot be parsed.
     */
    public static String parseMinutesToMillis(String dateTimeString)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = 0;
        try
        {
            millis = simpleDateFormat.parse(dateTimeString).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return String.valueOf(millis);
    }

    /**
     * Same as above, but with a pattern chosen by the caller.
     */
    public static String parseToMillis(String dateTimeString, String pattern)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long millis = 0;
        try
        {
            millis = simpleDateFormat.parse(dateTimeString).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return String.valueOf(millis);
    }

    /**
     * Equal times count as ordered; returns false when either string fails to parse.
     */
    public static boolean isOrdered(String startStr, String endStr, String pattern)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date start = null;
        Date end = null;
        try
        {
            start = simpleDateFormat.parse(startStr);
            end = simpleDateFormat.parse(endStr);
        } catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }
        return start.getTime() <= end.getTime();
    }

    /**
     * Expects epoch seconds.
     */
    public static String formatDay(String seconds)
    {
        return formatUnixTime(seconds, "yyyy-MM-dd");
    }

    /**
     * The result is in whole seconds (milliseconds divided by 1000), or "0" when parsing fails.
     */
    public static String parseToSeconds(String dateTimeString)
    {
        String seconds = "";
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        long millis = 0;
        try
        {
            millis = sf.parse(dateTimeString).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        seconds = String.valueOf(millis / 1000);
        return seconds;
    }

    /**
     * Same as parseToSeconds, but with a pattern chosen by the caller.
     */
    public static String parseToSecondsWithPattern(String dateTimeString, String pattern)
    {
        String seconds = "";
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        long millis = 0;
        try
        {
            millis = sf.parse(dateTimeString).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        seconds = String.valueOf(millis / 1000);
        return seconds;
    }

    /**
     * Both inputs are millisecond counts, and the result is truncated to whole seconds: start
     * "1000" and end "62500" give "61". Returns "0" when either input is not a number.
     */
    public static String secondsBetween(String start, String end)
    {
        long seconds = 0;
        try
        {
            seconds = (Long.valueOf(end) - Long.valueOf(start)) / 1000;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return String.valueOf(seconds);
    }

    /**
     * Both ends are inclusive; any string that cannot be parsed gives false.
     */
    public static boolean isWithinRange(String rangeStart, String rangeEnd, String dateTimeString)
    {

        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date start = null;
        Date end = null;
        Date time = null;
        try
        {
            start = simpleDateFormat.parse(rangeStart);
            end = simpleDateFormat.parse(rangeEnd);
            time = simpleDateFormat.parse(dateTimeString);

            return start.getTime() <= time.getTime() && time.getTime() <= end.getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Turns a count of seconds into minutes, rounded up: "61" gives "2" and "60" gives "1". Null
     * or empty input gives "", and non-numeric text gives "0".
     */
    public static String minutesCeil(String minutes)
    {
        if (minutes == null || TextUtils.isEmpty(minutes))
        {
            return "";
        }
        float f = 0;
        try
        {
            f = Long.parseLong(minutes);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        int ceil = (int) Math.ceil(f / 60);
        return String.valueOf(ceil);
    }

    /**
     * Multiplies the seconds by 1000 to get milliseconds. Null or empty input gives "".
     * Non-numeric text leaves the value at 0, so epoch zero is formatted instead of returning "".
     */
    public static String formatUnixTime(String seconds, String pattern)
    {
        String value = "";
        if (seconds == null || TextUtils.isEmpty(seconds))
        {
            return value;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        long l = 0;
        try
        {
            l = Long.parseLong(seconds);
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        try
        {
            value = simpleDateFormat.format(new Date(l * 1000));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Has no empty check, so null, empty or non-numeric text throws NumberFormatException.
     */
    public static String formatMillisAsDay(String millis)
    {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(Long.valueOf(millis)));
    }

    /**
     * Takes milliseconds; null or empty input gives "".
     */
    public static String formatMillisAsMinute(String millis)
    {
        if (millis == null || TextUtils.isEmpty(millis))
        {
            return "";
        }

        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(Long.valueOf(millis)));
    }

    /**
     * Takes seconds.
     */
    public static String formatMinute(String seconds)
    {
        return formatUnixTime(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Empty strings mean unset and become 0, so the end time and the maintenance bounds are
     * checked only when set; non-empty, non-numeric text throws. All values must use the same unit
     * as nowLong. The checks run in order and only the first failure's message is shown as a
     * toast: start 100, now 200 and maintenance start 150 fail the third check.
     */
    public static boolean validateStartTime(String currentStartStr, String currentEndStr, String maintenanceStartTimeStr, String maintenanceEndTimeStr, long nowLong)
    {
        long currentStart = 0;
        if (!TextUtils.isEmpty(currentStartStr))
        {
            currentStart = Long.valueOf(currentStartStr);
        }
        long currentEnd = 0;
        if (!TextUtils.isEmpty(currentEndStr))
        {
            currentEnd = Long.valueOf(currentEndStr);
        }

        long maintenanceEndTime = 0;
        if (!TextUtils.isEmpty(maintenanceEndTimeStr))
        {
            maintenanceEndTime = Long.valueOf(maintenanceEndTimeStr);
        }
        long maintenanceStartTime = 0;
        if (!TextUtils.isEmpty(maintenanceStartTimeStr))
        {
            maintenanceStartTime = Long.valueOf(maintenanceStartTimeStr);
        }

        String msg = "";
        boolean valid = true;
        if (currentStart <= 0)
        {
            valid = false;
            msg = "开始时间不能为空";
        } else if (currentStart > nowLong)
        {
            valid = false;
            msg = "开始时间不能大于当前时间";
        } else if (maintenanceStartTime > 0 && currentStart < maintenanceStartTime)
        {
            valid = false;
            msg = "开始时间不能小于维修开始时间";
        } else if (maintenanceEndTime > 0 && currentStart > maintenanceEndTime)
        {
            valid = false;
            msg = "开始时间不能大于维修结束时间";
        } else if (currentEnd > 0 && currentStart > currentEnd)
        {
            valid = false;
            msg = "开始时间不能大于结束时间";
        }


        if (!valid)
        {
            ToastHelper.showTextToast(LocalApplication.getInstance(), msg);
        }
        return valid;
    }

    /**
     * Parses the same way as validateStartTime. Checks run in order: end missing, end after now,
     * end after maintenance end, end not after start, end before maintenance start. Only the first
     * failure is shown as a toast.
     */
    public static boolean validateEndTime(String currentStartStr,
                                          String currentEndStr,
                                          String maintenanceStartTimeStr,
                                          String maintenanceEndTimeStr,
                                          long nowLong)
    {
        long currentStart = 0;
        if (!TextUtils.isEmpty(currentStartStr))
        {
            currentStart = Long.valueOf(currentStartStr);
        }
        long currentEnd = 0;
        if (!TextUtils.isEmpty(currentEndStr))
        {
            currentEnd = Long.valueOf(currentEndStr);
        }

        long maintenanceEndTime = 0;
        if (!TextUtils.isEmpty(maintenanceEndTimeStr))
        {
            maintenanceEndTime = Long.valueOf(maintenanceEndTimeStr);

        }
        long maintenanceStartTime = 0;
        if (!TextUtils.isEmpty(maintenanceStartTimeStr))
        {
            maintenanceStartTime = Long.valueOf(maintenanceStartTimeStr);
        }

        String msg = "";
        boolean valid = true;
        if (currentEnd <= 0)
        {
            valid = false;
            msg = "结束时间不能为空";
        } else if (currentEnd > nowLong)
        {
            valid = false;
            msg = "结束时间不能大于当前时间";
        } else if (maintenanceEndTime > 0 && currentEnd > maintenanceEndTime)
        {
            valid = false;
            msg = "结束时间不能大于维修结束时间";
        } else if (currentStart > 0 && currentEnd <= currentStart)
        {
            valid = false;
            msg = "结束时间需要大于开始时间";
        } else if (maintenanceStartTime > 0 && currentEnd < maintenanceStartTime)
        {
            valid = false;
            msg = "结束时间不能小于维修开始时间";
        }


        if (!valid)
        {
            ToastHelper.showTextToast(LocalApplication.getInstance(), msg);
        }
        return valid;
    }

    /**
     * Compares every pair once. currentSpan stays fixed while i scans the list. When i reaches the
     * last index, i is reset to currentSpan and currentSpan moves up, so the loop's ++i starts the
     * next pass at the new currentSpan and only later spans are compared. For three spans the
     * pairs are 0-1, 0-2 and 1-2. Empty and single-element lists give false.
     */
    public static boolean hasOverlap(List<TimeInfoBean> timeInfos)
    {
        int currentSpan = 0;

        for (int i = 0; i < timeInfos.size(); ++i)
        {
            TimeInfoBean currentSpanInfo = timeInfos.get(currentSpan);
            TimeInfoBean testingSpanInfo = timeInfos.get(i);

            // Spans with an empty start or end are skipped. The test is strict, so [0,10] and
            // [10,20] only touch and do not overlap. Times are parsed as longs, and non-numeric
            // text throws.
            if (currentSpan != i
                    && !TextUtils.isEmpty(currentSpanInfo.getStart_time()) && !TextUtils.isEmpty(currentSpanInfo.getEnd_time())
                    && !TextUtils.isEmpty(testingSpanInfo.getStart_time()) && !TextUtils.isEmpty(testingSpanInfo.getEnd_time())
                    && Long.valueOf(currentSpanInfo.getStart_time()) < Long.valueOf(testingSpanInfo.getEnd_time()) && Long.valueOf(currentSpanInfo.getEnd_time()) > Long.valueOf(testingSpanInfo.getStart_time()))
            {
                return true;
            }

            // After the last span, continue with the next span compared against the ones after it
            if (i == timeInfos.size() - 1 && currentSpan < timeInfos.size() - 1)
            {
                i = currentSpan;
                currentSpan++;
            }
        }

        return false;
    }

}
