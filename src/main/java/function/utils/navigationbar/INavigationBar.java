package function.utils.navigationbar;

/**
 * 标题栏规范
 */
public interface INavigationBar {

    /**
     * 标题栏布局id
     */
    int bindLayoutId();

    /**
     * 给标题栏的控件设置数据
     */
    void applyView();
}
