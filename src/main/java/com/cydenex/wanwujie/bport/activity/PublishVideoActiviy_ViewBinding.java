/*
 * Wires the activity's views and click handling. The constructor finds each view in source,
 * assigns four fields on the target, and attaches a debouncing click listener to four ids, all
 * routed to onViewClicked. unbind undoes this and clears the target so it runs only once.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

public class PublishVideoActiviy_ViewBinding implements Unbinder {

    private PublishVideoActiviy target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View view7f0900f0;
    private View view7f0903a1;
    private View view7f0906e3;
    private View view7f0906e4;

    public PublishVideoActiviy_ViewBinding(PublishVideoActiviy target) {
        // Uses the window's decor view as root, so the layout must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PublishVideoActiviy_ViewBinding(final PublishVideoActiviy target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // error message names the field.
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", EditText.class);
        target.videoVideo = Utils.findRequiredViewAsType(source, R.id.video_video, "field 'videoVideo'", ImageView.class);
        target.iv_paly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'iv_paly'", ImageView.class);
        target.mTvTitleLength = Utils.findRequiredViewAsType(source, R.id.tv_title_length, "field 'mTvTitleLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_publish, "method 'onViewClicked'");
        this.view7f0900f0 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_video, "method 'onViewClicked'");
        this.view7f0903a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_draft_box, "method 'onViewClicked'");
        this.view7f0906e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_cover, "method 'onViewClicked'");
        this.view7f0906e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PublishVideoActiviy target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled and the listeners removed so that neither the activity nor the
        // bound views keep references to each other.
        target.videoTitle = null;
        target.videoVideo = null;
        target.iv_paly = null;
        target.mTvTitleLength = null;

        this.view7f0900f0.setOnClickListener(null);
        this.view7f0900f0 = null;
        this.view7f0903a1.setOnClickListener(null);
        this.view7f0903a1 = null;
        this.view7f0906e3.setOnClickListener(null);
        this.view7f0906e3 = null;
        this.view7f0906e4.setOnClickListener(null);
        this.view7f0906e4 = null;
    }
}
