// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): activity base. onCreate: delegate and status bar,
// intent extras, layout, delegate config and state layout, then the VH (built with its (Window) constructor from the
// type argument), initAdapter, initDatas and initEvents.
package com.yuanshenbin.basic.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.yuanshenbin.basic.delegate.BaseActivityDelegate;

public abstract class BaseActivity<VH extends BasicViewHolder> extends AppCompatActivity {
    protected VH mVH;
    protected FragmentActivity mContext;
    private BaseActivityDelegate mDelegate;

    protected abstract BaseActivityDelegate initDelegate();

    protected abstract int initLayoutId();

    protected abstract void initDatas();

    protected abstract void initEvents();

    protected void initAdapter() {
    }

    /** Called only when the intent carries extras. */
    protected void initIntentExtras(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDelegate = initDelegate();
        mDelegate.onStatusBar(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initIntentExtras(extras);
        }
        setContentView(initLayoutId());
        mDelegate.onConfig(this);
        mDelegate.getStateLayoutManager(this, null, null);
        mVH = BasicViewHolder.create(getClass(), BaseActivity.class, getWindow());
        initAdapter();
        initDatas();
        initEvents();
    }

    public void setTitle(String title) {
        mDelegate.onTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onDestroy() {
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mDelegate != null) {
            mDelegate.finish();
        }
        super.finish();
    }
}
