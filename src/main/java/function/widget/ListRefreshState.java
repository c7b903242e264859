/*
 * Tells list loading code whether the data comes from the first load, a pull-to-refresh or a
 * load-more.
 */
package function.widget;

/**
 * 列表加载状态：首次加载、下拉刷新、上拉加载更多
 */
public enum ListRefreshState {
    LS_INIT, LS_Refresh, LS_LoadMore
}
