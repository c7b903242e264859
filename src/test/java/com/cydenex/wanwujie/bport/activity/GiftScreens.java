package com.cydenex.wanwujie.bport.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.AppTest;
import com.cydenex.wanwujie.bport.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;

import java.time.LocalDate;
import java.util.Arrays;

import backend.State;

/** Helpers of the gift-pack and business-circle tests (J17-J22). */
public abstract class GiftScreens extends AppTest {

    /** The server's gifts as the first of these tests found them: each test puts them back. */
    private static String gifts;

    @Before
    public void keepGifts() {
        synchronized (server.state()) {
            if (gifts == null) {
                gifts = new Gson().toJson(server.state().gifts);
            }
        }
    }

    @After
    public void restoreGifts() {
        synchronized (server.state()) {
            server.state().gifts.clear();
            server.state().gifts.addAll(Arrays.asList(new Gson().fromJson(gifts, State.Gift[].class)));
        }
    }

    /** The gift as the server keeps it. */
    static State.Gift gift(String name) {
        synchronized (server.state()) {
            return server.state().gifts.stream().filter(g -> name.equals(g.giftName)).findFirst().orElse(null);
        }
    }

    /** Picks period (0 每天, 1 每周, 2 每月) and times on the frequency wheels and confirms. */
    static void pickFrequency(Activity form, int period, int times) {
        click(form.findViewById(R.id.tv_frequency));
        ((NumberPicker) form.findViewById(R.id.options1)).setValue(period);
        ((NumberPicker) form.findViewById(R.id.options2)).setValue(times - 1);
        form.findViewById(R.id.txt_sure).performClick();
    }

    /** Opens the date picker of the field and confirms the day (clamped to the picker's range). */
    static void pickDate(Activity form, int field, LocalDate day) {
        click(form.findViewById(field));
        ((NumberPicker) form.findViewById(R.id.year)).setValue(day.getYear());
        ((NumberPicker) form.findViewById(R.id.month)).setValue(day.getMonthValue() - 1);
        ((NumberPicker) form.findViewById(R.id.day)).setValue(day.getDayOfMonth());
        form.findViewById(R.id.txt_sure).performClick();
    }

    /** A tap, then the main looper runs what the tap posted (the debounce's re-enable among it). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a direct child of a RecyclerView under root) that shows text, once it is shown. */
    static View row(View root, String text) {
        waitUntil(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
