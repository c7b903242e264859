// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): a 1px light grey divider between vertical list items.
package com.yuanshenbin.basic.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerDividerUtils {
    private RecyclerDividerUtils() {
    }

    public static RecyclerView.ItemDecoration getDivider1px(Context context) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(0xFFEEEEEE);
        line.setSize(1, 1);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(line);
        return decoration;
    }
}
