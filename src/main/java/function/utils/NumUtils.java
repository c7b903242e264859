package function.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串数字的精确运算
 */
public class NumUtils {

    /**
     * a / b rounded half up to scale decimals, e.g. div("12345", "10000", 1) gives "1.2". Text that
     * is not a number counts as 0, and dividing by 0 gives 0.
     */
    public static String div(String a, String b, int scale) {
        BigDecimal divisor = toDecimal(b);
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a × b as money with two decimals, e.g. mul("5", "4") gives "20.00". Text that is not a
     * number, such as a lone "." while typing, counts as 0.
     */
    public static String mul(String a, String b) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
