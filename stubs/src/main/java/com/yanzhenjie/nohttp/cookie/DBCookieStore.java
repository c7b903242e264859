// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): the database cookie store setting (NoHttp sends nothing here, so no cookie is kept).
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {

    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        return this;
    }
}
