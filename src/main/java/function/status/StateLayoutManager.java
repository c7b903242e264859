/*
 * Builds a StateFrameLayout from layout resource ids and switches it between content, loading,
 * empty, error and no-network views. A Builder collects the layout ids, child view ids and two
 * listeners. build() creates the root and inflates the content layout at once, while each other
 * state view is inflated on its first show and then cached in a field. Every show goes through
 * show(), which passes a non-null view to StateFrameLayout.showView so only that child stays
 * visible. A layout id of 0 means the state is absent, and showing it then changes nothing on
 * screen.
 */
package function.status;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 页面状态管理：由布局id构建StateFrameLayout，在内容、加载中、空数据、错误、无网络之间切换。
 * 除内容布局外，其他状态布局在第一次显示时才加载。
 */
public class StateLayoutManager {

    /**
     * Kept by reference, so ids and listeners set on the Builder after build() still take effect
     * for views not yet inflated and for every later tap.
     */
    private final Builder mBuilder;
    private final StateFrameLayout mRootLayout;
    /**
     * Each state view is null until its first show and stays null when its layout id is 0; the
     * null check in each show method keeps a layout from being inflated twice.
     */
    private View mLoadingView;
    private View mEmptyDataView;
    private View mErrorView;
    private View mNetWorkErrorView;

