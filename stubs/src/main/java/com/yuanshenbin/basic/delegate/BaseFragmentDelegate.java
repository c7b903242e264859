// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): fragment counterpart of BaseActivityDelegate.
package com.yuanshenbin.basic.delegate;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yuanshenbin.basic.adapter.CommonAdapter;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.state.OnRetryListener;
import com.yuanshenbin.basic.state.StateLayoutManager;

import java.util.List;

public abstract class BaseFragmentDelegate {
    public void onConfig(Fragment fragment) {
    }

    public abstract StateLayoutManager getStateLayoutManager(View root, OnRetryListener retryListener, OnEmptyListener emptyListener);

    public void onShowToast(Context context, String string) {
    }

    public abstract void handleListData(CommonAdapter adapter, List list, Object obj, boolean isRefreshData, int type, int page, int pageStart, CharSequence hintContent);

    public abstract boolean onListDataEmpty(boolean isRefreshData, Object obj);

    public void onResume() {
    }

    public void onPause() {
    }
}
