/*
 * Static helpers that turn numbers and raw strings into display text and validate user input.
 * Prices arrive as integer cents: branchToElement divides by 100, a DecimalFormat pattern fixes
 * the decimals, and changePrice or splitString then trim trailing zeros, so getDecimalSplitArray
 * and its callers build on priceFormat's output. Large counts are shortened with a "W" or "w"
 * suffix once they reach 10000, and the parse helpers return 0 instead of throwing. The emoji,
 * Chinese and alphanumeric matchers are combined by compileExChar and caculateStrSize. Only the
 * constant fields are shared, and only getString needs the application context.
 */
package function.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import function.BaseAppContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串相关
 *
 */
public class StringUtils {

    public static final String RMB_TAG = "¥";
    public static final String POINT = ".";
    private static final String AND_SIGN = "&";
    private static final String SPOT_REG = "\\.";
    private static final String COUPON_INFO = "领券最高减";
    private static final String MONEY = "元";
    /**
     * Matches a percent sign not followed by two hex digits, so replacePercentStr turns a bare "%"
     * into "%25" but leaves an existing escape like "%2F" alone.
     */
    private static final String PER_CENT = "%(?![0-9a-fA-F]{2})";
    /**
     * One or more characters outside digits, ASCII letters, the CJK unified range and the listed
     * punctuation; replaceSpecialStr deletes each such run.
     */
    private static final String SYMBOL = "[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+";

    /**
     * Cap for badge counts shown by getValue(int, boolean).
     */
    private final static int MAX_MESSAGE_COUNT = 99;
    private final static int BUFFER_SIZE = 4096;

