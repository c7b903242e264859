/*
 * Shows a two-button network-error dialog whose message depends on the "showType" argument, and
 * forwards button taps to an optional DialogListener before dismissing itself. initData reads
 * mTvContent, so it relies on convertView having already bound the views.
 */
package com.wb.base.view.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.wb.base.R;

public class NetworkErrorDialog extends BaseCustomDialog {

    public static final int TYPE_DEFAULT = 0;
    /**
     * Only TYPE_401 selects the retry-failure message; any other value, TYPE_DEFAULT included,
     * shows the no-network message.
     */
    public static final int TYPE_401 = 1;

    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvContent;
    /**
     * Optional: while null, either button only dismisses the dialog.
     */
    private DialogListener mDialogLinster;


    /**
     * Public so the fragment can be recreated; callers use getInstance, which always sets the
     * "showType" argument that initData reads.
     */
    public NetworkErrorDialog(){}

    public void setOnDialogListener(DialogListener dialogListener){
        this.mDialogLinster = dialogListener;
    }

    /**
     * 获取实例
     */
    public static NetworkErrorDialog getInstance(int showType) {
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        NetworkErrorDialog dialog = new NetworkErrorDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseCustomDialog dialog) {
        mTvLeft = holder.getView(R.id.mTvLeft);
        mTvRight = holder.getView(R.id.mTvRight);
        mTvContent = holder.getView(R.id.mTvHint);
        // Left button maps to onCancelClick and right button to onSureClick; both paths end by
        // dismissing.
        mTvLeft.setOnClickListener(view -> exitApp());
        mTvRight.setOnClickListener(view -> reClientInit());
    }

    /**
     * 设置布局layout
     */
    @Override
    protected int setUpLayoutId() {
        return R.layout.dialog_common_network;
    }

    @Override
    protected void initData() {
        // If mTvContent were not yet bound here, the setText calls below would throw a
        // NullPointerException.
        int showType = getArguments().getInt("showType");
        if (showType == TYPE_401 ){
            mTvContent.setText("点击失败，请重试~");
        } else {
            mTvContent.setText("暂无网络，请重试~");
        }
    }

    private void exitApp(){
        if (mDialogLinster != null) {
            mDialogLinster.onCancelClick();
        }
        // The state-loss variant lets the dismiss go through even after the host's state is saved,
        // where a plain commit would throw.
        dismissAllowingStateLoss();
    }

    private void reClientInit(){
        if (mDialogLinster != null) {
            mDialogLinster.onSureClick();
        }
        dismissAllowingStateLoss();
    }


    public interface DialogListener{

        void onSureClick();

        void onCancelClick();
    }
}
