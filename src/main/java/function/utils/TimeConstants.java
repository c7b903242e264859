/*
 * Millisecond lengths of time units from one millisecond up to one day, plus a source-only Unit
 * annotation.
 */
package function.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间常量
 */
class TimeConstants {
    final static int MSEC = 1;
    final static int SEC = 1000;
    final static int MIN = 60000;
    final static int HOUR = 3600000;
    final static int DAY = 86400000;

    @Retention(RetentionPolicy.SOURCE)
    @interface Unit {}
}
