// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): BRVAH 3 adapter with the load-more module.
package com.yuanshenbin.basic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
