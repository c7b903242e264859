/*
 * Lists goods categories in a RecyclerView built from wb_item_pop_text rows. Each bind sets the
 * row's text and color and a fresh click lambda, and taps go to the one OnItemClickListener, if
 * any.
 */
package com.wb.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.R;
import com.wb.base.bean.GoodsManagerClassifyBean;

import java.util.List;

/**
 * Rows of the goods-category dropdown; the row whose id equals selectedId is highlighted and a
 * tap reports the row's id, name and position.
 */
public class PopClassifySelectAdapter extends RecyclerView.Adapter<PopClassifySelectAdapter.ViewHolder> {
    private final Activity mContext;
    private final List<GoodsManagerClassifyBean> mList;
    /**
     * Compared with equals against each row's id; a null selected id, or a row with a null id,
     * highlights nothing.
     */
    private final String mSelectedId;
    private OnItemClickListener mListener;

    /**
     * n is the caller's width or position hint; rows fill the popup's width whatever it is.
     */
    public PopClassifySelectAdapter(Activity ctx, List<GoodsManagerClassifyBean> list, String selectedId, int n) {
        mContext = ctx;
        mList = list;
        mSelectedId = selectedId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to add the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wb_item_pop_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsManagerClassifyBean bean = mList.get(position);
        holder.mText.setText(bean.getName());
        // The selected row gets 0xFF6478D3 and every other row 0xFF4A4A4A; setting the color in
        // both branches stops a recycled holder from keeping an earlier row's highlight.
        holder.mText.setTextColor(bean.getId() != null && bean.getId().equals(mSelectedId) ? 0xFF6478D3 : 0xFF4A4A4A);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time, so it follows later list changes and can be
                // RecyclerView.NO_POSITION (-1) for a removed row; id and name come from the bean
                // captured at bind time.
                mListener.onItemClick(bean.getId(), bean.getName(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mText;

        ViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.tv_pop_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String id, String name, int position);
    }
}
