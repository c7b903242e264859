/*
 * Shows tag strings in wb_item_pop_text rows through BaseQuickAdapter, which calls convert for
 * each item to set its text and highlight color.
 */
package com.wb.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wb.base.R;

import java.util.List;

/**
 * Rows of the tag dropdown (PopUtils.showTagPop1); the row equal to selectedText is highlighted.
 */
public class PopTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final String mSelectedText;

    public PopTagAdapter(List<String> tags, String selectedText) {
        super(R.layout.wb_item_pop_text, tags);
        mSelectedText = selectedText;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_pop_text, item);
        // equals is called on the tag itself, so every tag must be non-null; a null selected text
        // highlights no row.
        holder.setTextColor(R.id.tv_pop_text, item.equals(mSelectedText) ? 0xFF6478D3 : 0xFF4A4A4A);
    }
}
