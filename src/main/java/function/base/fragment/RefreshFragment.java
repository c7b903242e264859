/*
 * Builds a pull-to-refresh, paged list on top of BaseFragment: initView finds the refresh layout
 * and RecyclerView, picks a list, grid or staggered layout, attaches an empty view and an adapter,
 * then starts the first load. Every load, whether first, pull-down refresh or load-more, sets
 * _RefreshState and kPage and calls the subclass's loadListData. The subclass fetches that page
 * and hands it back through setListData, whose reloadData overloads use _RefreshState to replace
 * or append the rows and to end the refresh or load-more animation. Row views come from the
 * abstract getViewHolder and BindViewHolder, which the inner adapter calls.
 */
package function.base.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qcdl.foundation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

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

/**
 * 带有大刷新控件的列表界面
 */

public abstract class RefreshFragment<T> extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set before each load and read when the result arrives, so it decides whether a page replaces
     * the list or is added to it.
     */
    private ListRefreshState _RefreshState;
    private int VIEWPAGE = 1;//ViewPager
    private int NORMAL_PAGER = 0;

    public int getPageType() {
        return NORMAL_PAGER;
    }

    public static final int STYLE_LIST = 0;
    public static final int STYLE_GRID = 1;
    public static final int STYLE_STAGGERED_GRID = 2;
    public RecyclerViewEmptySupport mRecyclerView;

    protected int getSortType() {
        return STYLE_LIST;
    }

    public SmartRefreshLayout refreshLayout;
    /**
     * A first or refreshed page smaller than this is taken as the last one by the one-argument
     * reloadData.
     */
    protected final int kPageSize = 10;
    /**
     * Page number starting at 1; subclasses read it in loadListData to know which page to request.
     */
    public int kPage = 1;

    protected int spacingInPixels;
    protected int spanCount = 2;
    protected int orientation = RecyclerView.VERTICAL;

    /**
     * 是否启动分页
     *
     * @return
     */
    protected boolean isPaged() {
        return true;

    }

    /**
     * 设置刷新状态
     * @param enabled
     */
    protected void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    protected BaseRecyclerViewAdapter _adapter;// 适配器
    /**
     * Starts as the same list given to the adapter and is reassigned to the adapter's data after
     * each load, so getList, getCount and getItem follow what is shown.
     */
    protected ArrayList<T> _dataSource = new ArrayList<>();// 数据源
    protected LinearLayout mEmptyLayout;

    @Override
    public void initView() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        mRecyclerView = getView().findViewById(R.id.base_recycle_view);
        mEmptyLayout = getView().findViewById(R.id.layout_content);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // The field is static, so this text becomes the no-more-data label for every
        // ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.footer_nothing);
        spacingInPixels = getSpacingInPixels();
        orientation = getOrientation();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes updated rows redraw at once instead of animating.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        if (getSortType() == STYLE_LIST) {
            if (showDivider()) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            }
            FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
        } else if (getSortType() == STYLE_GRID) {
            if (showDivider()) {
                mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(), spacingInPixels, false));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getSpanCount(), orientation, false));
        } else if (getSortType() == STYLE_STAGGERED_GRID) {
            // Always two columns regardless of getSpanCount; GAP_HANDLING_NONE stops the manager
            // from moving items to fill gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration2(getActivity(), spacingInPixels, 2));
        }

        View emptyView = emptyView();

        // The same view goes into mEmptyLayout and onto the RecyclerView as its empty view.
        mEmptyLayout.addView(emptyView);
        //为RecyclerView设置Adapter
        _adapter = new ListViewAdapter(getActivity(), _dataSource);
        mRecyclerView.setAdapter(_adapter);
        mRecyclerView.setEmptyView(emptyView);
        //初始化前隐藏
        emptyView.setVisibility(View.GONE);
        // Runs last so the adapter and refresh listeners exist before the subclass can call
        // setListData.
        loadData();
    }

    protected int getEmptyIcon() {
        return R.mipmap.base_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    protected void initData() {

    }

    protected boolean showDivider() {
        return true;
    }

    protected int getSpanCount() {
        return spanCount;
    }

    protected int getOrientation() {
        return orientation;
    }


    protected int getSpacingInPixels() {
        return getResources().getDimensionPixelSize(R.dimen.dp_10);
    }

    private int preScrollState;

    /**
     * Forwards view holder creation, view type and binding to the fragment's abstract methods, so
     * subclasses never write an adapter class.
     */
    protected class ListViewAdapter extends BaseRecyclerViewAdapter {
        public ListViewAdapter(Context cxt, ArrayList list) {
            super(cxt, list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);
        }

        @Override
        public void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object model,
                              List payloads) {
            BindViewHolder(holder, position, viewType, model);
        }

    }

    private void updateData() {
        loadListData();
    }

    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item);

    public abstract void loadListData();

    /**
     * With a null list the adapter is set to an empty list. On a first load or refresh the rows
     * are replaced, and a short page ends paging: 7 items against kPageSize 10 sets no more data
     * and disables load-more, while 10 items keeps it enabled. On load-more an empty page marks
     * the end and any other page is appended.
     */
    private void reloadData(ArrayList<T> data) {
        if (data == null) {
            _adapter.setDatas(new ArrayList<T>());
            _dataSource = _adapter.getData();
            refreshLayout.finishRefresh();
        } else {
            if (_RefreshState == ListRefreshState.LS_INIT
                    || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = data;
                // Returning here leaves the refresh layout untouched when no adapter exists.
                if (_adapter == null) return;
                _adapter.setDatas(data);
                refreshLayout.finishRefresh(true);
                if (data.size() < kPageSize) {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                refreshLayout.finishLoadMore(true);
                if (data.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    _adapter.addItems(data);
                }
            }
            _dataSource = _adapter.getData();
        }
        // Runs on every path, including null, so a pending load-more animation always stops.
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Lets the caller say whether more pages exist instead of inferring it from the page size;
     * load-more is enabled exactly when noMoreData is false.
     */
    private void reloadData(ArrayList<T> data, boolean noMoreData) {
        if (data == null) {
            _adapter.setDatas(new ArrayList<T>());
            _dataSource = _adapter.getData();
            refreshLayout.finishRefresh();
        } else {
            if (_RefreshState == ListRefreshState.LS_INIT
                    || _RefreshState == ListRefreshState.LS_Refresh) {
                _dataSource = data;
                _adapter.setDatas(data);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(!noMoreData);
            } else if (_RefreshState == ListRefreshState.LS_LoadMore) {
                if (data.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    _dataSource = data;
                    _adapter.setDatas(data);
                }
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(!noMoreData);
            }
            _dataSource = _adapter.getData();
        }
        refreshLayout.finishLoadMore();
    }

    public void setListData(ArrayList<T> res, boolean noMoreData) {
        reloadData(res, noMoreData);
    }

    protected void loadData() {
        _RefreshState = ListRefreshState.LS_INIT;
        kPage = 1;
        updateData();
    }


    /**
     * Stops both indicators first, whichever one started the load.
     */
    public void setListData(ArrayList<T> res) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        reloadData(res);
    }

    protected View getEmptyView() {
        return null;
    }

    protected String getEmptyText() {
        return "暂无数据~";
    }

    protected EmptyMessage getEmptyMessage() {
        EmptyMessage empty = new EmptyMessage();
        empty.setImage(R.mipmap.bg_nolistdata);
        empty.setMessage("暂无数据~");
        return empty;
    }

    /**
     * A non-null getEmptyView wins; otherwise empty_layout is inflated and filled with the image
     * and text from getEmptyMessage.
     */
    protected View emptyView() {
        View emptyView = getEmptyView();
        if (emptyView == null) {
            emptyView = View.inflate(getActivity(), R.layout.empty_layout, null);
            EmptyMessage emptyMessage = getEmptyMessage();
            ImageView imageView = emptyView.findViewById(R.id.iv_empty);
            TextView textView = emptyView.findViewById(R.id.tv_message);
            imageView.setImageResource(emptyMessage.getImage());
            textView.setText(emptyMessage.getMessage());
        }
        return emptyView;
    }

    protected int pageSize() {
        return kPageSize;
    }

    protected int getItemCount() {
        return pageSize();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_LoadMore;
        // After the first page kPage is 1, so this requests page 2.
        kPage++;
        updateData();
    }

    /**
     * 刷新当前数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        updateData();
    }

    protected void refresh() {
        _RefreshState = ListRefreshState.LS_Refresh;
        kPage = 1;
        // Re-enables load-more first, since a short earlier page may have switched it off.
        refreshLayout.setEnableLoadMore(true);
        updateData();
    }


    public int getListItemViewType(int pos) {

        return 0;
    }
    protected BaseRecyclerViewAdapter getAdapter() {
        return _adapter;
    }

    protected int getCount() {
        return _dataSource.size();
    }

    protected ArrayList<T> getList() {
        return _dataSource;
    }

    protected T getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
        return _dataSource.get(index);
    }

    public void setListAdapter(BaseRecyclerViewAdapter adapter) {
        // Only the field changes; the RecyclerView keeps the adapter set in initView while
        // reloadData writes to this one.
        _adapter = adapter;
    }
}
