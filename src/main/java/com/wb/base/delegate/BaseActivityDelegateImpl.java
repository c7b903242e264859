/*
 * Supplies the activity side of a base delegate: it locks portrait, styles the status bar, wires
 * the title and back button, builds the loading/empty/network state layout, merges paged results
 * into an adapter, and cleans up on destroy. onStatusBar must run before onConfig, handleListData
 * and onDestroy, because it stores the activity in mActivity, which those steps use.
 * getStateLayoutManager keeps the manager it builds so handleListData can switch to the empty
 * view.
 */
package com.wb.base.delegate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.wb.base.R;
import com.wb.base.bean.result.RSBaseList;
import com.wb.base.state.DefaultEmptyState;
import com.wb.base.state.DefaultLoadingState;
import com.wb.base.state.DefaultNetworkState;
import com.yuanshenbin.basic.adapter.CommonAdapter;
import com.yuanshenbin.basic.delegate.BaseActivityDelegate;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.state.OnRetryListener;
import com.yuanshenbin.basic.state.StateLayoutManager;
import com.yuanshenbin.basic.util.ToastUtils;
import com.yuanshenbin.network.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class BaseActivityDelegateImpl extends BaseActivityDelegate {
    protected AppCompatActivity mActivity;
    protected TextView tv_title;
    protected LinearLayout ll_back;
    /**
     * Colour resource applied by onStatusBar when not full-screen; the int constructor replaces
     * it.
     */
    protected int statusBarColor = R.color.base_common_white;
    /**
     * Created lazily by hideSoftKeyBoard and reset to null in onDestroy.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * When true, onStatusBar leaves the status bar alone and onConfig instead styles it around the
     * view with id ll_top_view.
     */
    private boolean isFullScreen;
    private StateLayoutManager mStateLayoutManager;

    public BaseActivityDelegateImpl() {
    }

    public BaseActivityDelegateImpl(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public BaseActivityDelegateImpl(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    @Override
    public void onStatusBar(AppCompatActivity activity) {
        super.onStatusBar(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = activity;
        // In full-screen mode bar setup is left to onConfig.
        if (!isFullScreen) {
            ImmersionBar.with(mActivity).statusBarColor(statusBarColor).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onConfig(AppCompatActivity activity) {
        super.onConfig(activity);
        if (isFullScreen) {
            ImmersionBar.with(mActivity).statusBarView(R.id.ll_top_view).navigationBarColor(R.color.base_common_bg).statusBarDarkFont(true, 0.2f).init();
        }
        // Both views are optional: if the layout lacks them, tv_title stays null so onTitle does
        // nothing, and no back handler is attached.
        tv_title = activity.findViewById(R.id.tv_title);
        ll_back = activity.findViewById(R.id.ll_back);
        if (ll_back != null) {
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    @Override
    public StateLayoutManager getStateLayoutManager(AppCompatActivity activity, OnRetryListener retryListener, OnEmptyListener emptyListener) {
        // Without an ll_layout_state container the method returns null and leaves
        // mStateLayoutManager as it was.
        LinearLayout ll_state = activity.findViewById(R.id.ll_layout_state);
        if (ll_state != null) {
            ll_state.setVisibility(View.VISIBLE);
            mStateLayoutManager = new StateLayoutManager.Builder(activity, ll_state)
                    .emptyStateView(new DefaultEmptyState())
                    .loadingStateView(new DefaultLoadingState())
                    .networkStateView(new DefaultNetworkState(new OnRetryListener() {
                        @Override
                        public void onRetry() {
                            if (retryListener != null) {
                                retryListener.onRetry();
                            }
                        }
                    }))
                    .build();
            return mStateLayoutManager;
        } else {
            return null;
        }
    }

    @Override
    public void onTitle(String title) {
        super.onTitle(title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onShowToast(Context context, String string) {
        super.onShowToast(context, string);
        ToastUtils.shortToast(context, string);
    }

    @Override
    public void handleListData(CommonAdapter adapter, List list, Object obj, boolean isRefreshData, int type, int page, int pageStart, CharSequence hintContent) {
        // obj must be an RSBaseList; the cast is unchecked, so any other type throws
        // ClassCastException.
        RSBaseList rsBaseList = (RSBaseList) obj;
        if (rsBaseList.isSuccess()) {
            // An empty refresh shows the empty view but still falls through, so the list is
            // cleared and the adapter refreshed.
            if (onListDataEmpty(isRefreshData, obj)) {
                mStateLayoutManager.showEmpty();
            }
            // Null data is replaced by an empty list so the addAll and size calls below never see
            // null.
            if (rsBaseList.getData() == null) {
                rsBaseList.setData(new ArrayList());
            }
            if (isRefreshData) {
                list.clear();
                list.addAll(rsBaseList.getData());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                list.addAll(rsBaseList.getData());
            }
            // Sets the load-more state. With pageStart 10, a refresh returning 7 items disables
            // load more, while a refresh returning 10 marks loading complete. A later page
            // returning 0 items disables it, and a later page returning 3 just completes.
            if (rsBaseList.getData().size() == 0 && !isRefreshData) {
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            } else if (rsBaseList.getData().size() < pageStart && isRefreshData) {
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        } else {
            onShowToast(mActivity, rsBaseList.getMsg());
            // On failure the message is toasted. Type 1 on a refresh shows the empty view, type 2
            // on a load-more page marks load more failed, and any other combination only toasts.
            if (isRefreshData == true && 1 == type) {
                mStateLayoutManager.showEmpty();
            } else if (isRefreshData == false && 2 == type) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public boolean onListDataEmpty(boolean isRefreshData, Object obj) {
        if (obj instanceof RSBaseList) {
            RSBaseList rsBaseList = (RSBaseList) obj;
            // True only for a refresh whose data is null or empty; later pages and non-RSBaseList
            // objects never count as empty.
            return isRefreshData && (rsBaseList.getData() == null || rsBaseList.getData().size() == 0);
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A NullPointerException from request cleanup is caught so the keyboard-manager reset and
        // ImmersionBar teardown still run.
        try {
            RequestManager.getInstance().clearRequest(mActivity);
            RequestManager.getInstance().clearDownload(mActivity);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mInputMethodManager = null;
        ImmersionBar.with(mActivity).destroy();
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish(), while the activity still has its focused
        // view.
        hideSoftKeyBoard();
        super.finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        if (mActivity != null) {
            if (mActivity.getCurrentFocus() != null) {
                View localView = mActivity.getCurrentFocus();
                // The service is fetched once and cached in mInputMethodManager until onDestroy
                // clears it.
                if (this.mInputMethodManager == null) {
                    this.mInputMethodManager = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (localView != null && this.mInputMethodManager != null) {
                    this.mInputMethodManager.hideSoftInputFromWindow(
                            localView.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }
}
