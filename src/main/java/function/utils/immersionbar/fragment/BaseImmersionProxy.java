/*
 * Forwards fragment lifecycle calls to one check that initialises ImmersionBar for the fragment
 * while it is visible. The host fragment calls the matching methods from its own callbacks.
 * Visibility changes, activity creation and configuration changes all re-run the check. onDestroy
 * drops both references, so any call after it does nothing.
 */
package function.utils.immersionbar.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式代理：Fragment对用户可见时（ViewPager中选中、未隐藏）初始化ImmersionBar
 */
public class BaseImmersionProxy {

    private Fragment mFragment;
    private BaseImmersionOwner mOwner;

    /**
     * fragment must implement BaseImmersionOwner.
     */
    public BaseImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        // The cast throws ClassCastException when the fragment does not implement
        // BaseImmersionOwner.
        mOwner = (BaseImmersionOwner) fragment;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is not used; the check reads the visible hint back from the fragment.
        setImmersionBar();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        setImmersionBar();
    }

    public void onDestroy() {
        mFragment = null;
        mOwner = null;
    }

    public void onHiddenChanged(boolean hidden) {
        setImmersionBar();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    /**
     * Applies only while the fragment is added, shown and, inside a ViewPager, the selected page.
     */
    private void setImmersionBar() {
        // If any condition is false, init is skipped and nothing applied earlier is undone.
        if (mFragment != null && mOwner != null && mFragment.getActivity() != null
                && mFragment.isAdded() && !mFragment.isHidden() && mFragment.getUserVisibleHint()
                && mOwner.immersionBarEnabled()) {
            ImmersionBar.with(mFragment).init();
        }
    }
}
