/*
 * Creates vertical list dividers from the module's 1px and 10px divider drawables. Each call
 * returns a new DividerItemDecoration, so every RecyclerView gets its own instance and none is
 * shared.
 */
package com.wb.base.util;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.wb.base.R;

public class RecyclerViewUtils {
    public static DividerItemDecoration getDivider1px(Context context){
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.base_item_divider_1px));
        return decoration;
    }
    public static DividerItemDecoration getDivider10px(Context context){
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.base_item_divider_10px));
        return decoration;
    }
}
