// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): string check.
package com.yuanshenbin.basic.util;

public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
