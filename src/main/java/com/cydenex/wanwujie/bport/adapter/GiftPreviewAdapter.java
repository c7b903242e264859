/*
 * Shows gift preview lines as a simple list, one string per row in a single text view, with each
 * string parsed as HTML before display. Besides the items, the adapter keeps only the context
 * passed at construction.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;

public class GiftPreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public GiftPreviewAdapter(Context context) {
        super(R.layout.item_gift_preview, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String content) {
        TextView tvContent = holder.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            // Each item is rendered as HTML markup, not plain text. Empty or null items show
            // nothing.
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setText("");
        }
    }
}
