// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): the database cookie store setting (enabled or not).
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {
    private boolean enable = true;

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
