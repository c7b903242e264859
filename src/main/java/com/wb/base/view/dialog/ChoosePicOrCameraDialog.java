/*
 * Shows a bottom sheet of three entries: setUpLayoutId names the layout, convertView wires the
 * clicks through the holder, and onStart pins the window to the bottom at full width after the
 * base class applies its cancel flag. A caller creates it with getInstance, sets the listener and
 * shows it; with no listener the first two entries just close the sheet like 取消.
 */
package com.wb.base.view.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.wb.base.R;
import com.wb.base.listener.OnChoosePicOrCameraListener;

/**
 * A sheet at the bottom of the screen: 相册 calls choosePic, 拍照 calls chooseCamera, 取消 only
 * closes. Each entry closes the sheet before the listener runs.
 */
public class ChoosePicOrCameraDialog extends BaseCustomDialog {
    public static final String TAG = "ChoosePicOrCameraDialog";

    private OnChoosePicOrCameraListener mListener;

    public static ChoosePicOrCameraDialog getInstance() {
        return new ChoosePicOrCameraDialog();
    }

    public void setOnChoosePicOrCameraListener(OnChoosePicOrCameraListener listener) {
        mListener = listener;
    }

    @Override
    protected int setUpLayoutId() {
        return R.layout.wb_dialog_choose_pic_or_camera;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseCustomDialog dialog) {
        holder.getView(R.id.tv_choose_pic).setOnClickListener(v -> {
            // dismissAllowingStateLoss does not throw when a click arrives after the host saved
            // its state.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.choosePic();
            }
        });
        holder.getView(R.id.tv_choose_camera).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.chooseCamera();
            }
        });
        holder.getView(R.id.tv_choose_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with wrap-content height makes the sheet span the screen and fit its
            // layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
