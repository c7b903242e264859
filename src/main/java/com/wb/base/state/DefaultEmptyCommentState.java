/*
 * Shows an empty-state view for comment lists, inflated from layout_comment_empty. The state
 * framework calls onCreateView to get the layout, then onViewCreated with the inflated root. A
 * message passed to the constructor is applied once the views exist. A tap on the empty container
 * calls the optional OnEmptyListener. The showEmpty overloads change only the message text and
 * ignore any icon, so they rely on onViewCreated having run first.
 */
package com.wb.base.state;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.base.R;
import com.yuanshenbin.basic.state.EmptyState;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.util.Utils;

/**
 * 为空时显示的状态
 */
public class DefaultEmptyCommentState extends EmptyState {

    private LinearLayout ll_empty;
    private TextView tv_message;
    private OnEmptyListener emptyListener;
    private String msg;

    public DefaultEmptyCommentState() {
        super();
    }

    public DefaultEmptyCommentState(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public DefaultEmptyCommentState(String msg) {
        this.msg = msg;
    }

    @Override
    public int onCreateView() {
        return R.layout.layout_comment_empty;
    }

    @Override
    public void onViewCreated(Context context, LinearLayout rootView) {
        super.onViewCreated(context, rootView);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        tv_message = rootView.findViewById(R.id.tv_message);
        // With no constructor message, the layout's own default text stays.
        if (!Utils.isEmpty(msg)){
            tv_message.setText(msg);
        }
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyListener != null) {
                    emptyListener.onEmptyClick();
                }
            }
        });
    }

    @Override
    public void showEmpty(int icon, String... messages) {
        // An empty array or an empty first string leaves the current text in place, and only the
        // first message is used.
        if (messages.length != 0 && !Utils.isEmpty(messages[0])) {
            tv_message.setText(messages[0]);
        }
    }

    @Override
    public void showEmpty(int icon) {

    }

    @Override
    public void showEmpty(CharSequence... text) {
        // A null first entry is skipped, keeping the previous text.
        if (text.length != 0 && text[0] != null) {
            tv_message.setText(text[0]);
        }
    }

}
