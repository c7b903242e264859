/*
 * Two-button hint dialog configured through its nested Builder. The builder collects title,
 * content, button labels and colours, message gravity, cancelability and a callback. build() wraps
 * these in a dialog that applies them in initDatas. initConfig posts the final setup and show() to
 * a Handler, so the dialog displays itself on a later pass of the message loop. Either button
 * reports to the callback with an empty string and then dismisses.
 */
package com.wb.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.wb.base.R;
import com.wb.base.dialog.vh.HintTwoBtnVH;
import com.yuanshenbin.basic.base.BaseDialog;
import com.yuanshenbin.basic.call.Callback;
import com.yuanshenbin.basic.util.Utils;

public class HintTwoBtnDialog extends BaseDialog<HintTwoBtnVH, Object> {
    private Builder mBuilder;

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_hint_two_btn;
    }

    @Override
    protected void initDatas() {
        // The title defaults to a fixed string set in the Builder; setting it to null or empty
        // hides the title view.
        if (!TextUtils.isEmpty(mBuilder.title)) {
            mVH.txt_hint_title.setText(mBuilder.title);
        } else {
            mVH.txt_hint_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mBuilder.content)) {
            mVH.txt_hint_message.setText(mBuilder.content);
            // Long content scrolls inside the message view: 200 characters get scrolling, 150 or
            // fewer do not.
            if (mBuilder.content.length() > 150) {
                mVH.txt_hint_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }

        // Gravity is boxed so that null means the layout's own gravity is kept.
        if (mBuilder.gravity != null) {
            mVH.txt_hint_message.setGravity(mBuilder.gravity);
        }

        if (!TextUtils.isEmpty(mBuilder.okContent)) {
            mVH.bt_submit.setText(mBuilder.okContent);
        }
        if (!TextUtils.isEmpty(mBuilder.cancleContent)) {
            mVH.bt_cancle.setText(mBuilder.cancleContent);
        }


        // Colours go through Color.parseColor, so they must be in a form it accepts, such as
        // "#RRGGBB"; anything else throws IllegalArgumentException.
        if (!Utils.isEmpty(mBuilder.cancleBtnColor)) {
            mVH.bt_cancle.setTextColor(Color.parseColor(mBuilder.cancleBtnColor));
        }

        if (!Utils.isEmpty(mBuilder.okBtnColor)) {
            mVH.bt_submit.setTextColor(Color.parseColor(mBuilder.okBtnColor));
        }


        // One flag controls both outside-touch and back-key cancelling.
        setCanceledOnTouchOutside(mBuilder.cancelable);
        setCancelable(mBuilder.cancelable);
    }

    @Override
    protected void initEvents() {
        mVH.bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.callback != null) {
                    // Both buttons dismiss afterwards, whether or not a callback is set.
                    mBuilder.callback.ok("");
                }
                dismiss();
            }
        });
        mVH.bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.callback != null) {
                    mBuilder.callback.cancel("");
                }
                dismiss();
            }
        });
    }


    public static final class Builder {
        private String title = "提示";
        private CharSequence content;
        private Callback callback;
        private boolean cancelable = true;
        private Context context;
        private String okContent;
        private String cancleContent;
        private Integer gravity;
        private String cancleBtnColor;
        private String okBtnColor;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder okBtnColor(String okBtnColor) {
            this.okBtnColor = okBtnColor;
            return this;
        }

        public Builder cancleBtnColor(String cancleBtnColor) {
            this.cancleBtnColor = cancleBtnColor;
            return this;
        }

        public Builder okContent(String okContent) {
            this.okContent = okContent;
            return this;
        }

        public Builder cancleContent(String cancleContent) {
            this.cancleContent = cancleContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }


        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder isCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder's settings.
         */
        public HintTwoBtnDialog build() {
            return new HintTwoBtnDialog(this);
        }
    }

    public HintTwoBtnDialog(Builder builder) {
        super(builder.context);
        this.mBuilder = builder;
    }

    @Override
    protected void initConfig() {
        // The Handler binds to the looper of the thread running initConfig; delayInitConfig and
        // show run only after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                delayInitConfig();
                show();
            }
        });

    }

    @Override
    protected int getAnimations() {
        return R.style.BaseHintDialog;
    }

    @Override
    protected int getWidth() {
        // The dialog width wraps its content instead of using the base width.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
