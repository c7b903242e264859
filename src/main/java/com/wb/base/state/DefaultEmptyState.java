/*
 * Shows the general empty-state view from base_empty, with an image and a message. The state
 * framework calls onCreateView for the layout, then onViewCreated, which finds the views, applies
 * any constructor message and makes the container call the optional OnEmptyListener on tap. Later
 * showEmpty calls update text, and the two-argument form also updates the icon. Those calls need
 * onViewCreated to have run, since the view fields start null.
 */
package com.wb.base.state;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.base.R;
import com.yuanshenbin.basic.state.EmptyState;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.util.Utils;

public class DefaultEmptyState extends EmptyState {

    private LinearLayout ll_empty;
    private ImageView iv_empty;
    private TextView tv_message;
    private OnEmptyListener emptyListener;
    private String msg;

    public DefaultEmptyState() {
        super();
    }

    public DefaultEmptyState(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public DefaultEmptyState(String msg) {
        this.msg = msg;
    }

    @Override
    public int onCreateView() {
        return R.layout.base_empty;
    }

    @Override
    public void onViewCreated(Context context, LinearLayout rootView) {
        super.onViewCreated(context, rootView);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        iv_empty = rootView.findViewById(R.id.iv_empty);
        tv_message = rootView.findViewById(R.id.tv_message);
        // The layout's default text stays when no constructor message was given.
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
        // Only messages[0] is used. An empty array or empty first string keeps the current text.
        if (messages.length != 0 && !Utils.isEmpty(messages[0])) {
            tv_message.setText(messages[0]);
        }
        // The icon is applied even when the text is skipped, so icon must be a valid drawable
        // resource id.
        iv_empty.setImageResource(icon);
    }

    @Override
    public void showEmpty(int icon) {

    }

    @Override
    public void showEmpty(CharSequence... text) {
        // A null first entry is skipped, so the previous message remains visible.
        if (text.length != 0 && text[0] != null) {
            tv_message.setText(text[0]);
        }
    }

}
