// Stand-in for OkGo 3.0 (com.lzy.okgo): cache modes; NO_CACHE sends every request to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
