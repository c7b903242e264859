/*
 * Extends AppBaseActivity with ButterKnife view binding, optional event-bus registration and a
 * loading dialog created on first use. init and newInit bind views once, then call the superclass.
 * onStart registers with BusProvider when needRegisterEvent returns true, and onDestroy
 * unregisters, unbinds and hides any loading dialog. The isRegisterEvent flag allows only one
 * registration per instance, even though onStart runs each time the activity returns to the
 * foreground.
 */
package function.base.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import function.base.event.BusProvider;
import function.help.ActivityManager;
import function.widget.LoadingHandler;

public abstract class UiActivity<E extends ViewDataBinding> extends AppBaseActivity<E> {

    private LoadingHandler _loadingHandler;
    private boolean isRegisterEvent;
    private Unbinder mUnBind;


    @Override
    public ViewGroup getContentView() {
        // Returns the first child of the window's content frame, which is the root view set as
        // content; inflateContentView uses it as the parent for layout params.
        return (ViewGroup) ((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).getChildAt(0);
    }

    @Override
    public void init() {
        ActivityManager.getInstance().addActivity(this);
        // The null check binds only once, whichever of init or newInit runs first.
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    private void registerEvent() {
        // The flag is checked because onStart runs again on every restart, while unregistering
        // happens only in onDestroy.
        if (needRegisterEvent() && !isRegisterEvent) {
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }

    private void unRegisterEvent() {
        if (isRegisterEvent) {
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

    @Override
    public void newInit() {
        if (mUnBind == null) {
            mUnBind = ButterKnife.bind(this);
        }
        super.newInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().addActivity(this);
        unRegisterEvent();
        if (mUnBind != null) {
            mUnBind.unbind();
        }
        hideLoading();
    }

    @Override
    protected View inflateContentView(@LayoutRes int layoutId) {
        // Inflates against the content root so the layout's root layout params resolve.
        // attachToRoot is false, so the caller attaches the view itself.
        return getLayoutInflater().inflate(layoutId, getContentView(), false);
    }

    protected boolean needRegisterEvent() {
        return false;
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        // The handler is created on first use and then reused. The dialog is skipped once the
        // fragment manager is destroyed (API 17 and up), or once the activity is finishing on
        // older versions, because showing a window for a dead activity throws.
        if (_loadingHandler == null)
            _loadingHandler = new LoadingHandler(this);

        //Activity 销毁不要再显示对话框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (this.isFinishing())
                return;
        }
        _loadingHandler.showLoading();
    }

    /**
     * 显示加载动画
     */
    public void showLoading(boolean cancel) {
        if (_loadingHandler == null)
            _loadingHandler = new LoadingHandler(this);

        //Activity 销毁不要再显示对话框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (this.isFinishing())
                return;
        }
        _loadingHandler.showLoading(cancel);
    }


    public void showLoading(String message) {
        if (_loadingHandler == null)
            _loadingHandler = new LoadingHandler(this);

        //Activity 销毁不要再显示对话框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (this.isFinishing())
                return;
        }
        // The message variant always passes true as the second argument.
        _loadingHandler.showLoading(message, true);
    }

    public void updateLoading(String message) {
        // Does nothing if no loading dialog has been shown yet.
        if (_loadingHandler != null)
            _loadingHandler.updateLoading(message);
    }

    public void hideLoading() {
        if (_loadingHandler != null)
            _loadingHandler.hideLoading();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

}
