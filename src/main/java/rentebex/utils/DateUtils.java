/*
 * Date helpers that work in local time on yyyy-MM-dd strings.
 */
package rentebex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期格式 yyyy-MM-dd
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * 当前本地时间是否在 [h1:m1, h2:m2) 内，h2 可为 24
     */
    public static boolean isCurrentInTimeScope(int h1, int m1, int h2, int m2) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // For (9,0,24,0) the range is minutes [540,1440), so 24:00 covers the rest of the day. A
        // start later than the end matches no minute.
        return minutes >= h1 * 60 + m1 && minutes < h2 * 60 + m2;
    }

    /** 今天的日期 */
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    /** 毫秒时间转日期 */
    public static String getDate(long ms) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(ms));
    }

    /**
     * 从 a 到 b 相隔的整天数；日期无法解析时为 0
     */
    public static long dateDiff(String a, String b) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            // Formatters are lenient by default, so 2024-02-30 parses as March 1. From 2024-03-01
            // to 2024-03-05 gives 4, and the reverse gives -4.
            long ms = sdf.parse(b).getTime() - sdf.parse(a).getTime();
            // 四舍五入，避开夏令时造成的 23/25 小时的一天
            return Math.round(ms / 86400000.0);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 是否同年同月 */
    public static boolean cheakMonthSame(String a, String b) {
        // Compares the yyyy-MM prefix; a string shorter than 7 characters throws.
        return a.substring(0, 7).equals(b.substring(0, 7));
    }
}
