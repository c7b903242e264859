/*
 * Forwards the fragment's visibility, lifecycle, hidden-state and configuration callbacks to a
 * BaseImmersionProxy that was given this fragment as its owner. Each override calls super first
 * and then the proxy, so the proxy sees the fragment already updated. immersionBarEnabled returns
 * true here, and a subclass overrides it to change that rule.
 */
package function.utils.immersionbar.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import function.base.fragment.BaseFragment;

/**
 * 用户可继承该类,动态来改变规则
 */
public abstract class SimpleImmersionFragment extends BaseFragment implements BaseImmersionOwner {
    /**
     * Created during field initialisation with this as the owner, so the proxy exists before any
     * lifecycle callback reaches it.
     */
    private BaseImmersionProxy mBaseImmersionProxy = new BaseImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mBaseImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseImmersionProxy.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mBaseImmersionProxy.onHiddenChanged(hidden);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mBaseImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


}
