/*
 * Launches the splash screen, checks the privacy box in the consent dialog and taps 同意. It can
 * then log in an account named by a system property, and then follows up to three screen starts.
 * Each screen reached is printed as the texts of its shown TextViews. It relies on AppTest to
 * reset the server and to run the main looper while waiting.
 */
package com.cydenex.wanwujie.bport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydenex.wanwujie.bport.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would: the launcher activity under Robolectric, against the backend
 * replacement, and prints each screen it reaches. Not part of the test suite; run it with
 * mvn -q test -Dtest=AppStart (add -Dbport.phone=13800000001 to log in with a seed account).
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        // Printed first so that the server address the app talks to appears in the output.
        System.out.println("backend replacement: " + server.baseUrl());
        Activity screen = launch(SplashActivity.class);
        // Taken as the privacy dialog shown by the splash screen at launch. If no dialog was
        // shown, the next line fails.
        Dialog consent = ShadowDialog.getLatestDialog();
        print("first launch: " + screen.getClass().getSimpleName() + " + privacy dialog", consent.getWindow().getDecorView());
        ((CheckBox) consent.findViewById(com.scby.app_brand.R.id.cb_privacy)).setChecked(true);
        dialogButton("同意");
        // Without the property, the run stays logged out and follows whatever screens that state
        // leads to.
        String phone = System.getProperty("bport.phone");
        if (phone != null) {
            loggedInAs(phone);
        }
        // At most three hops, so a chain of screens that keep starting others still ends.
        for (int i = 0; i < 3 && screen != null; i++) {
            Activity from = screen;
            // The screen is cleared first, so that a failed wait ends the loop.
            screen = null;
            try {
                Intent next = waitForNextActivity(from);
                screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                // A condition that is already true runs the main looper for one short step,
                // letting the new screen's posted work run before it is printed.
                waitUntil(() -> true);
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            } catch (AssertionError | ClassNotFoundException e) {
                System.out.println("(stays on " + from.getClass().getSimpleName() + ")");
            }
        }
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("=== " + title + " ===\n");
        texts(root, out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their non-empty texts appear in the
        // output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
