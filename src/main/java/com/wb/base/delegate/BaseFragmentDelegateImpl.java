/*
 * Fragment counterpart of the activity delegate: it keeps the fragment's context, builds the
 * loading/empty/network state layout inside the root view, shows toasts, and merges paged results
 * into an adapter's list. onConfig must run before getStateLayoutManager, which builds with
 * mContext. getStateLayoutManager must have built a manager before handleListData can show the
 * empty view. Unlike the activity version, handleListData also accepts plain lists.
 */
package com.wb.base.delegate;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.wb.base.R;
import com.wb.base.bean.result.RSBaseList;
import com.wb.base.state.DefaultEmptyState;
import com.wb.base.state.DefaultLoadingState;
import com.wb.base.state.DefaultNetworkState;
import com.yuanshenbin.basic.adapter.CommonAdapter;
import com.yuanshenbin.basic.delegate.BaseFragmentDelegate;
import com.yuanshenbin.basic.state.OnEmptyListener;
import com.yuanshenbin.basic.state.OnRetryListener;
import com.yuanshenbin.basic.state.StateLayoutManager;
import com.yuanshenbin.basic.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentDelegateImpl extends BaseFragmentDelegate {
    protected Context mContext;
    private StateLayoutManager mStateLayoutManager;

    public BaseFragmentDelegateImpl() {
    }

    @Override
    public void onConfig(Fragment fragment) {
        super.onConfig(fragment);
        // Fragment.getContext() returns null when the fragment is not attached, so this reflects
        // attachment at the time onConfig runs.
        mContext = fragment.getContext();
    }

    @Override
    public StateLayoutManager getStateLayoutManager(View root, OnRetryListener retryListener, OnEmptyListener emptyListener) {
        // Looked up in the fragment's root view; without it the method returns null and the stored
        // manager is unchanged.
        LinearLayout ll_state = root.findViewById(R.id.ll_layout_state);
        if (ll_state != null) {
            ll_state.setVisibility(View.VISIBLE);
            mStateLayoutManager = new StateLayoutManager.Builder(mContext, ll_state)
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
    public void onShowToast(Context context, String string) {
        super.onShowToast(context, string);
        ToastUtils.shortToast(context, string);
    }

    @Override
    public void handleListData(CommonAdapter adapter, List list, Object obj, boolean isRefreshData, int type,
                               int page, int pageStart, CharSequence hintContent) {
        if (obj instanceof RSBaseList) {
            RSBaseList rsBaseList = (RSBaseList) obj;
            if (rsBaseList.isSuccess()) {
                // Same paging rules as the activity delegate. An empty refresh shows the empty
                // view and still clears the list, and null data becomes an empty list. Load more
                // is disabled when a later page comes back empty or a refresh returns fewer than
                // pageStart items.
                if (onListDataEmpty(isRefreshData, obj)) {
                    mStateLayoutManager.showEmpty();
                }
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
                if (rsBaseList.getData().size() == 0 && !isRefreshData) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else if (rsBaseList.getData().size() < pageStart && isRefreshData) {
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            } else {
                onShowToast(mContext, rsBaseList.getMsg());
                // Both failure paths toast first. Then type 1 on a refresh shows the empty view,
                // and type 2 on a load-more page marks load more failed.
                if (isRefreshData == true && 1 == type) {
                    mStateLayoutManager.showEmpty();
                } else if (isRefreshData == false && 2 == type) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        } else {
            // Non-RSBaseList input replaces the list wholesale: a List is copied in, and anything
            // else, null included, leaves it empty. Load-more state is not touched.
            list.clear();
            if (obj instanceof List) {
                list.addAll((List) obj);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onListDataEmpty(boolean isRefreshData, Object obj) {
        if (obj instanceof RSBaseList) {
            RSBaseList rsBaseList = (RSBaseList) obj;
            // True only on a refresh with null or empty data.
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

}
