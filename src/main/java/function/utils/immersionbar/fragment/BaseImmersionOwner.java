package function.utils.immersionbar.fragment;

/**
 * Fragment实现该接口，由BaseImmersionProxy决定何时初始化沉浸式状态栏
 */
public interface BaseImmersionOwner {

    /**
     * 是否启用沉浸式
     */
    boolean immersionBarEnabled();
}
