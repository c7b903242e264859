/*
 * Receives the chosen positions and the layout when returnData runs.
 */
package function.widget.pickerview.listener;

import android.view.View;

/**
 * 条件选择回调：三级选项的位置
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
