package function.callback;

import android.view.View;

/**
 * @描述: View 的点击监听
 */
public interface ViewOnClickListener {
    /**
     * Single-method interface, so callers can pass a lambda instead of an anonymous class.
     */
    void onClick(View view);
}
