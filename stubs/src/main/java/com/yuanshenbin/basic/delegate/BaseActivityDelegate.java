// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): what BaseActivity hands to its delegate; the hooks do
// nothing here, the project's delegate does the work.
package com.yuanshenbin.basic.delegate;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.yuanshenbin.basic.adapter.CommonAdapter;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.state.OnRetryListener;
import com.yuanshenbin.basic.state.StateLayoutManager;

import java.util.List;

public abstract class BaseActivityDelegate {
    /** First call of onCreate, before the layout is set. */
    public void onStatusBar(AppCompatActivity activity) {
    }

    /** After setContentView. */
    public void onConfig(AppCompatActivity activity) {
    }

    public abstract StateLayoutManager getStateLayoutManager(AppCompatActivity activity, OnRetryListener retryListener, OnEmptyListener emptyListener);

    public void onTitle(String title) {
    }

    public void onShowToast(Context context, String string) {
    }

    public abstract void handleListData(CommonAdapter adapter, List list, Object obj, boolean isRefreshData, int type, int page, int pageStart, CharSequence hintContent);

    public abstract boolean onListDataEmpty(boolean isRefreshData, Object obj);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void finish() {
    }
}
