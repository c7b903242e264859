package function.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与计算
 */
public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 今天的年、月（从1开始）、日，如 {"2024", "05", "09"}
     */
    public static String[] getTodayDateTime() {
        return format(new Date(), DATE_PATTERN).split("-");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getTime(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * 今年的时间省略年份，如 "05月09日 14:30"
     */
    public static String getTime(long millis) {
        return getTime(millis, "MM月dd日 HH:mm");
    }

    /**
     * Milliseconds of text read with pattern, or 0 when it does not match.
     */
    public static long getStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static boolean isCurrentYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) == year;
    }

    /**
     * Days from dateB to dateA, both "yyyy-MM-dd": positive when dateB is before dateA, e.g.
     * getDays("2024-05-10", "2024-05-01") gives 9. A date that does not parse gives 0.
     */
    public static long getDays(String dateA, String dateB) {
        long a = getStringToDate(dateA, DATE_PATTERN);
        long b = getStringToDate(dateB, DATE_PATTERN);
        if (a == 0L || b == 0L) {
            return 0L;
        }
        // Rounded, so a daylight-saving hour does not cut a day off.
        return Math.round((a - b) / (double) TimeConstants.DAY);
    }
}
