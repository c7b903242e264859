/*
 * View holder for a two-button hint dialog. The constructor finds the title and message TextViews
 * and the bt_cancle and bt_submit Buttons in the window, and initLayoutId gives
 * dialog_hint_two_btn.
 */
package com.wb.base.dialog.vh;

import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.wb.base.R;
import com.yuanshenbin.basic.base.BasicViewHolder;

public class HintTwoBtnVH extends BasicViewHolder {

    public TextView txt_hint_title;
    public TextView txt_hint_message;
    public Button bt_cancle;
    public Button bt_submit;

    /**
     * Each findViewById lookup returns null if the window's view tree has no view with that id.
     */
    public HintTwoBtnVH(Window window) {
        super(window);
        txt_hint_title = (TextView) window.findViewById(R.id.txt_hint_title);
        txt_hint_message = (TextView) window.findViewById(R.id.txt_hint_message);
        bt_cancle = (Button) window.findViewById(R.id.bt_cancle);
        bt_submit = (Button) window.findViewById(R.id.bt_submit);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_hint_two_btn;
    }
}
