/*
 * View holder for a bottom-sheet list dialog: it looks up the swipe_target RecyclerView in the
 * dialog window and gives dialog_bottom_list as its layout id.
 */
package com.wb.base.dialog.vh;

import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.R;
import com.yuanshenbin.basic.base.BasicViewHolder;

public class BottomListChooseVH extends BasicViewHolder {

    public RecyclerView swipe_target;

    public BottomListChooseVH(Window window) {
        super(window);
        swipe_target = (RecyclerView) window.findViewById(R.id.swipe_target);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_list;
    }
}
