/*
 * Holds the items in a raw ArrayList and sends both bind paths to setUpData: the full bind with an
 * empty payload list, and the partial bind with the payloads RecyclerView passes in. Subclasses
 * create the view holders and fill them from the item at the position. The list helpers change the
 * list and then redraw every row with notifyDataSetChanged.
 */
package function.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView基础适配器：子类创建ViewHolder并在setUpData中绑定数据
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * An ArrayList passed in is kept as the same object, so the caller's list and the adapter's
     * list stay one list until setDatas replaces it.
     */
    protected ArrayList mDatas;

    public BaseRecyclerViewAdapter(Context context, List data) {
        mContext = context;
        // Any other kind of list is copied, so later changes to it are not seen; null starts
        // empty.
        mDatas = data instanceof ArrayList ? (ArrayList) data
                : data == null ? new ArrayList() : new ArrayList(data);
    }

    public abstract void setUpData(RecyclerView.ViewHolder holder, int position, int viewType,
                                   Object data, List payloads);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty payloads tell setUpData to bind the whole row.
        setUpData(holder, position, getItemViewType(position), mDatas.get(position), Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        setUpData(holder, position, getItemViewType(position), mDatas.get(position), payloads);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Takes the given list itself (null becomes an empty list) and redraws.
     */
    public void setDatas(ArrayList data) {
        mDatas = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addItems(ArrayList data) {
        // Null or empty input leaves the list as it is but still redraws.
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ArrayList getData() {
        // Returns the live list, so a change made through it shows only after a notify call.
        return mDatas;
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
