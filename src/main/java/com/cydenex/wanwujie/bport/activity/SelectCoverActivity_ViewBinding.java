/*
 * Connects SelectCoverActivity's fields and click handling to its layout views, and can undo that.
 * The constructors look up the four views by id and cast them, failing when any is missing. They
 * then route clicks on the close and next-step views to the activity's onClick through a listener
 * that ignores rapid repeat taps. unbind clears the fields and listeners.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wb.base.view.ChoiceCover;
import com.cydenex.wanwujie.bport.R;

public class SelectCoverActivity_ViewBinding implements Unbinder {
  private SelectCoverActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131296995;

  private View view2131297971;

  @UiThread
  public SelectCoverActivity_ViewBinding(SelectCoverActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCoverActivity_ViewBinding(final SelectCoverActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", TXCloudVideoView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.choiceCover = Utils.findRequiredViewAsType(source, R.id.choiceCover, "field 'choiceCover'", ChoiceCover.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    view2131297971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoverActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mRecyclerview = null;
    target.choiceCover = null;
    target.img = null;

    view2131297971.setOnClickListener(null);
    view2131297971 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
  }
}
