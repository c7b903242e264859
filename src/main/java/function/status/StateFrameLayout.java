package function.status;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 状态布局的根视图：内容、加载中、空数据、错误、无网络视图叠放其中，每次只显示一个
 */
public class StateFrameLayout extends FrameLayout {

    private View mContentView;

    public StateFrameLayout(Context context) {
        super(context);
    }

    /**
     * The view inflated from the builder's contentView layout, or null when none was given.
     */
    public View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        mContentView = contentView;
        addView(contentView);
    }

    /**
     * Shows the given child and hides all the others. A view not yet added is added first.
     */
    void showView(View view) {
        if (view.getParent() == null) {
            addView(view);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }
}
