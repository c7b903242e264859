/*
 * Lists locally saved drafts of one kind, either video or image set, in a two-column staggered
 * grid and lets the user delete them. The kind comes from the isVideo extra, read in onCreate
 * before super.onCreate. Each onResume reloads every draft from the Reservoir cache under
 * draft_box_cache_key_, splits them by each bean's isVideo, and shows the matching kind or an
 * empty layout. Deleting goes through a confirmation dialog, then removes the item from the
 * adapter and writes back the remaining shown items plus the other kind's list, so drafts of the
 * other kind stay in the cache.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.anupcowkur.reservoir.Reservoir;
import com.tencent.qcloud.ugckit.dialog.PromptDialog;
import com.wb.base.util.json.JsonUtil;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.DraftBoxAdapter;
import com.cydenex.wanwujie.bport.bean.ImageVideoDetailBean;

import function.base.activity.BaseActivity;
import function.utils.navigationbar.NavigationBar;
import function.widget.decortion.StaggeredDividerItemDecoration2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地草稿
 * 文 件 名: DraftBoxActivity
 */
public class DraftBoxActivity extends BaseActivity {

    /**
     * isVideo true shows video drafts, false shows image-set drafts.
     */
    public static void start(Context context, boolean isVideo) {
        Intent starter = new Intent(context, DraftBoxActivity.class);
        starter.putExtra("isVideo", isVideo);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft_box;
    }

    public RecyclerView mRecyclerView;
    private DraftBoxAdapter mDraftBoxAdapter;
    private RelativeLayout mLayoutEmpty;
    private boolean mIsVideo;//true视频、false图集

    @Override
    protected void initData() {
    }

    /**
     * The flag is set before super.onCreate so it is already in place for anything the base class
     * runs during creation. Without the extra it stays false, so image sets are shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isVideo")) {
            mIsVideo = intent.getBooleanExtra("isVideo", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("本地草稿")
                .builder();
    }

    @Override
    protected void initView() {
        mLayoutEmpty = findViewById(R.id.layout_empty);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        // Two vertical columns. GAP_HANDLING_NONE keeps items from being moved between columns
        // when the layout reflows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        // The guard keeps repeated initView calls on the same RecyclerView from stacking spacing
        // decorations.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration2(this, 8, 2));
        }

        mDraftBoxAdapter = new DraftBoxAdapter(this);
        mDraftBoxAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mDraftBoxAdapter);
        mDraftBoxAdapter.addChildClickViewIds(R.id.img_delete);
        // Only img_delete is registered as a child click view, so that is the only id that can
        // reach this listener.
        mDraftBoxAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.img_delete://删除
                    showDeleteDraftBoxTipDialog(position);
                    break;
            }
        });
    }

    /**
     * The positive button is labelled cancel and only dismisses. The negative delete button
     * dismisses and then deletes the item at the position captured when the dialog opened.
     */
    private void showDeleteDraftBoxTipDialog(int position) {
        PromptDialog.builder(this)
                .setAutoDismiss(true)
                .setNoTitle(true)
                .setTitle("提示")
                .setDimAmountAlpha(.7f)
                .setMessage("\n确认删除草稿吗？\n", R.color.color_22242a, R.dimen.sp_15)
                .setPositiveBtnStyle(R.dimen.sp_16, R.color.color_4a4a4a, R.color.white)
                .setNegativeBtnStyle(R.dimen.sp_16, R.color.color_ff6582, R.color.white)
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .setNegativeButton("删除", (dialog, which) -> {
                    dialog.dismiss();
                    showDeleteDraftBoxData(position);
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * 删除草稿箱数据
     *
     * @param position 位置
     */
    private void showDeleteDraftBoxData(int position) {
        // Proceeds only when position indexes an existing item. For example, with 3 items,
        // positions 0 to 2 pass. Any other case takes the else branch, which shows the empty
        // layout.
        if (mDraftBoxAdapter != null && mDraftBoxAdapter.getData().size() > 0 && mDraftBoxAdapter.getData().size() > position) {
            List<ImageVideoDetailBean> data = mDraftBoxAdapter.getData();
            data.remove(position);
            // The same list reference that was just modified is handed back to the adapter to
            // refresh it.
            mDraftBoxAdapter.setList(data);
            if (data.size() > 0) {
                mLayoutEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            // the cache holds both kinds of drafts, keep the ones not shown here
            List<ImageVideoDetailBean> allData = new ArrayList<>(data);
            // This draws on the other kind's list from the last onResume. For example, on the
            // video screen with 2 videos left and 3 cached image sets, 5 entries are written.
            allData.addAll(mIsVideo ? mDraftBoxImgData : mDraftBoxVideoData);
            try {
                // If the write fails, it is only logged; the cache still holds the deleted draft,
                // and it reappears on the next onResume.
                Reservoir.put("draft_box_cache_key_", allData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * mDraftBoxData is the list handed to the adapter. The image and video lists hold the last
     * cache contents split by kind, and deletion reads them.
     */
    private List<ImageVideoDetailBean> mDraftBoxData = new ArrayList<>();
    private List<ImageVideoDetailBean> mDraftBoxImgData = new ArrayList<>();
    private List<ImageVideoDetailBean> mDraftBoxVideoData = new ArrayList<>();

    /**
     * Runtime generic type of the cached list, so Reservoir can deserialize it back into
     * ImageVideoDetailBean objects.
     */
    Type cacheType = new JsonUtil.TypeToken<List<ImageVideoDetailBean>>() {
    }.getType();

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // When the key is absent, only the visibility is switched; the adapter keeps whatever
            // list it held.
            if (Reservoir.contains("draft_box_cache_key_")) {
                List<ImageVideoDetailBean> draftBoxData = Reservoir.get("draft_box_cache_key_", cacheType);
                if (draftBoxData != null && draftBoxData.size() > 0) {
                    // All three lists are cleared before refilling, so repeated resumes do not
                    // duplicate entries.
                    mDraftBoxData.clear();
                    mDraftBoxVideoData.clear();
                    mDraftBoxImgData.clear();

                    for (ImageVideoDetailBean imageVideoDetailBean : draftBoxData) {
                        // Drafts are sorted only by the bean's isVideo flag, in cache order.
                        if (imageVideoDetailBean.isVideo) {
                            mDraftBoxVideoData.add(imageVideoDetailBean);
                        } else {
                            mDraftBoxImgData.add(imageVideoDetailBean);
                        }
                    }

                    if (mIsVideo) {
                        mDraftBoxData.addAll(mDraftBoxVideoData);
                    } else {
                        mDraftBoxData.addAll(mDraftBoxImgData);
                    }

                    if (mDraftBoxData.size() > 0) {
                        mLayoutEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mDraftBoxAdapter.setList(mDraftBoxData);
                    } else {
                        // A null list empties the adapter when the cache has drafts of only the
                        // other kind.
                        mDraftBoxAdapter.setList(null);
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mDraftBoxAdapter.setList(null);
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
