// Stand-in for OkGo 3.0 (com.lzy.okgo): request parameters (query of a GET, form fields of a body request).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
