/*
 * Shows the signed-in user's profile summary and routes taps on its rows to other screens.
 * ButterKnife injects the views. Data comes from BusinessCircleApi, first in initData with a
 * loading indicator and later without one whenever a REFRESH_USER_INFO event is posted on the Otto
 * bus. Each reply is parsed into UserInformationBean and copied into the views by refreshUserInfo,
 * which tolerates both a null bean and views that have already been released.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.wb.base.enums.RefreshEvent;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.FansListActivity;
import com.cydenex.wanwujie.bport.activity.PersonalInfoActivity;
import com.cydenex.wanwujie.bport.activity.PriseListActivity;
import com.cydenex.wanwujie.bport.activity.PublishVideoListActivity;
import com.cydenex.wanwujie.bport.activity.SetActivity;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.bean.UserInformationBean;
import com.cydenex.wanwujie.bport.constant.ApiWebConstant;
import com.cydenex.wanwujie.bport.helper.IntentHelper;
import com.cydenex.wanwujie.bport.http.ApiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import function.base.fragment.BaseFragment;
import function.utils.JSONUtils;
import function.utils.imageloader.ImageLoader;

/**
 * 功能：我的
 */
public class HomeMineFragment extends BaseFragment {
    /**
     * These fields are package-visible because the binding class assigns them directly and nulls
     * them again on unbind.
     */
    @BindView(R.id.iv_user_head)
    CircleImageView img_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.layout_invite)
    TextView layout_invite;
    @BindView(R.id.tv_video_num)
    TextView tv_video_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_prise_num)
    TextView tv_prise_num;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getUserInformation(true);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.layout_invite, R.id.layout_setting, R.id.layout_info, R.id.layout_video, R.id.layout_fans, R.id.layout_prise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_invite:
                // Opens the invite page in a web view, with its address built from the "my-invite"
                // path.
                WebViewNoTitleBarActivity.forward(getContext(), ApiWebConstant.getUrl("my-invite"));
                break;
            case R.id.layout_setting:
                IntentHelper.startActivity(mContext, SetActivity.class);
                break;
            case R.id.layout_info:
                PersonalInfoActivity.start(mContext);
                break;
            case R.id.layout_video:
                PublishVideoListActivity.start(mContext);
                break;
            case R.id.layout_fans:
                FansListActivity.start(mContext);
                break;
            case R.id.layout_prise:
                PriseListActivity.start(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getUserInformation(boolean showLoading) {
        // On a failed request nothing is updated, so the views keep their previous values.
        BusinessCircleApi businessCircleApi = new BusinessCircleApi(getActivity(), result -> {
            if (ApiHelper.filterError(result)) {
                UserInformationBean bean = JSONUtils.getObject(result.responseData, UserInformationBean.class);
                refreshUserInfo(bean);
            }
        });
        businessCircleApi.getUserInformation(showLoading);
    }

    /**
     * Every view is null-checked because the reply can arrive after the views were unbound and
     * their fields cleared.
     */
    private void refreshUserInfo(UserInformationBean bean) {
        if (bean != null) {
            if (img_avatar != null) {
                // The default avatar drawable is given as the fallback image.
                ImageLoader.loadImage(getActivity(), img_avatar, bean.headImgPath, R.drawable.default_nor_avatar_head);
            }
            if (tv_nickname != null) {
                if (!TextUtils.isEmpty(bean.nickName)) {
                    tv_nickname.setText(bean.nickName);
                } else {
                    tv_nickname.setText("");
                }
            }
            if (tv_user_phone != null) {
                // This label shows roleName; an empty role clears it.
                if (!TextUtils.isEmpty(bean.roleName)) {
                    tv_user_phone.setText(bean.roleName);
                } else {
                    tv_user_phone.setText("");
                }
            }
            // All three counters come from videoStatistics; if that object is null, every counter
            // is blanked rather than set to zero.
            if (tv_video_num != null) {
                if (bean.videoStatistics != null && !TextUtils.isEmpty(bean.videoStatistics.videoCount)) {
                    tv_video_num.setText(bean.videoStatistics.videoCount);
                } else {
                    tv_video_num.setText("");
                }
            }
            if (tv_fans_num != null) {
                if (bean.videoStatistics != null && !TextUtils.isEmpty(bean.videoStatistics.followCount)) {
                    tv_fans_num.setText(bean.videoStatistics.followCount);
                } else {
                    tv_fans_num.setText("");
                }
            }
            if (tv_prise_num != null) {
                if (bean.videoStatistics != null && !TextUtils.isEmpty(bean.videoStatistics.praiseCount)) {
                    tv_prise_num.setText(bean.videoStatistics.praiseCount);
                } else {
                    tv_prise_num.setText("");
                }
            }
        }
    }

    @Subscribe
    public void refresh(RefreshEvent event) {
        // Other event values are ignored; passing false reloads without requesting a loading
        // indicator.
        if (event == RefreshEvent.REFRESH_USER_INFO) {
            getUserInformation(false);
        }
    }


}