    private StateLayoutManager(Builder builder) {
        mBuilder = builder;
        mRootLayout = new StateFrameLayout(builder.context);
        // Without a content layout the root holds no content view, and showContent then does
        // nothing.
        if (builder.contentLayoutId != 0) {
            // The root is passed as parent only for layout params (attachToRoot false);
            // setContentView adds the view itself.
            mRootLayout.setContentView(LayoutInflater.from(builder.context)
                    .inflate(builder.contentLayoutId, mRootLayout, false));
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public StateFrameLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * False before the first showLoading, and false again once another state or goneLoading has
     * hidden it.
     */
    public boolean isShowLoading() {
        return mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the loading view without showing another one, so the root can be left with no visible
     * child.
     */
    public void goneLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        // getContentView is null when no content layout was given, and showView would throw on a
        // null view.
        if (mRootLayout.getContentView() != null) {
            mRootLayout.showView(mRootLayout.getContentView());
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // A loadingLayoutId of 0 leaves this null, so show() skips it and the current view
            // stays on screen.
            mLoadingView = inflate(mBuilder.loadingLayoutId);
        }
        show(mLoadingView);
    }

    /**
     * Shows the empty view as its layout has it.
     */
    public void showEmptyData() {
        show(emptyDataView());
    }

    public void showEmptyData(int iconRes, String text) {
        // Takes the tip and image ids from the builder.
        showEmptyData(iconRes, text, mBuilder.emptyDataTextTipId, mBuilder.emptyDataIconImageId);
    }

    /**
     * Sets the icon and text into the views with the given ids of the empty layout before showing
     * it. An iconRes of 0 or an empty text leaves that view as it is.
     */
    public void showEmptyData(int iconRes, String text, int tvTipId, int imageId) {
        View view = emptyDataView();
        if (view != null) {
            // findViewById is called only for a non-zero id; a view that is missing or of the
            // wrong type is skipped by the instanceof checks.
            View image = imageId != 0 ? view.findViewById(imageId) : null;
            if (iconRes != 0 && image instanceof ImageView) {
                ((ImageView) image).setImageResource(iconRes);
            }
            View tip = tvTipId != 0 ? view.findViewById(tvTipId) : null;
            if (!TextUtils.isEmpty(text) && tip instanceof TextView) {
                ((TextView) tip).setText(text);
            }
        }
        // The view is null when no empty layout id was set, and show() then does nothing.
        show(view);
    }

    /**
     * A tap on the error icon or tip (or anywhere on the view when neither id is set) calls the
     * retry listener.
     */
    public void showError() {
        // Click listeners are attached only here, when the view is first inflated, not on each
        // later show.
        if (mErrorView == null) {
            mErrorView = inflate(mBuilder.errorLayoutId);
            if (mErrorView != null) {
                // The listener is read from the builder at tap time, so a null listener makes the
                // tap do nothing.
                View.OnClickListener retry = v -> {
                    if (mBuilder.onRetryListener != null) {
                        mBuilder.onRetryListener.onRetry();
                    }
                };
                View icon = mBuilder.errorIconImageId != 0 ? mErrorView.findViewById(mBuilder.errorIconImageId) : null;
                View tip = mBuilder.errorTextTipId != 0 ? mErrorView.findViewById(mBuilder.errorTextTipId) : null;
                // Example: with both ids 0, or with ids not found in the layout, the whole error
                // view becomes the tap target.
                if (icon == null && tip == null) {
                    mErrorView.setOnClickListener(retry);
                }
                if (icon != null) {
                    icon.setOnClickListener(retry);
                }
                if (tip != null) {
                    tip.setOnClickListener(retry);
                }
            }
        }
        show(mErrorView);
    }

    /**
     * A tap anywhere on the view calls the network listener.
     */
    public void showNetWorkError() {
        if (mNetWorkErrorView == null) {
            mNetWorkErrorView = inflate(mBuilder.netWorkErrorLayoutId);
            if (mNetWorkErrorView != null) {
                // The listener is looked up on each tap, so one set on the builder later is still
                // used.
                mNetWorkErrorView.setOnClickListener(v -> {
                    if (mBuilder.onNetworkListener != null) {
                        mBuilder.onNetworkListener.onNetwork();
                    }
                });
            }
        }
        show(mNetWorkErrorView);
    }

    /**
     * The bottom layout of the empty view is shown only when something has been put into it.
     */
    private View emptyDataView() {
        if (mEmptyDataView == null) {
            mEmptyDataView = inflate(mBuilder.emptyDataLayoutId);
        }
        // Checked on every call and not only after inflating, so children added to the bottom
        // layout between shows make it visible the next time.
        if (mEmptyDataView != null && mBuilder.emptyDataBottomLayoutId != 0) {
            View bottom = mEmptyDataView.findViewById(mBuilder.emptyDataBottomLayoutId);
            if (bottom instanceof ViewGroup) {
                // Example: a bottom layout with 0 children is set to GONE; after a caller adds one
                // button, the next show sets it to VISIBLE.
                bottom.setVisibility(((ViewGroup) bottom).getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        return mEmptyDataView;
    }

    private View inflate(int layoutId) {
        // An id of 0 gives null instead of an inflate error; the view is not attached here,
        // because StateFrameLayout.showView adds it on its first show.
        return layoutId == 0 ? null : LayoutInflater.from(mBuilder.context).inflate(layoutId, mRootLayout, false);
    }

    private void show(View view) {
        if (view != null) {
            mRootLayout.showView(view);
        }
    }

    /**
     * Every int defaults to 0, which the manager reads as not set.
     */
    public static final class Builder {
        private final Context context;
        private int contentLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int loadingLayoutId;
        private int netWorkErrorLayoutId;
        private int emptyDataIconImageId;
        private int emptyDataTextTipId;
        private int emptyDataBottomLayoutId;
        private int errorIconImageId;
        private int errorTextTipId;
        private OnRetryListener onRetryListener;
        private OnNetworkListener onNetworkListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataIconImageId(int id) {
            emptyDataIconImageId = id;
            return this;
        }

        public Builder emptyDataTextTipId(int id) {
            emptyDataTextTipId = id;
            return this;
        }

        public Builder emptyDataBottomLayoutId(int id) {
            emptyDataBottomLayoutId = id;
            return this;
        }

        public Builder errorIconImageId(int id) {
            errorIconImageId = id;
            return this;
        }

        public Builder errorTextTipId(int id) {
            errorTextTipId = id;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            onNetworkListener = listener;
            return this;
        }

        /**
         * Each call makes a new manager with its own root layout, and all of them share this
         * Builder.
         */
        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