    /**
     * Used with matches(), so the whole input must be a 1 followed by exactly ten more digits,
     * eleven digits in all.
     */
    private static final String PHONE_RULE = "^1[\\d]{10}";
    /**
     * The two lookaheads reject inputs made only of digits or only of letters, and the class
     * limits the length to 8 to 20 characters, so "abcd1234" passes while "12345678" and
     * "abcdefgh" fail.
     */
    private static final String PASSWORD_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)" +
            "[0-9A-Za-z$?_/:@~!.,\'&*%^#()¥;+-\\[\\]\\\\]{8,20}$";

    public static String getValue(int messageCount) {
        return getValue(messageCount, false);
    }

    /**
     * Non-positive counts become "--" only when showDash is true; otherwise counts above 99 are
     * clamped, so 150 gives "99" and -3 without the dash gives "-3".
     */
    public static String getValue(int messageCount, boolean showDash) {
        String str = null;
        if (messageCount <= 0 && showDash) {
            str = "--";
        } else if (messageCount > MAX_MESSAGE_COUNT) {
            str = String.valueOf(MAX_MESSAGE_COUNT);
        } else {
            str = String.valueOf(messageCount);
        }
        return str;
    }

    //函数名：yuLiangBigFormat
    //功能描述：浏览量单位大于一万以后以W为单位
    //参数：total 类型：(float) 描述：减半单位前的值，即原值
    //返回值：类型：（String） 描述:处理后的值
    public static String yuLiangBigFormat(float total) {
        // The input is treated as hundredths and divided by 100 before the 10000 threshold test:
        // 2500000 becomes 25000, then 2.5 formats as "2.50", changePrice trims it to "2.5" and the
        // result is "2.5W".
        String yuLiangTotal = "";
        // new BigDecimal(float) keeps the exact binary value of the float, so dividing by 100
        // always terminates and divide without a scale does not throw.
        BigDecimal tempBD = new BigDecimal(total);

        BigDecimal a = new BigDecimal(100);
        tempBD = tempBD.divide(a);
        DecimalFormat df = new DecimalFormat("##0.00");
        // FLOOR truncates instead of rounding, so 2.999 formats as "2.99", not "3.00".
        df.setRoundingMode(RoundingMode.FLOOR);

        float f = tempBD.floatValue();

        if (tempBD.doubleValue() >= 10000) {
            float yulThousand = f / 10000;
            yuLiangTotal = df.format(yulThousand);
            yuLiangTotal = changePrice(yuLiangTotal) + "W";
        } else {
            // Double's text always carries a decimal part here, e.g. 50000 becomes 500 and prints
            // "500.0", which splitString trims to "500".
            yuLiangTotal = tempBD.doubleValue() + "";
            yuLiangTotal = splitString(yuLiangTotal, "");
        }
        return yuLiangTotal;
    }

    /**
     * Appends unit after trimming trailing zeros, then a dangling dot: "12.500" becomes "12.5" and
     * "12.00" becomes "12". Strings without a dot, such as "1200", are left intact.
     */
    public static String splitString(String num, String unit) {

        // Requiring the dot after the first character keeps whole numbers from losing their own
        // zeros; a string starting with "." is not trimmed.
        if (num != null && num.indexOf(POINT) > 0) {
            num = num.replaceAll("0+?$", "");//去掉多余的0
            num = num.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return num + unit;
    }

    /**
     * isEmpty also treats "null", "NULL" and whitespace-only text as empty, giving 0; the
     * untrimmed string is parsed, so " 12" fails and also gives 0.
     */
    public static int safeStringTransInteger(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same rules as safeStringTransInteger, but for long values.
     */
    public static long safeStringTransLong(String str) {
        if (isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.valueOf(str);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 提取字符串中的手机号，多个以逗号分隔
     */
    public static String getTelnum(String sParam) {
        // Each match is a 1 or 861 prefix, then 3, 5 or 8, then nine digits; matches are joined
        // with commas and the last comma removed, so two numbers give "13812345678,15912345678". A
        // null argument throws at length().
        if (sParam.length() <= 0) return "";
        Pattern pattern = Pattern.compile("(1|861)(3|5|8)\\d{9}$*");
        Matcher matcher = pattern.matcher(sParam);
        StringBuffer bf = new StringBuffer();
        while (matcher.find()) {
            bf.append(matcher.group());
            bf.append(",");
        }
        int len = bf.length();
        if (len > 0) {
            bf.deleteCharAt(len - 1);
        }
        return bf.toString();
    }


    public static String getPrice(Object price) {
        return RMB_TAG + price;
    }

    public static String appendDiscountInfo(String discount) {
        // Empty or null input gives ""; otherwise "5" becomes the coupon prefix followed by 5 and
        // the yuan suffix.
        if (TextUtils.isEmpty(discount)) return "";
        discount = discount + "";
        return appendMoney(COUPON_INFO + discount);
    }

    public static String getCouponInfo(String discount) {
        if (TextUtils.isEmpty(discount)) return "";
        discount = discount + "";
        return COUPON_INFO + discount;
    }

    private static String appendMoney(String discount) {
        if (TextUtils.isEmpty(discount)) return "";
        return discount + MONEY;
    }

    /**
     * Expects text with two decimals, as the ##0.00 formats produce: "12.00" loses the dot and
     * both zeros to give "12", "12.50" gives "12.5", "12.05" and dot-free text are returned as is.
     */
    public static String changePrice(String a) {
        try {
            if (EmptyUtil.isEmpty(a)) return "";
            int index = 0;
            if (a.contains(POINT)) {
                if (a.endsWith("00") && a.length() > 3) {
                    index = a.length() - 3;
                    return a.substring(0, index);
                } else if (a.endsWith("0") && a.length() > 1) {
                    index = a.length() - 1;
                    return a.substring(0, index);
                } else {
                    return a;
                }
            }
            return a;
        } catch (Exception e) {
        }
        return a;
    }

    /**
     * 浮点数格式化，整数不带小数，否则保留两位小数
     */
    public static String floatTrans(float number) {
        String str = "";
        // Math.round(number) equals number only for whole values, which print without decimals
        // (3.0f gives "3"); others keep two decimals, so 3.456f gives "3.46".
        if (Math.round(number) - number == 0) {
            str = String.valueOf((long) number);
        } else {
            NumberFormat ddf1 = new DecimalFormat("##0.00");
            str = ddf1.format(number);
        }
        return str;
    }

    /**
     * 浮点数格式化，保留一位小数
     */
    public static String floatTrans1(float number) {
        String str = "";
        // Always exactly one decimal, so 2f gives "2.0".
        NumberFormat ddf1 = new DecimalFormat("##0.0");
        str = ddf1.format(number);

        return str;
    }

    /**
     * 经纬度格式化
     */
    public static String latLonFormat(double number) {
        String str = "";
        if (Math.round(number) - number == 0) {
            str = String.valueOf((long) number);
        } else {
            // Whole values print without decimals; others keep seven decimal places.
            NumberFormat ddf1 = new DecimalFormat("##0.0000000");
            str = ddf1.format(number);
        }
        return str;
    }

    /**
     * 抽取方法 : 浮点型小数点转换为int型
     *
     * @return 转换后的 Int 型 值
     */
    public static int floatTransInt(float number) {
        int str;
        // DecimalFormat rounds half to even by default, so 2.5f gives 2 and 3.5f gives 4 before
        // the text is parsed back to int.
        if (Math.round(number) - number == 0) {
            str = Integer.valueOf(String.valueOf((long) number));
        } else {
            NumberFormat ddf1 = new DecimalFormat("##0");
            str = Integer.valueOf(ddf1.format(number));
        }
        return str;
    }

    /**
     * 排序方法（忽略大小写升序）
     */
    public static String[] sortList(String[] cityCodes) {
        // Bubble sort in place, case-insensitive ascending; the same array is returned. Swapping
        // only on a strict "less than" keeps equal elements in order, and a null element throws.
        int size = cityCodes.length;
        for (int index = 0; index < size; index++) {
            //从后往前比较相邻元素，把较小的往前移
            for (int indexA = size - 1; indexA > index; indexA--) {
                if (cityCodes[indexA].compareToIgnoreCase(cityCodes[indexA - 1]) < 0) {
                    //相邻元素逆序时交换
                    String temp = cityCodes[indexA];
                    cityCodes[indexA] = cityCodes[indexA - 1];
                    cityCodes[indexA - 1] = temp;
                }
            }
        }
        return cityCodes;
    }


    /**
     * Empty or unparsable text gives 0; Float.parseFloat itself ignores surrounding whitespace.
     */
    public static float stringTransFloat(String str) {
        if (isEmpty(str)) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * BigDecimal keeps decimal text exact, so "0.1" plus "0.2" gives "0.3". Empty or non-numeric
     * input gives "".
     */
    public static String stringTransFloatAdd(String str1, String str2) {
        try {
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                return "";
            }
            BigDecimal bigDecimal1 = new BigDecimal(str1);
            BigDecimal bigDecimal2 = new BigDecimal(str2);
            return bigDecimal1.add(bigDecimal2).toString();
        } catch (NumberFormatException e) {
            // The exception is neither rethrown nor logged, so the method falls through to return
            // "".
            e.fillInStackTrace();
        }
        return "";
    }

    /**
     * Exact decimal difference, e.g. "1.5" minus "2" gives "-0.5"; empty or non-numeric input
     * gives "".
     */
    public static String stringTransFloatSubtraction(String str1, String str2) {
        try {
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                return "";
            }
            BigDecimal bigDecimal1 = new BigDecimal(str1);
            BigDecimal bigDecimal2 = new BigDecimal(str2);
            return bigDecimal1.subtract(bigDecimal2).toString();
        } catch (NumberFormatException e) {
            e.fillInStackTrace();
        }
        return "";
    }

    /**
     * 替换特殊字符
     */
    public static String replaceSpecialStr(String str) {
        String repl = "";

        if (str != null) {
            // Deletes each run matched by SYMBOL, so "a-b!c" becomes "abc"; null gives "".
            Pattern p = Pattern.compile(SYMBOL);
            Matcher m = p.matcher(str);
            repl = m.replaceAll("");
        }
        return repl;
    }

    public static String replacePercentStr(String str) {
        String repl = "";
        if (str != null) {
            Pattern p = Pattern.compile(PER_CENT);
            Matcher m = p.matcher(str);
            // "50%" becomes "50%25" while "a%20b" is unchanged.
            repl = m.replaceAll("%25");
        }
        return repl;
    }

    public static String priceFormat(int price, boolean hasRmb) {
        NumberFormat df = new DecimalFormat("##0.00");
        // Cents become yuan with two decimals, then changePrice trims: 1250 gives "12.5", 1200
        // gives "12", and with hasRmb true "¥12".
        String priceStr = changePrice(df.format(branchToElement(price)));
        if (hasRmb) {
            priceStr = RMB_TAG + priceStr;
        }
        return priceStr;
    }

    public static String priceDecimalOneFormat(int price, boolean hasRmb) {
        NumberFormat df = new DecimalFormat("##0.0");
        // No trimming and half-even rounding to one decimal: 1234 gives "12.3" and 1200 gives
        // "12.0".
        String priceStr = df.format(branchToElement(price));
        if (hasRmb) {
            priceStr = RMB_TAG + priceStr;
        }
        return priceStr;
    }

    public static String decimalOneFormat(double decimal) {
        NumberFormat df = new DecimalFormat("##0.0");
        return df.format(decimal);
    }

    public static String priceFormat(int price) {
        return priceFormat(price, false);
    }

    //函数名：liveRankBigFormatM
    //功能描述：直播排名分数单位大于一万以后以w为单位
    //参数：total 类型：(float) 描述：两份单位前的值，即原值
    //返回值：类型：（String） 描述:处理后的值
    public static String liveRankBigFormatM(float total) {
        // Like yuLiangBigFormat but with one decimal, a lowercase "w" and splitString trimming:
        // 2000000 becomes 20000, then 2.0, "2.0" and finally "2w".
        String yuLiangTotal = "";
        BigDecimal tempBD = new BigDecimal(total);

        BigDecimal a = new BigDecimal(100);
        tempBD = tempBD.divide(a);
        DecimalFormat df = new DecimalFormat("##0.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        float f = tempBD.floatValue();
        if (tempBD.doubleValue() >= 10000) {
            float yulThousand = f / 10000;
            yuLiangTotal = df.format(yulThousand);
            yuLiangTotal = splitString(yuLiangTotal, "") + "w";
        } else {
            yuLiangTotal = tempBD.doubleValue() + "";
            yuLiangTotal = splitString(yuLiangTotal, "");
        }
        return yuLiangTotal;
    }

    /**
     * The value is not divided by 100: below 10000 it keeps two decimals (9999.5 gives "9999.50"),
     * otherwise 12345 gives "1.2W", with "¥" in front when hasRmb is true.
     */
    public static String moneyBigFormat(float total, boolean hasRmb) {
        NumberFormat df = new DecimalFormat("##0.0");
        NumberFormat df1 = new DecimalFormat("##0.00");
        String extra = "";
        if (total < 10000) {
            extra = df1.format(total);
        } else {
            extra = df.format(total / 10000);
            extra += "W";
        }
        if (hasRmb) {
            extra = RMB_TAG + extra;
        }
        return extra;
    }

    /**
     * Below 10000 the value is rounded to a whole number (500 gives "500"); from 10000 up, 12345
     * gives "1.2W".
     */
    public static String giftBigFormat(float total) {
        NumberFormat df = new DecimalFormat("##0.0");
        NumberFormat df1 = new DecimalFormat("##0");
        String extra = "";
        if (total < 10000) {
            extra = df1.format(total);
        } else {
            extra = df.format(total / 10000);
            extra += "W";
        }
        return extra;
    }

    //分转元
    private static BigDecimal branchToElement(int price) {
        // Division by 100 always terminates, so divide without a scale is exact: 1250 gives 12.5.
        BigDecimal tempBD = new BigDecimal(price);
        BigDecimal a = new BigDecimal(100);
        return tempBD.divide(a);
    }

    //分转元带逗号  如 1,000.00
    public static String getBranchToElementCommaFormat(int price) {
        return getCommaFormat(branchToElement(price));
    }

    // 给数字加逗号
    public static String getCommaFormat(BigDecimal value) {
        // 100000 cents gives 1000 yuan and "1,000.00"; the pattern has no required integer digit,
        // so 50 cents gives ".50".
        return getFormat(",###.00", value);
    }

    public static String getFormat(String pattern, BigDecimal value) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(pattern);
        // The BigDecimal is formatted through doubleValue, with the default locale's symbols and
        // half-even rounding.
        return df.format(value.doubleValue());
    }

    static int[] strArrConvertIntArr(String[] sourArr) {
        // Null gives null; any non-numeric element throws NumberFormatException, which is not
        // caught.
        if (sourArr == null) return null;
        int[] intArr = new int[sourArr.length];
        for (int i = 0; i < sourArr.length; i++) {
            intArr[i] = Integer.parseInt(sourArr[i]);
        }
        return intArr;
    }

    public static double saveParseDouble(String str) {
        try {
            // Any failure, including null input, gives 0.0.
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static int saveParseInteger(String str) {
        try {
            // Any failure, including null input, gives 0.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isInteger(String str) {
        // The star allows zero digits, so "" counts as an integer while "-1" and "1.5" do not.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isPhoneNum(String tel) {
        Pattern p = Pattern.compile(PHONE_RULE);
        Matcher m = p.matcher(tel);
        return m.matches();
    }


    public static boolean isPassword(String pwd) {
        Pattern p = Pattern.compile(PASSWORD_RULE);
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * Reads in 4 KB chunks until read returns no bytes; the stream is closed only if reading
     * succeeds, and on an exception the bytes read so far are still returned. Bytes are decoded
     * with the platform default charset.
     */
    public static String stream2String(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            for (int n; (n = inputStream.read(buffer)) > 0; ) {
                output.write(buffer, 0, n);
            }
            inputStream.close();
        } catch (Exception e) {
            Logger.d("StringUtils", new Throwable().getStackTrace()[0].toString()
                    + " Exception ");
        }
        return output.toString();
    }

    public static String bytes2String(byte[] bytes) {
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    public static String getValue(String value) {
        String str = value;
        // null, "", "null" and "NULL" all become ""; any other text is trimmed, so " x " gives
        // "x".
        if (str == null || "".equals(str) || "null".equals(str)
                || "NULL".equals(str)) {
            str = "";
        } else {
            str = str.trim();
        }
        return str;
    }

    /**
     * 注意该方法不支持负数
     */
    public static boolean isNumber(String userId) {
        if (isEmpty(userId)) return false;
        // Digits with an optional fraction: "12" and "12.5" pass, "12." and ".5" fail.
        return userId.matches("\\d+(\\.\\d+)?");
    }


    public static boolean isEmpty(String value) {
        // Because getValue trims, whitespace-only text and the literal "null" or "NULL" count as
        // empty.
        return "".equals(StringUtils.getValue(value));
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * 去掉首尾空格，null返回""
     */
    public static String getStringTrim(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * 输入金额时校验：数字，最多一个小数点、两位小数。"12."、"12.3" 可以，".5"、"1.234" 不行
     */
    public static boolean isOnlyPointNumber(String number) {
        return number != null && number.matches("\\d+(\\.\\d{0,2})?");
    }


    /**
     * 匹配emoji表情
     *
     * @param str
     * @return
     */
    public static Matcher emojiMatcher(String str) {
        // The pattern is compiled again on each call and a fresh matcher over str is returned.
        Pattern pattern = Pattern
                .compile("[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|"
                        + "[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|"
                        + "[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|"
                        + "[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|"
                        + "[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|"
                        + "[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|"
                        + "[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|"
                        + "[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?");
        return pattern.matcher(str);
    }


    /**
     * 匹配所有中文字符
     *
     * @param str
     * @return
     */
    public static Matcher chineseMatcher(String str) {
        Pattern pattern = Pattern
                .compile("[\u4E00-\u9FA5]");
        return pattern.matcher(str);
    }

    /**
     * 匹配所有英文字母和数字
     *
     * @param str
     * @return
     */
    public static Matcher englishMatcher(String str) {
        Pattern pattern = Pattern
                .compile("[a-zA-Z0-9]");
        return pattern.matcher(str);
    }


    /**
     * 去除emoji后，判断是否含有数字、中文、字母以外的字符
     *
     * @param str
     * @return
     */
    public static boolean compileExChar(String str) {
        // Emoji are removed from a copy first so they do not count as disallowed characters.
        Matcher matcher = emojiMatcher(str);
        //去除特殊的符号后在进行判断
        StringBuffer sb = new StringBuffer(str);
        int valueIndex = 0;
        while (matcher.find()) {
            sb.replace(matcher.start() - valueIndex, matcher.end() - valueIndex, "");
            // valueIndex counts characters already removed, because match offsets refer to the
            // original string: after a two-char emoji at 1, the next match at 3 is removed at 1 in
            // the copy.
            valueIndex += matcher.end() - matcher.start();
        }
        Pattern p = Pattern.compile("^[\\d\u4E00-\u9FA5a-zA-Z]*$");
        Matcher m = p.matcher(sb.toString());
        // The anchored pattern matches only when every remaining character is a digit, an ASCII
        // letter or in the CJK range, so an empty remainder gives false.
        return !m.find();
    }

    /**
     * 获取字符串长度，每个emoji表情算4个字符，每个中文算2个字符，英文、数字算一个
     *
     * @param str
     * @return int
     */
    public static int caculateStrSize(String str) {
        // Three independent passes add 4 per emoji, 2 per Chinese character and 1 per ASCII letter
        // or digit: "a中😀" gives 7. Other characters add nothing, and a character matched by two
        // patterns counts once for each.
        int size = 0;
        //emoji的个数*4
        Matcher matcher = emojiMatcher(str);
        while (matcher.find()) {
            size += 4;
        }
        //中文个数*2
        matcher = chineseMatcher(str);
        while (matcher.find()) {
            size += 2;
        }
        //字母、数字，每个算一个size
        matcher = englishMatcher(str);
        while (matcher.find()) {
            size += 1;
        }
        return size;
    }

    public static String getString(int resId) {
        // Reads from the resources of the instance returned by BaseAppContext.getInstance().
        Resources res = BaseAppContext.getInstance().getResources();
        return res.getString(resId);
    }

    public static void main(String args[]) {
        // One cent becomes "0.01", so this prints ".01".
        System.out.println(getDecimalPoint(1));
    }

    //返回小数点字符串
    public static String getDecimalPoint(int priceFen) {
        // Because priceFormat trims zeros, the fraction can have two, one or no digits: 1250 gives
        // ".5" and 1200 gives "".
        String[] prices = getDecimalSplitArray(priceFen);
        if (prices.length == 2) {
            return POINT + prices[1];
        } else {
            return "";
        }
    }


    public static String[] getDecimalSplitArray(int priceFen) {
        String price = priceFormat(priceFen);
        price.split(SPOT_REG);
        // split takes a regex, so SPOT_REG escapes the dot; 1250 gives {"12", "5"}.
        String[] prices = price.split(SPOT_REG);
        return prices;
    }

    public static String getDecimalPrice(int priceFen) {
        String prices[] = getDecimalSplitArray(priceFen);
        // Integer yuan part, e.g. 1250 gives "12".
        return prices[0];
    }


    public static String urlDecode(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            // "+" decodes to a space and "%20" to a space; a malformed escape makes URLDecoder
            // throw IllegalArgumentException, which is not caught.
            result = java.net.URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }

    /**
     * 粉丝数超过1W后，以W为单位，最多保留两位小数
     *
     * @param fansCnt 原始粉丝数
     * @return 新粉丝显示数
     */
    public static String fansBigFormat(int fansCnt) {
        // div rounds to two places half up and "0.##" drops trailing zeros: 12345 gives "1.23W",
        // 20000 gives "2W", 9999 gives "9999".
        DecimalFormat format = new DecimalFormat("0.##");
        if (fansCnt >= 10000) {
            String s = format.format(div(fansCnt, 10000d, 2));
            return s + "W";
        } else {
            return String.valueOf(fansCnt);
        }
    }

    /**
     * 值不低于10000时，分转成元后以W为单位显示，否则原样显示
     */

    public static String priceBigFormat(int fansCnt) {
        DecimalFormat format = new DecimalFormat("0.##");
        if (fansCnt >= 10000) {
            // Integer division drops the cents before scaling, so 1234567 becomes 12345 and then
            // "1.23W"; below 10000 the raw cent value is returned, e.g. 5000 gives "5000".
            String s = format.format(div(fansCnt / 100, 10000d, 2));
            return s + "W";
        } else {
            return String.valueOf(fansCnt);
        }
    }

    /**
     * @return 两个参数的除法运算
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString makes 0.1 exactly 0.1 rather than its binary expansion; a
        // zero divisor makes divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * @return unicode to String
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return "";
        }
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))");//16进制
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }

    /**
     * @return UTF-8 URL编码后的字符串
     */
    public static String urlEncode(String msg) {
        String result = "";
        try {
            // Spaces become "+" and non-ASCII characters become UTF-8 percent escapes.
            result = java.net.URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 千位分隔格式化后的字符串
     */
    public static String formatTosepara(int price) {
        // 1234567 gives "1,234,567", with the default locale's grouping symbol.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(price);
    }
}
