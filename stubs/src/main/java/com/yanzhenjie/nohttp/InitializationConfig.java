// Stand-in for NoHttp 1.1 (com.yanzhenjie.nohttp): initialisation settings; nothing in the app sends through NoHttp,
// so the settings are accepted and not kept.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

public final class InitializationConfig {

    private InitializationConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder connectionTimeout(int timeout) {
            return this;
        }

        public Builder readTimeout(int timeout) {
            return this;
        }

        public Builder cacheStore(DBCacheStore store) {
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            return this;
        }

        public Builder retry(int count) {
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig();
        }
    }
}
