/*
 * Validates mainland identity numbers. The 18-digit form is checked by its weighted check
 * character and the 15-digit form by digits alone. Both then need a strict birth date that is not
 * in the future.
 */
package rentebex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证校验（GB 11643）
 */
public class IDCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18 位（含校验码，x 大小写均可）或 15 位旧号码，出生日期真实且不晚于今天，姓名不为空。
     * 出生日期不存在（如 0230）时抛出 ParseException。
     */
    public static boolean IDCardValidate(String id, String name) throws ParseException {
        if (id == null || name == null || name.trim().length() == 0) {
            return false;
        }
        String birth;
        if (id.length() == 18 && id.substring(0, 17).matches("\\d{17}")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight and the products are summed.
            // The sum mod 11 indexes CHECK_CODES, so a remainder of 2 requires 'X'.
            if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15 && id.matches("\\d{15}")) {
            // The 15-digit form holds a two-digit year, which is read as 19xx.
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates instead of rolling them over.
        sdf.setLenient(false);
        Date date = sdf.parse(birth);
        return !date.after(new Date());
    }
}
