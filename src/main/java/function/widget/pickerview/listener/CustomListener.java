/*
 * Receives the inflated layout once, while the picker's constructor runs.
 */
package function.widget.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，用于给布局中的按钮设置点击事件
 */
public interface CustomListener {
    void customLayout(View v);
}
