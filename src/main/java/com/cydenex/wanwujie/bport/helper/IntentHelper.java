package com.cydenex.wanwujie.bport.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentHelper {
    /**
     * Starts the given Activity class from any Context. Callers need not check whether the context
     * is an Activity.
     */
    public static void startActivity(final Context context, Class<?> page) {
        Intent intent = new Intent(context, page);
       
        // a non-Activity context needs a new task to start an Activity
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        context.startActivity(intent);
    }
}
