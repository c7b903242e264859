/*
 * Sets offsets for a staggered grid with a margin on both outer sides, between columns and below
 * each item. The spacing is given in dp and converted to pixels once, in the constructor.
 */
package function.widget.decortion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import function.utils.DeviceUtils;

/**
 * 瀑布流间距：spacing为dp，列与列之间和左右两边都留spacing，每项下方也留spacing。
 * 例如两列、8dp时，一行横向共留24dp。
 */
public class StaggeredDividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mSpanCount;

    public StaggeredDividerItemDecoration2(Context context, int spacingDp, int spanCount) {
        // The offsets are kept in pixels. Changing density after construction does not rescale
        // them.
        mSpacing = DeviceUtils.dp2px(context, spacingDp);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int column;
        // In a staggered grid, an item's column need not match its position, so the span index the
        // layout manager assigned is used.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {
            // This fallback treats an unbound view (a negative position) as column 0.
            column = Math.max(parent.getChildAdapterPosition(view), 0) % mSpanCount;
        }
        // Same split as an edge-including grid. With 2 columns and s pixels, column 0 gets left s
        // and right s/2, and column 1 gets s/2 and s. That is 3s across a row.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        outRect.bottom = mSpacing;
    }
}
