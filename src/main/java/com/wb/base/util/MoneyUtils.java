/*
 * Formats double amounts as two-decimal strings, truncating rather than rounding, with an optional
 * ¥ and minus sign, plus a variant that drops an all-zero fraction.
 */
package com.wb.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * <钱的格式化>
 *
 */
public class MoneyUtils {
    public static final String MONEY_UNIT="¥";
    /*** 获取 double 类型金额 带截断效果点 【舍弃】2位小数，没有逗号服务*/
    public static String getDoubleToRoundDown(double money) {
        money = Math.abs(money);
        // Truncates the absolute value toward zero: 12.349 gives "12.34".
        money = BigDecimal.valueOf(money).setScale(2, RoundingMode.DOWN).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String moneyString = decimalFormat.format(money);
        return moneyString;
    }

    //带 ¥
    public static String getDoubleMoneyRoundDown(double money) {
        // The sign is added back by hand: -5.678 gives "-¥5.67".
        String s = getDoubleToRoundDown(Math.abs(money));
        if(money<0){
            s = "-"+MONEY_UNIT+s;
        }else{
            s = MONEY_UNIT+s;
        }
        return s;
    }
    public static String getDoubleMoneyRoundDownWithOutSymbol(double money) {
        String s = getDoubleToRoundDown(Math.abs(money));
        if(money<0){
            s = "-"+s;
        }
        return s;
    }

    // 将double 类型的数据转成带两位小数的的 string 类型，小数都为0时去掉小数部分
    public static String getDoubleInt(double d) {
        // Rounds half-even to two places, then drops ".00": 3.0 gives "3" and 3.5 gives "3.50";
        // where the locale's decimal separator is a comma, no '.' is found and the string comes
        // back as formatted.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String s = decimalFormat.format(d);
        int index = s.indexOf(".");
        if (index == -1) {
            return s;
        } else {
            int end = Integer.parseInt(s.substring(index + 1));
            if (end > 0) {//有小数 且 小数不为00
                return s;
            } else {
                //有小数且都为0  去掉好看
                return s.substring(0, index);
            }

        }
    }


}
