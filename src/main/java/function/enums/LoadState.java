/*
 * Names the loading situations of a list screen, each bound to a fixed int that getState returns;
 * the ints are not the ordinals (6 is skipped), so compare through getState, not ordinal().
 */
package function.enums;

public enum LoadState {

    /**
     * 下拉刷新
     */
    REFRESH_LOAD(0),

    /**
     * 上拉加载
     */
    LOAD_MORE(1),

    /**
     * 第一次加载(也属于上拉加载,是区别于点击加载,主要加载中样式状态不一致)
     */
    FIRST_LOAD(2),

    // 界面在EmptyView显示的时候有点击，点击后开始加载 跟上拉加载区别就是loadingView有个整体的view
    CLICK_LOAD(3),

    //加载更多可以使用
    LOAD_MORE_COMPLETE(4),

    //上啦加载结束:之后不会再加载
    LOAD_MORE_END(5),

    /**
     * 取消加载更多
     */
    CANCEL_LOAD_MORE(7),

    /**
     * 从初始化加载视图，变成打开加载更多的状态
     */
    OPEN_LOAD_MORE(8);

    private int mState;

    LoadState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

}
