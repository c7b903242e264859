package com.cydenex.wanwujie.bport.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** Base of the tests of the jobs that start from MainActivity's 我的 tab. */
public abstract class MineTabTest extends AppTest {
    protected MainActivity main;

    /** Logs in as phone, starts MainActivity and opens its 我的 tab once the account's name shows. */
    protected HomeMineFragment mineTab(String phone) {
        loggedInAs(phone);
        main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        HomeMineFragment[] mine = new HomeMineFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeMineFragment && f.getView() != null) {
                    mine[0] = (HomeMineFragment) f;
                }
            }
            return mine[0] != null && text(mine[0].requireView(), R.id.tv_nickname).length() > 0;
        });
        return mine[0];
    }

    /** Taps an entry of the tab and starts the screen it asks for. */
    protected <T extends Activity> T open(HomeMineFragment mine, int id, Class<T> cls) {
        tap(mine.requireView().findViewById(id));
        return follow(cls, waitForNextActivity(main));
    }

    /** The server's account with that phone. */
    protected static State.Account account(String phone) {
        synchronized (server.state()) {
            for (State.Account a : server.state().accounts) {
                if (phone.equals(a.phone)) {
                    return a;
                }
            }
        }
        throw new AssertionError("no account " + phone);
    }

    /** Clicks the view and lets the main looper run, as time passes between two taps. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the shown dialog that shows text. */
    protected static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }
}
