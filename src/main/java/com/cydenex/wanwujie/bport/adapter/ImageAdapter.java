/*
 * Shows a grid of image paths with an optional trailing "+" tile for adding more, capped at
 * selectMax. Each position uses the same item layout, and binding switches between the picture
 * views and the add view. A position equal to the list size is the add tile, so the tile appears
 * only while the list is below the cap. The adapter shares the caller's list and removes entries
 * from it on delete. It then reports the removal to OnDeleteListener, while taps on the add tile
 * send mMoreType to onAddPicClickListener.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.wanwujie.bport.R;

import function.utils.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so deletions made here are visible to whoever passed
     * it in.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Caps the item count; setSelectMax does not notify, so a change shows only after the next
     * refresh.
     */
    private int selectMax = 9;  //最大限制图片张数
    public final static int TYPE_ADD_IMAGE = 1; //显示+图片
    public final static int TYPE_PICTURE = 2;  //显示图片

    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Swaps the backing list without notifying; use refreshDataList when the grid must redraw.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * 刷新全部
     */

    public void refreshDataList(List<String> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void setonAddPicClickListener(onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public ImageAdapter(Context context, int selectMax, List<String> list) {
        this.context = context;
        this.selectMax = selectMax;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * moreType is handed back through onAddPicClick, so one listener can tell several grids apart.
     */
    public ImageAdapter(Context context, int selectMax, List<String> list, int moreType) {
        this.context = context;
        this.selectMax = selectMax;
        this.list = list;
        this.mMoreType = moreType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 paths this gives 4 items, the last being the add tile; with 9
        // paths it gives 9 and no add tile.
        return (list.size() < selectMax) ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD_IMAGE;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image_layout, parent, false);
        return new ViewHolder(view);
    }

    private boolean isShowAddItem(int position) {
        // The add tile sits at index list.size(), one past the last path; for an empty list that
        // is position 0.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 更多样式的
     */
    public final static int PAGE_ONE_RECYCLER = 0;
    public final static int PAGE_TWO_RECYCLER = 1;
    public final static int PAGE_THREE_RECYCLER = 2;
    //区分多布局标识
    private int mMoreType = 0;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD_IMAGE) {
            holder.mImg.setVisibility(View.GONE);
            holder.mIvAddPhoto.setVisibility(View.VISIBLE);
            if (mOnAddPicClickListener != null) {
                // The add click handler is attached only if a listener was set before this bind.
                holder.mIvAddPhoto.setOnClickListener((v) -> {
                    mOnAddPicClickListener.onAddPicClick(mMoreType);
                });
            }
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
            holder.imgDelete.setVisibility(View.INVISIBLE);
        } else {
            String path = list.get(position);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mIvAddPhoto.setVisibility(View.GONE);

            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the path asynchronously, showing the default icon until it arrives.
            ImageLoader.loadImage(context, holder.mImg, path, R.mipmap.icon_default_image);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setOnClickListener((v) -> {
                // Position is read at click time because earlier deletions shift items;
                // NO_POSITION means the layout is pending, so the click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    notifyItemRemoved(adapterPosition);
                    // 刷新被删除的地方开始位置
                    if (list.size() > 0) {
                        notifyItemRangeChanged(adapterPosition, list.size());
                        list.remove(adapterPosition);
                        // A full list had no "+" tile; it comes back as the last slot.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                    if (onDeleteListener != null) {
                        // Reports the list after removal, the removed index and the path captured
                        // when this item was bound.
                        onDeleteListener.onItemDelete(list, adapterPosition, path);
                    }
                }
            });
            //点击回调
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener((v) -> {
                    // Uses the position at click time, so it stays correct after items above have
                    // been removed.
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * Every item holds all three image views, and binding decides which ones are shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvAddPhoto;
        ImageView imgDelete;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_image);
            mIvAddPhoto = (ImageView) view.findViewById(R.id.iv_add_image);
            imgDelete = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    /**
     * 删除的回调
     */
    public interface OnDeleteListener {
        /**
         * dataSources is the adapter's own list, already without the deleted path.
         */
        void onItemDelete(List<String> dataSources, int index, String path);
    }

    /**
     * 点击的回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 删除的实例
     */
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDaSource) {
        onDeleteListener = onDaSource;
    }
}
