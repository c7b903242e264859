/*
 * Lists frequently asked questions, each row showing a bean's title and content as plain text.
 */
package com.cydenex.wanwujie.bport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.bean.CommonQuestionBean;

public class CommonQuestionAdapter extends BaseQuickAdapter<CommonQuestionBean, BaseViewHolder> {

    private Context mContext;

    public CommonQuestionAdapter(Context context) {
        super(R.layout.item_common_question, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonQuestionBean bean) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);

        if (bean != null) {

            // Empty or null fields are written as an empty string rather than skipped, so a
            // recycled row does not show a previous question's text; a null bean leaves both views
            // untouched.
            if (!TextUtils.isEmpty(bean.title)) {
                tvTitle.setText(bean.title);
            } else {
                tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.content)) {
                tvContent.setText(bean.content);
            } else {
                tvContent.setText("");
            }

        }
    }
}
