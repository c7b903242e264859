// Stand-in for Umeng analytics (com.umeng.umsdk:common MobclickAgent): the served 9.5.6 classes fail the JVM's bytecode verifier under Robolectric; there is no analytics host here, so events go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
