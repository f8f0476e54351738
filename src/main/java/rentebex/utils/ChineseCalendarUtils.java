/*
 * Decides whether a yyyy-MM-dd date is a holiday. It first checks fixed solar dates and Qingming,
 * then converts the date with ICU's ChineseCalendar and checks lunar dates.
 */
package rentebex.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 法定节假日判断（元旦、春节前三天、清明、劳动节、端午、中秋、国庆 1-3 日）
 */
public class ChineseCalendarUtils {
    private static ChineseCalendarUtils mInstance;

    public static ChineseCalendarUtils getInstance() {
        if (mInstance == null)
            mInstance = new ChineseCalendarUtils();
        return mInstance;
    }

    /**
     * @param date yyyy-MM-dd
     */
    public Boolean isHoliday(String date) {
        // The fixed offsets assume exactly yyyy-MM-dd; any other layout throws from substring or
        // parseInt.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));
        if ((month == 1 && day == 1) || (month == 5 && day == 1) || (month == 10 && day <= 3)
                || (month == 4 && day == getQingmingDay(year))) {
            return true;
        }
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        // Days in a leap lunar month never count, so the fifth day of a leap fifth month is not a
        // holiday.
        if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) != 0) {
            return false;
        }
        // ICU months are zero-based, hence the +1.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        return (lunarMonth == 1 && lunarDay <= 3) || (lunarMonth == 5 && lunarDay == 5)
                || (lunarMonth == 8 && lunarDay == 15);
    }

    /**
     * 清明在四月的日子（1901-2100）：[Y*0.2422+C] - [Y/4]，Y 为年份后两位，C 为 4.81（2000 年起）或 5.59（1901-1999）
     */
    private int getQingmingDay(int year) {
        int y = year % 100;
        double c = year >= 2000 ? 4.81 : 5.59;
        // For 2024: floor(24*0.2422+4.81) = floor(10.62) = 10, minus 24/4 = 6, gives April 4.
        return (int) Math.floor(y * 0.2422 + c) - y / 4;
    }
}
