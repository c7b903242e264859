// Stand-in for Umeng analytics (com.umeng.umsdk:common MobclickAgent): the served 9.5.6 classes fail the JVM's bytecode verifier under Robolectric; this keeps the reported events in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Every event reported since start, as (eventId, params). */
    public static final List<Map.Entry<String, Map<String, String>>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        EVENTS.add(new HashMap.SimpleEntry<>(eventId, new HashMap<>(params)));
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
