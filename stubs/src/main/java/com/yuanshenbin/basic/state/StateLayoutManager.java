// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): swaps state views in a container; the app only ever
// shows the empty state.
package com.yuanshenbin.basic.state;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class StateLayoutManager {
    private final Context context;
    private final LinearLayout root;
    private final EmptyState emptyState;
    private final LoadingState loadingState;
    private boolean emptyShown;

    private StateLayoutManager(Builder b) {
        context = b.context;
        root = b.root;
        emptyState = b.emptyState;
        loadingState = b.loadingState;
    }

    /** Replaces what the container holds with the empty view, built once. */
    public void showEmpty() {
        if (!emptyShown && emptyState != null) {
            if (loadingState != null) {
                loadingState.removeViews(root);
            }
            root.removeAllViews();
            emptyState.onViewCreated(context, root);
            emptyShown = true;
        }
        root.setVisibility(View.VISIBLE);
    }

    public static final class Builder {
        private final Context context;
        private final LinearLayout root;
        private EmptyState emptyState;
        private LoadingState loadingState;

        public Builder(Context context, LinearLayout root) {
            this.context = context;
            this.root = root;
        }

        public Builder emptyStateView(EmptyState state) {
            emptyState = state;
            return this;
        }

        public Builder loadingStateView(LoadingState state) {
            loadingState = state;
            return this;
        }

        public Builder networkStateView(NetworkState state) {
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
