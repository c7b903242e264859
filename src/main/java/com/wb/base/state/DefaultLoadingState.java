/*
 * Shows the loading view from the base_loading layout. The two overrides only call LoadingState,
 * so choosing the layout is the only behaviour this class adds.
 */
package com.wb.base.state;

import android.content.Context;
import android.widget.LinearLayout;

import com.wb.base.R;
import com.yuanshenbin.basic.state.LoadingState;

/**加载数据时显示的Loading状态
 */
public class DefaultLoadingState extends LoadingState {

    @Override
    public int onCreateView() {
        return R.layout.base_loading;
    }

    @Override
    public void onViewCreated(Context context, LinearLayout rootView) {
        super.onViewCreated(context, rootView);
    }

    @Override
    public void removeViews(LinearLayout rootView) {
        super.removeViews(rootView);
    }
}
