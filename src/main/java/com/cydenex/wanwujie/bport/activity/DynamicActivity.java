/*
 * Hosts a single-tab pager whose only page is a video feed fragment built from an author-id string
 * and a logged-in user id, with a title-bar action that opens the video publishing screen.
 * startActivity packs both strings into the intent, and onCreate reads them back before the base
 * creation runs so that initAdapter can hand them to the fragment. The activity registers itself
 * on the shared event bus in initDatas and unregisters in onDestroy, with a flag tracking which
 * state it is in.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tamsiree.rxkit.RxActivityTool;
import com.wb.base.delegate.BaseActivityDelegateImpl;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.fragment.VideoDynamicFragment;
import com.cydenex.wanwujie.bport.viewholder.DynamicVH;
import com.yuanshenbin.basic.base.BaseActivity;
import com.yuanshenbin.basic.delegate.BaseActivityDelegate;

import function.adapter.BaseFragmentPagerAdapter;
import function.base.event.BusProvider;
import function.utils.ArrayUtils;

import java.util.ArrayList;

public class DynamicActivity extends BaseActivity<DynamicVH> {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles pair by index with the fragments, so this one title matches the one fragment
     * added in initAdapter.
     */
    private String[] mStrings = new String[]{"视频"};

    String mAuthorIdArray;
    String mLoginUserId;
    /**
     * True while registered on the bus, so a repeated register or unregister call does nothing.
     */
    private boolean isRegisterEvent;
    public static void startActivity (Context context,String authorIdArray,String loginUserId) {
       Intent intent =  new Intent(context,DynamicActivity.class);
       // These extra keys must match the ones read in getKeyParam, or the fields come back null.
       intent.putExtra("authorIdArray",authorIdArray);
       intent.putExtra("mLoginUserId",loginUserId);
       context.startActivity(intent);
    }

    private void getKeyParam() {
        mAuthorIdArray = getIntent().getStringExtra("authorIdArray");
        mLoginUserId = getIntent().getStringExtra("mLoginUserId");
    }
    @Override
    protected BaseActivityDelegate initDelegate() {
        return new BaseActivityDelegateImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the ids are already in place for any setup hook the base
        // class calls.
        getKeyParam();
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initDatas() {
        registerEvent();
        setTitle("动态");
        mVH.tv_right.setText("发布");
    }
    @Override
    protected int initLayoutId() {
        return R.layout.actiivty_dynamic;
    }
    @Override
    protected void initEvents() {
        mVH.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxActivityTool.skipActivity(mContext,PublishVideoActiviy.class);
            }
        });
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        fragments.add(VideoDynamicFragment.getInstance(mAuthorIdArray,mLoginUserId));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), ArrayUtils.getStringList(mStrings), fragments);
        mVH.viewPager.setAdapter(adapter);
        mVH.tabLayout.setupWithViewPager(mVH.viewPager);
    }
    @Override
    protected void onDestroy() {
        unRegisterEvent();
        super.onDestroy();
    }
    private void registerEvent() {
        if (!isRegisterEvent){
            BusProvider.getInstance().register(this);
            isRegisterEvent = true;
        }
    }
    private void unRegisterEvent() {
        if (isRegisterEvent){
            BusProvider.getInstance().unregister(this);
            isRegisterEvent = false;
        }
    }

}
