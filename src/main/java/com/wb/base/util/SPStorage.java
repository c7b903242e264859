package com.wb.base.util;

import android.content.Context;

/**
 * Flags kept in the app's SharedPreferences, such as the privacy consent ("is_agreement").
 */
public class SPStorage {
    private static final String SP_NAME = "sp_storage";

    /**
     * False until setAgreement stored true under the key.
     */
    public static boolean isAgreement(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setAgreement(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
