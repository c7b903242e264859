/*
 * Wraps one item view and caches its child views by id in a SparseArray, so each id is looked up
 * in the view tree once per holder.
 */
package function.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder，缓存查找过的控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item's root view, the same as itemView.
     */
    public View convertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        convertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, which reads back the same as absent, so it is searched
            // again on every call.
            mViews.put(id, view);
        }
        return (T) view;
    }
}
