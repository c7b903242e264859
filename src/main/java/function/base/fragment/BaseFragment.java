/*
 * Gives each fragment a shared lifecycle skeleton: it inflates the layout from getLayoutId, binds
 * views with ButterKnife, and in onActivityCreated creates the loading dialog, registers with the
 * event bus when asked, then calls initView and initData in that order. onDestroyView releases the
 * view bindings and hides the dialog, and onDetach unregisters from the bus. The order matters
 * because subclasses' initView runs only after the view and the host Activity exist. It also has
 * helpers for starting activities, swapping child fragments and converting dp to pixels.
 */
package function.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import function.base.event.BusProvider;
import function.widget.LoadingHandler;

public abstract class BaseFragment extends Fragment {


    /**
     * Set in onAttach by casting the given context, so the host must be an Activity or the cast
     * throws ClassCastException.
     */
    protected Activity mContext;
    private Unbinder mUnbind;
    /**
     * Holds the container passed to onCreateView, which may be null; inflateContentView uses it
     * only to supply layout params.
     */
    private ViewGroup viewGroup;
    public ViewGroup getContentView() {
        return viewGroup;
    }

    //Loading等待对话框
    private LoadingHandler loadingHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        viewGroup = container;
        mUnbind = ButterKnife.bind(this, view);

        return view;
    }


    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // showLoading and hideLoading check for null because the handler exists only from this
        // point on.
        loadingHandler = new LoadingHandler(getActivity());

        // Registering first means events posted while initView or initData run already reach this
        // fragment.
        registerEvent();
        initView();
        initData();
    }

    /**
     * 展示Loading弹框
     */
    public void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.showLoading();
        }
    }

    /**
     * 隐藏加载中弹框
     */
    public void hideLoading() {
        if (loadingHandler != null) {
            loadingHandler.hideLoading();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestory = true;
        //这是对象销毁的代码
        if (mUnbind != null) {
            mUnbind.unbind();
        }
        hideLoading();

    }

    private boolean isRegisterEvent;

    private void registerEvent() {
        // The flag keeps the fragment from registering twice when the view is recreated while it
        // stays attached, since unregistering happens only in onDetach.
        if (needRegisterEvent() && !isRegisterEvent) {
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }

    protected boolean isDestory = false;
    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    protected boolean needRegisterEvent() {
        return false;
    }

    private boolean detached = false;

    @Override
    public void onDetach() {
        super.onDetach();
        unRegisterEvent();
        isDestory = true;
    }

    private void unRegisterEvent() {
        if (isRegisterEvent) {
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化data
     */
    protected abstract void initData();


    /**
     * inflate contentview layout
     *
     * @return contentview
     */
    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> targetActivity) {
        startActivity(targetActivity, null);
    }

    /**
     * 跳转
     *
     * @param targetActivity 要跳转的activity
     * @param bundle         数据包裹
     */
    public void startActivity(Class<? extends Activity> targetActivity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        if (isFragmentDetached()) {
            return;
        }
        // Skips the transaction while the host is missing or finishing; commitAllowingStateLoss
        // also allows commits after state is saved, at the cost of the change being lost on
        // restore.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isFragmentDetached() {
        return detached;
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
    protected View mStatusBarView;
}
