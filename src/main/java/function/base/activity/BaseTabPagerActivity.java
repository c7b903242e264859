/*
 * Builds a tabbed screen from a fixed layout holding an XTabLayout and a ViewPager. Subclasses
 * supply the fragments and tab titles, which a BaseFragmentPagerAdapter joins by position; the
 * pager then opens at setCurrentPosition(). initView creates the adapter and links the tabs to the
 * pager, and this class's onCreate calls initView again after super.onCreate.
 */
package function.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.qcdl.foundation.R;

import function.adapter.BaseFragmentPagerAdapter;
import function.utils.ArrayUtils;

import java.util.ArrayList;

/**
 * 基础继承ViewPager/fragment的activity
 */
public abstract class BaseTabPagerActivity extends BaseActivity {

    protected XTabLayout tabPageIndicator;
    protected ViewPager viewPager;
    protected BaseFragmentPagerAdapter pageAdapter;

    /**
     * 初始化tabs
     */
    protected abstract ArrayList<Fragment> fragmentClasses();

    /**
     * tab标题
     */
    protected abstract String[] getTitles();

    /**
     * 页面打开的时候默认展示第几个fragment
     */
    protected int setCurrentPosition() {
        // Index of the page shown first; it has to be a valid position in the fragment list.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab_pager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tabPageIndicator = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        //数据
        String[] titles = getTitles();
        //adapter
        pageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), ArrayUtils.getStringList(titles), fragmentClasses());
        viewPager.setAdapter(pageAdapter);
        // Linking the tabs after setAdapter lets the tab layout take its tabs from the adapter's
        // pages.
        tabPageIndicator.setupWithViewPager(viewPager);

        //展示第几个
        int position = setCurrentPosition();
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
