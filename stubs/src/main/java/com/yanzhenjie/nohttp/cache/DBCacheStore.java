// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): the database cache store setting (NoHttp sends nothing here, so nothing is cached).
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        return this;
    }
}
