/*
 * Bottom-anchored dialog that lists choices by title and hands the tapped one to the callback.
 * initAdapter creates the backing list and adapter and turns load more off; setData then replaces
 * the list contents and redraws, so it needs initAdapter to have run first. Each tap calls
 * callback.ok with the item and dismisses the dialog, even when no callback is set.
 */
package com.wb.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wb.base.R;
import com.wb.base.bean.vo.BottomListChooseModel;
import com.wb.base.dialog.vh.BottomListChooseVH;
import com.yuanshenbin.basic.adapter.CommonAdapter;
import com.yuanshenbin.basic.base.BaseDialog;
import com.yuanshenbin.basic.util.RecyclerDividerUtils;

import java.util.ArrayList;

/**
 * ==================================
 * 底部列表选择
 * <p>
 * ==================================
 */
public class BottomListChooseDialog extends BaseDialog<BottomListChooseVH, BottomListChooseModel> {
    /**
     * 数据集合
     */
    private ArrayList<BottomListChooseModel> chooseList;
    /**
     * 适配器
     */
    protected CommonAdapter<BottomListChooseModel> mAdapter;


    public BottomListChooseDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getAnimations() {
        return R.style.BaseBottomDialog;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        chooseList = new ArrayList<>();
        // Vertical list with 1px dividers between rows.
        mVH.swipe_target.setLayoutManager(new LinearLayoutManager(mActivity));
        mVH.swipe_target.addItemDecoration(RecyclerDividerUtils.getDivider1px(mActivity));
        mAdapter = new CommonAdapter<BottomListChooseModel>(R.layout.item_bottom_list_choose, chooseList) {
            @Override
            protected void convert(BaseViewHolder helper, final BottomListChooseModel item) {
                helper.setText(R.id.tv_name, item.getTitle());
                // The listener is reattached on every bind, so it always refers to the item
                // currently shown in that row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.ok(item);
                        }
                        dismiss();
                    }
                });
            }
        };
        mVH.swipe_target.setAdapter(mAdapter);
        // The list is filled only through setData, so automatic and manual load more are both
        // switched off.
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    public void setData(ArrayList<BottomListChooseModel> data) {
        // Clears and then copies, so chooseList stays the adapter's own backing list; a null
        // argument makes addAll throw NullPointerException.
        this.chooseList.clear();
        this.chooseList.addAll(data);
        this.mAdapter.notifyDataSetChanged();
    }
}
