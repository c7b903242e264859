/*
 * Serves as the generic base screen: onCreate builds a state-switching root layout around the
 * subclass layout, optionally binds it with data binding, and then runs the subclass hooks
 * setTitleBar, initView and initData in that order. A list of LifeCycleListener objects is created
 * at the start of onCreate and forwarded each lifecycle callback until onDestroy clears and nulls
 * it. The protected show* methods switch the root between content, loading, empty, error and
 * no-network views through the shared statusLayoutManager. The class also offers helpers for
 * starting activities, posting to the decor view, tinting the status bar and switching fragments.
 */
package function.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.qcdl.foundation.R;

import function.callback.ViewOnClickListener;
import function.listener.LifeCycleListener;
import function.status.OnNetworkListener;
import function.status.OnRetryListener;
import function.status.StateFrameLayout;
import function.status.StateLayoutManager;
import function.utils.AntiShakeUtils;
import function.utils.statusbar.ImmersiveStatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类Activity
 */
public abstract class AppBaseActivity<E extends ViewDataBinding> extends AppCompatActivity
        implements ViewOnClickListener {
    /**
     * Static, so every instance shares it, and it holds the simple class name of whichever
     * subclass instance ran onCreate most recently.
     */
    protected static String TAG;
    public Context mContext;
    protected List<LifeCycleListener> mLifeCycleListeners;
    protected StateLayoutManager statusLayoutManager;
    private E mBinding;
    private Fragment currentFragment;

    /**
     * Returns the first child of the window's android.R.id.content frame, which after onCreate is
     * the root state layout passed to setContentView; inflateContentView uses it as the parent.
     */
    public ViewGroup getContentView() {
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = this.getClass().getSimpleName();
        // The list must exist before main() runs so that subclasses can register listeners there
        // and still receive the onCreate call below. Listeners added before this line are dropped
        // because add* ignores a null list.
        mLifeCycleListeners = new ArrayList<>();
        main(savedInstanceState);
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onCreate();
            }
        }
        initStatusLayout();
        if (null != statusLayoutManager) {
            StateFrameLayout rootStateLayout = statusLayoutManager.getRootLayout();
            // The state layout, not the raw subclass layout, becomes the window content, so the
            // content, loading, empty and error views can be swapped in one container.
            setContentView(rootStateLayout);
            if (isDataBinding()) {
                // The binding wraps the inflated getLayoutId() view inside the state layout;
                // getBinding() returns null when isDataBinding() is false.
                mBinding = DataBindingUtil.bind(rootStateLayout.getContentView());
            }
        }
        // With the default false, content is shown at once. A subclass returning true stays on
        // whatever the manager shows first until it calls showContent.
        if (!showLoadingStatusLayout()) {
            showContent();
        }
        init();
    }

    /**
     * Bundle-aware hook that defaults to the no-argument main(); both run before the status layout
     * exists, so show* calls made here do nothing.
     */
    protected void main(Bundle savedInstanceState) {
        main();
    }

    public E getBinding() {
        return mBinding;
    }

    public boolean showLoadingStatusLayout() {
        return false;
    }

    protected void initStatusLayout() {
        // Each build result is assigned to the same field, so only the builder that ends this
        // method decides the layouts and listeners in use.
        statusLayoutManager = StateLayoutManager.newBuilder(this)
                .emptyDataView(R.layout.empty_layout)
                .errorView(R.layout.error_view)
                .netWorkErrorView(R.layout.no_network_view)
                .onNetworkListener(() -> {
                })
                .build();
        // Status views are found by id inside the given layouts, so the empty layout must contain
        // iv_empty, tv_message and layout_bottom, and the error layout must contain image and
        // tv_content.
        statusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(getLayoutId())
                .emptyDataView(R.layout.empty_layout)
                .errorView(R.layout.error_view)
                .loadingView(R.layout.status_loading_view)
                .netWorkErrorView(R.layout.no_network_view)
                .emptyDataIconImageId(R.id.iv_empty)
                .emptyDataTextTipId(R.id.tv_message)
                .emptyDataBottomLayoutId(R.id.layout_bottom)
                .errorIconImageId(R.id.image)
                .errorTextTipId(R.id.tv_content)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry on the error view only switches back to content; subclasses that
                        // need a reload must do it themselves.
                        showContent();
                    }
                })
                .onNetworkListener(new OnNetworkListener() {
                    @Override
                    public void onNetwork() {
                        // The network-error callback moves to the loading view without loading
                        // anything.
                        showLoading();
                    }
                })
                .build();
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否dataBinding
     */
    protected boolean isDataBinding() {
        return false;
    }

    /**
     * 在onCreate中、状态布局初始化之前调用，子类可重写
     */
    protected void main() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the new intent, which initData in newInit
        // reads, instead of the one that first created the activity.
        setIntent(intent);
        newInit();
    }

    /**
     * 让子类重写
     */
    public void init() {
        // The title bar is set up before initView and initData, so both can rely on it.
        setTitleBar();
        initView();
        initData();
    }

    /**
     * 新的Intent传进来，数据刷新
     */
    public void newInit() {
        initData();
    }

    /**
     * 设置标题栏
     */
    protected abstract void setTitleBar();

    @Override
    public void onClick(View v) {

    }

    /**
     * 防重点击
     */
    protected boolean canClick() {
        // Returns false when AntiShakeUtils reports the click as invalid, judged against the
        // window's decor view.
        return !AntiShakeUtils.isInvalidClick(getWindow().getDecorView());
    }

    /**
     * 获取内容布局页面
     */
    protected View onCreateContentView() {
        return null;
    }

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onDestroy();
            }
            // Clearing and nulling the list stops later add calls and lifecycle forwarding,
            // because every loop and add method checks for null.
            mLifeCycleListeners.clear();
            mLifeCycleListeners = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart, so the status bar colour is reapplied each time the screen
        // becomes visible, not only once after creation.
        changeTheme();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onStart();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onReStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onPause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onStop();
            }
        }
    }

    public void addLifeCycleListener(LifeCycleListener lifeCycleListerner) {
        if (mLifeCycleListeners != null && lifeCycleListerner != null) {
            mLifeCycleListeners.add(lifeCycleListerner);
        }
    }

    public void addAllLifeCycleListener(List<LifeCycleListener> lifeCycleListeners) {
        if (mLifeCycleListeners != null && lifeCycleListeners != null) {
            mLifeCycleListeners.addAll(lifeCycleListeners);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener lifeCycleListerner) {
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners.remove(lifeCycleListerner);
        }
    }

    public void startActivity(Class<? extends Activity> mClass) {
        // A null bundle means the intent carries no extras.
        startActivity(mClass, null);
    }

    public void startActivity(Class<? extends Activity> mClass, Bundle bundle) {
        Intent mIntent = new Intent(this, mClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        startActivity(mIntent);
    }

    public void startActivityForResult(Class<? extends Activity> mClass, int req) {
        startActivityForResult(mClass, null, req);
    }

    public void startActivityForResult(Class<? extends Activity> mClass, Bundle bundle, int req) {
        Intent mIntent = new Intent(this, mClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        startActivityForResult(mIntent, req);
    }

    public boolean post(Runnable action) {
        // Runs the action on the main thread through the decor view's handler; the return value is
        // the one post reports.
        return getWindow().getDecorView().post(action);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public boolean removeCallbacks(Runnable action) {
        // When there is no decor view the method returns true without removing anything.
        if (getWindow().getDecorView() != null) {
            return getWindow().getDecorView().removeCallbacks(action);
        } else {
            return true;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * color is a colour resource id that getResources().getColor resolves. The final true is
     * passed through as the dark-mode flag.
     */
    public void setStatusBar2Color(int color) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false,
                getResources().getColor(color), true);
    }

    public void setStatusBar2Color(int color, boolean darkMode) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false,
                getResources().getColor(color), darkMode);
    }

    /**
     * Unlike setStatusBar2Color, color here is already a resolved colour value and is passed on
     * unchanged.
     */
    public void setStatusBarColor(int color, boolean statusFontDark) {
        ImmersiveStatusBarCompat.setStatusBarColor(getWindow(), false,
                color, statusFontDark);
    }

    /**
     * 子类重写方法，改变标题栏文字、图片颜色等设置
     */
    public void changeTheme() {
        // getStatusBarColor returns a resource id, which matches setStatusBar2Color's resource-id
        // parameter.
        setStatusBar2Color(getStatusBarColor());
    }

    /**
     * 设置状态栏颜色
     */
    protected int getStatusBarColor() {
        if (isTransparentStatusBar()) {
            //  透明
            return android.R.color.transparent;
        }
        return R.color.app_style_color;
    }

    /**
     * 状态栏是否透明
     *
     * @return true 透明，否则有颜色
     */
    protected abstract boolean isTransparentStatusBar();

    /**
     * Fragments are hidden and shown rather than replaced, so each fragment added here keeps its
     * view and state. A fragment that is already added is only shown; otherwise it is added to
     * rootViewId. currentFragment is the only one hidden on the next switch.
     */
    protected void switchFragment(int rootViewId, Fragment fragment) {
        FragmentTransaction srxTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            srxTransaction.hide(currentFragment);//隐藏当前的fragment
        }
        if (fragment.isAdded()) {
            srxTransaction.show(fragment);
        } else {
            srxTransaction.add(rootViewId, fragment);
        }
        srxTransaction.commit();
        currentFragment = fragment;
    }

    protected void replaceFragment(int rootViewId, Fragment fragment) {
        FragmentTransaction srxTransaction = getSupportFragmentManager().beginTransaction();
        srxTransaction.replace(rootViewId, fragment);
        // commitAllowingStateLoss lets the replace go through after state has been saved; the
        // change may then be lost if the activity is recreated.
        srxTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取内容布局页面
     */
    protected View inflateContentView(int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and the returned view
        // is not added to it.
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 内容
     */
    protected void showContent() {
        if (null != statusLayoutManager) {
            // Loading is hidden first so that it does not stay over the content view.
            if (statusLayoutManager.isShowLoading()) {
                statusLayoutManager.goneLoading();
            }
            statusLayoutManager.showContent();
        }
    }

    /**
     * 空数据页面
     */
    protected void showEmptyData() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showEmptyData();
        }
    }

    /**
     * 空数据页面设置提示数据、图标
     */
    protected void showEmptyData(int image, int text) {
        if (null != statusLayoutManager) {
            // text is a string resource id, resolved here before being passed on.
            statusLayoutManager.showEmptyData(image, getString(text));
        }
    }

    protected void showEmptyData(int image, int text, int tvTipId, int imageId) {
        if (null != statusLayoutManager) {
            statusLayoutManager.showEmptyData(image, getString(text), tvTipId, imageId);
        }
    }

    /**
     * 错误页面
     */
    protected void showError() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showError();
        }
    }

    /**
     * 没有网络页面
     */
    protected void showNetWorkError() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showNetWorkError();
        }
    }

    /**
     * 加载中页面
     */
    protected void showLoading() {
        if (null != statusLayoutManager) {
            statusLayoutManager.showLoading();
        }
    }
}
