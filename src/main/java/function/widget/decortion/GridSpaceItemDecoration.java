/*
 * Sets per-item offsets for a grid with mSpanCount columns so that every column loses the same
 * width. It assumes each item takes one span, placed in adapter order. With includeEdge, the outer
 * sides and the first row's top get the spacing too. Without it, the spacing goes only between
 * columns and above every row after the first.
 */
package function.widget.decortion;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距（像素），每列宽度相等。includeEdge为true时四周也留间距。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpaceItemDecoration(int spanCount, int spacingPx, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacingPx;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views that are not bound to an adapter position return a negative value and get no
        // offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // This splits the spacing so each column gives up spacing*(span+1)/span in all.
            // Example: 3 columns, 12px: column 0 gets left 12 and right 4, column 1 gets 8 and 8,
            // column 2 gets 4 and 12. Each gap between columns adds up to 12.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Here each column gives up spacing*(span-1)/span. Example: 3 columns, 12px: column 0
            // gets left 0 and right 8, column 1 gets 4 and 4, column 2 gets 8 and 0.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
