// Stand-in for OkGo 3.0 (com.lzy.okgo): request headers, name to value in insertion order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
