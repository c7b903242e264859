/*
 * Connects the evaluation-detail activity's fields to views found under a root view, and routes
 * clicks on the reply button to onViewClicked(). unbind() clears every bound field, removes the
 * click listener and makes the binding single-use. It must run after the activity's layout is
 * inflated, because every lookup is required and fails when an id is missing.
 */
package com.cydenex.wanwujie.bport.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydenex.wanwujie.bport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopEvaluationDetailActivity_ViewBinding implements Unbinder {
  private ShopEvaluationDetailActivity target;

  private View tvReplyView;

  public ShopEvaluationDetailActivity_ViewBinding(ShopEvaluationDetailActivity target) {
    // With no explicit root, the search defaults to the window's decor view, which contains the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopEvaluationDetailActivity_ViewBinding(final ShopEvaluationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemainingOrReply = Utils.findRequiredViewAsType(source, R.id.tv_remaining_or_reply, "field 'tvRemainingOrReply'", TextView.class);
    // tv_reply is looked up once as a plain View for the listener and then cast to TextView for
    // the field, so both uses share one view.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    tvReplyView = view;
    // onViewClicked receives no view argument, and the debouncing listener drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tvReplyTime'", TextView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.layout_reply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layout_reply'", LinearLayout.class);
    target.layout_reply_name = Utils.findRequiredViewAsType(source, R.id.layout_reply_name, "field 'layout_reply_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopEvaluationDetailActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvNickname = null;
    target.ratingBar = null;
    target.tvCommentContent = null;
    target.recyclerView = null;
    target.tvTime = null;
    target.tvRemainingOrReply = null;
    target.tvReply = null;
    target.tvReplyContent = null;
    target.tvReplyTime = null;
    target.tvReplyName = null;
    target.layout_reply = null;
    target.layout_reply_name = null;

    // Removing the listener drops the anonymous class's reference to the activity that it captured
    // as target.
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
  }
}
