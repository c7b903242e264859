/*
 * A view whose measured size is the full width offered by its parent and the status bar's height,
 * whatever the height spec asks for.
 */
package function.widget.statusbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import function.utils.statusbar.StatusBarUtil;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getStatusBarHeight());
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        // From API 23 the height comes from StatusBarUtil. On older versions the view is measured
        // as 1 pixel tall.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //SDK版本大于等于23时 获取状态栏高度
            return StatusBarUtil.getStatusBarHeight(getContext());
        }
        return 1;
    }
}
