/*
 * Shows a pull-to-refresh list of items of type T, loaded page by page. initView sets up a
 * SmartRefreshLayout and a RecyclerViewEmptySupport, picks a list, grid or staggered layout
 * manager from getSortType, installs an inner adapter that hands holder creation and binding to
 * the subclass, and then starts the first load. Subclasses implement loadListData to fetch page
 * kPage and pass the result back through setListData. reloadData then replaces or appends items
 * depending on _RefreshState, which onRefresh, onLoadMore, refresh and loadFirstRefreshData set
 * before each fetch. After every reload _dataSource points at the adapter's list.
 */
package function.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qcdl.foundation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.EmptyMessage;
import function.widget.ListRefreshState;
import function.widget.RecyclerViewEmptySupport;
import function.widget.decortion.FixLinearLayoutManager;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.decortion.SpaceItemDecoration;
import function.widget.decortion.StaggeredDividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshActivity<T> extends BaseActivity implements OnRefreshLoadMoreListener {
    public static final int STYLE_LIST = 0x00;
    public static final int STYLE_GRID = 0x01;
    public static final int STYLE_STAGGERED_GRID = 0x02;

    /**
     * Threshold for ending paging: when a first or refreshed page has fewer than 5 items,
     * reloadData marks no more data and disables load-more.
     */
    protected final int kPageSize = 5;
    /**
     * Page number, starting at 1. It is reset to 1 on each refresh and incremented before each
     * load-more, so loadListData reads it to know which page to fetch.
     */
    public int kPage = 1;

    protected int spanCount = 2;
    protected int orientation = RecyclerView.VERTICAL;
    public SmartRefreshLayout refreshLayout;
    public RecyclerViewEmptySupport mRecyclerView;
    protected BaseRecyclerViewAdapter _adapter;

    /**
     * Tells reloadData whether the pending result is the first load, a refresh or an appended
     * page. It must be set before updateData runs so the result is replaced or appended correctly.
     */
    public ListRefreshState _RefreshState;

    private LinearLayout mEmptyLayout;
    protected int spacingInPixels;
    /**
     * List shown by the adapter. It is reassigned to the adapter's data after each reload so that
     * getCount and getItem read what is displayed.
     */
    protected ArrayList<T> _dataSource = new ArrayList<>();
    private int preScrollState;


    protected ArrayList<T> getList() {
        return _dataSource;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    protected void setRefreshEnabeld(boolean enabeld) {
        refreshLayout.setEnabled(enabeld);
    }

    /**
     * Order matters here. The layout manager and decorations go in before the adapter, and the
     * empty view is added to mEmptyLayout before the recycler is given it. State is reset to
     * LS_INIT and page 1 only after the adapter exists, because updateData calls the subclass
     * loader at once and that loader may deliver data straight into reloadData.
     */
    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.base_recycle_view);
        mEmptyLayout = findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes rebinding an item update it in place with no change
        // animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        refreshLayout.setEnableLoadMore(getEnableLoadMore());
        // Keeps the footer shown under the last item once setNoMoreData marks the end of the list.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // ClassicsFooter.REFRESH_FOOTER_NOTHING is a static field, so this resource text applies
        // to every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        if (getSortType() == STYLE_GRID) {
            if (showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(
                        getSpanCount(), spacingInPixels, false));
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getSpanCount(),
                    orientation, false);
            mRecyclerView.setLayoutManager(
                    gridLayoutManager);
        } else if (getSortType() == STYLE_STAGGERED_GRID) {
            // Always uses two vertical columns, whatever getSpanCount and getOrientation return.
            // GAP_HANDLING_NONE stops items from being moved between columns to fill gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            // This divider is added without checking showDivider, unlike the grid and list
            // branches.
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration2(this, spacingInPixels
                    , 2));
        } else {
            if (showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                        spacingInPixels));
            }
            FixLinearLayoutManager fixLinearLayoutManager = new FixLinearLayoutManager(this);
            mRecyclerView.setLayoutManager(fixLinearLayoutManager);

        }
        View emptyView = emptyView();
        mEmptyLayout.addView(emptyView);
        _adapter = new ListViewAdapter(this, _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        updateData();
    }


    protected int getEmptyIcon() {
        return R.mipmap.base_empty;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that happens before initView has assigned refreshLayout.
        if (refreshLayout != null) {
            if(refreshLayout.getState() == RefreshState.RefreshFinish){
                refreshLayout.finishRefresh();
            }
        }
    }

    protected int getSpanCount() {
        return spanCount;
    }

    protected int getOrientation() {
        return orientation;
    }


    protected int getSpacingInPixels() {
        return getResources().getDimensionPixelSize(R.dimen.dp_5);
    }

    /**
     * Every row uses the single view type 0 by default; override this together with getViewHolder
     * to show mixed rows.
     */
    public int getListItemViewType(int postion) {
        return 0;
    }

    protected boolean isPaged() {
        return true;
    }

    protected int getSortType() {
        return STYLE_LIST;
    }

    private void updateData() {
        loadListData();
    }

    /**
     * Handles the result of one load. For a first load or a refresh the list is replaced, and a
     * short page ends paging: with kPageSize 5, three items set no-more-data and disable
     * load-more, while five items restore getEnableLoadMore. For a load-more the items are
     * appended, and an empty page marks the end. A null result clears the list. The closing
     * finishLoadMore runs on every path except the early return taken when there is no adapter
     * yet.
     */
    private void reloadData(ArrayList<T> datas) {
        if (datas != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = datas;
                if (_adapter == null) {
                    return;
                }
                _adapter.setDatas(_dataSource);
                refreshLayout.finishRefresh(true);
                if (_dataSource.size() < kPageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(getEnableLoadMore());
                }
            } else {
                refreshLayout.finishLoadMore(true);
                if (datas.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                }
                _adapter.addItems(datas);
            }
            // After an append this makes _dataSource follow the adapter's list, so it includes the
            // new items.
            _dataSource = _adapter.getData();
        } else {
            _adapter.setDatas(new ArrayList<>());
            _dataSource = _adapter.getData();
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore(true);
    }

    /**
     * On a first load or refresh, this variant replaces the list and restores load-more without
     * the short-page check. In the LS_LoadMore state a non-null result is not appended; only the
     * spinners are finished.
     */
    private void reloadData(ArrayList<T> datas, boolean isManual) {
        if (datas != null) {
            if (_RefreshState == ListRefreshState.LS_INIT || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = datas;
                _adapter.setDatas(datas);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(getEnableLoadMore());
            }
            _dataSource = _adapter.getData();
        } else {
            _adapter.setDatas(new ArrayList<>());
            _dataSource = _adapter.getData();
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();
    }

    public void setListData(ArrayList<T> datas, boolean isManual) {
        reloadData(datas, isManual);
    }

    /**
     * Clears the adapter and the no-more-data flag before loading page 1 again. A list that has
     * reached its end can then page again, and the old items disappear at once.
     */
    protected void loadFirstRefreshData() {
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        _adapter.clearDatas();
        refreshLayout.resetNoMoreData();
        updateData();
    }

    /**
     * Must fetch page kPage, pageSize() items long, and deliver them through setListData. It is
     * called right after _RefreshState and kPage are set.
     */
    public abstract void loadListData();

    public void setListData(ArrayList<T> datas) {
        reloadData(datas);
    }

    protected View getEmptyView() {
        return null;
    }

    protected View emptyView() {
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return View.inflate(this, R.layout.empty_layout, null);
        } else {
            return emptyView;
        }
    }

    protected boolean getEnableLoadMore() {
        return true;
    }

    protected int getItemCount() {
        return pageSize();
    }

    protected String getEmptyText() {
        return "暂无数据~";
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // kPage is incremented before the fetch, so the loader sees the next page. For example,
        // after the first page kPage goes from 1 to 2.
        _RefreshState = ListRefreshState.LS_LoadMore;
        kPage++;
        updateData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        updateData();
    }


    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int postion, int viewType,
                                        Object o);


    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    /**
     * Unlike onRefresh, this first re-enables load-more, undoing a disable made by a short page in
     * reloadData. Unlike loadFirstRefreshData, it keeps the old items on screen until the new page
     * arrives.
     */
    protected void refresh() {
        refreshLayout.setEnableLoadMore(getEnableLoadMore());
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        updateData();
    }

    protected int pageSize() {
        return kPageSize;
    }

    protected boolean showDivider() {
        return true;
    }

    protected int getCount() {
        return _dataSource.size();
    }

    /**
     * Reads the displayed list and throws IndexOutOfBoundsException for positions outside 0 to
     * getCount() - 1.
     */
    protected T getItem(int position) {
        return _dataSource.get(position);
    }


    /**
     * Only replaces the field; the RecyclerView keeps the adapter set in initView.
     */
    public void setListAdapter(BaseRecyclerViewAdapter adapter) {
        this._adapter = adapter;
    }

    protected BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    //获取空提示
    protected EmptyMessage getEmptyMessage() {
        EmptyMessage emptyMessage = new EmptyMessage();
        emptyMessage.setImage(R.mipmap.base_empty);
        emptyMessage.setMessage("暂无数据~");
        return emptyMessage;
    }

    /**
     * Routes view type, holder creation and binding to the activity's getListItemViewType,
     * getViewHolder and BindViewHolder. Payloads are not passed on, so a partial rebind binds the
     * full item.
     */
    protected class ListViewAdapter extends BaseRecyclerViewAdapter {

        public ListViewAdapter(Context context, ArrayList dataArrays) {
            super(context, dataArrays);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return getViewHolder(viewType);
        }


        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);

        }

        @Override
        public void setUpData(RecyclerView.ViewHolder viewHolder, int position, int viewType,
                              Object data, List payloads) {

            BindViewHolder(viewHolder, position, viewType, data);
        }
    }
}
