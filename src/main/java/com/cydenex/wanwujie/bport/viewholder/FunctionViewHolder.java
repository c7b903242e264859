/*
 * Binds one home-page function cell, putting a FunctionModel's icon and name into the item's image
 * and text views.
 */
package com.cydenex.wanwujie.bport.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.bean.FunctionModel;

/**
 * 首页功能格子（item_function_layout）：图标 + 名称
 */
public class FunctionViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivFunction;
    private TextView tvFunction;

    public FunctionViewHolder(View itemView) {
        // Both views are looked up once per holder, and updateUI then reuses them each time the
        // holder is bound to another model.
        super(itemView);
        ivFunction = itemView.findViewById(R.id.iv_function);
        tvFunction = itemView.findViewById(R.id.tv_function);
    }

    public void updateUI(Context context, FunctionModel model) {
        // model.img goes to setImageResource, so it must be a drawable resource id.
        ivFunction.setImageResource(model.img);
        tvFunction.setText(model.name);
    }
}
