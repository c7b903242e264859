/*
 * Personal info screen that shows the current avatar and nickname and lets the user replace the
 * avatar. Every onResume reloads the profile. Tapping the avatar starts fetching OSS upload
 * credentials and opens a dialog to pick a picture or use the camera. The picker result arrives in
 * onActivityResult, and its first image is uploaded through the OssService built from those
 * credentials. The returned URL is then sent to the profile update API. Because the credential
 * request and the user's pick proceed independently, an upload starts only if mService is already
 * set when the result returns.
 */
package com.cydenex.wanwujie.bport.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.allen.library.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wb.base.listener.OnChoosePicOrCameraListener;
import com.wb.base.view.dialog.ChoosePicOrCameraDialog;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.bean.UserInformationBean;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.upload.ImageOssBean;
import com.cydenex.wanwujie.bport.http.upload.OssService;
import com.cydenex.wanwujie.bport.http.upload.UploadImageApi;

import function.base.activity.BaseActivity;
import function.help.PictureSelectorHelper;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.utils.navigationbar.NavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_nickname)
    TextView tvName;

    private String mNickName = "";

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("个人信息")
                .builder();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    @OnClick({R.id.iv_user_head, R.id.rl_edit_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                selectPicOrCamera();
                break;
            case R.id.rl_edit_name:
                break;
            default:
        }
    }

    /**
     * Created once and reused. selectPicOrCamera checks whether it is added or visible so it is
     * not shown twice.
     */
    private ChoosePicOrCameraDialog mChoosePicOrCameraDialog;

    private void selectPicOrCamera() {
        // Returns early while the dialog is attached or visible, so repeated taps neither stack
        // dialogs nor refetch credentials.
        if (mChoosePicOrCameraDialog != null && (mChoosePicOrCameraDialog.isAdded() || mChoosePicOrCameraDialog.isVisible())) {
            return;
        }
        // Credentials are requested each time the dialog opens, before the user picks, so they can
        // be ready when a picture comes back.
        getOssToken();
        if (mChoosePicOrCameraDialog == null) {
            mChoosePicOrCameraDialog = ChoosePicOrCameraDialog.getInstance();
            mChoosePicOrCameraDialog.setOnChoosePicOrCameraListener(new OnChoosePicOrCameraListener() {
                @Override
                public void choosePic() {
                    chooseImage();
                }

                @Override
                public void chooseCamera() {
                    openCamera();
                }
            });
        }
        // Any instance still registered under the tag is dismissed first, because FragmentManager
        // rejects adding a fragment that is already added. commitNowAllowingStateLoss runs the add
        // before this method returns.
        if (mChoosePicOrCameraDialog.isAdded() || getSupportFragmentManager().findFragmentByTag(ChoosePicOrCameraDialog.TAG) != null) {
            mChoosePicOrCameraDialog.dismissAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().add(mChoosePicOrCameraDialog, ChoosePicOrCameraDialog.TAG).commitNowAllowingStateLoss();
    }

    private void chooseImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only if all three permissions are granted. RxPermissions emits false
        // when any permission is denied, and the user sees a toast instead.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelectorHelper.chooseImage(this, true);
                    } else {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }

    private void openCamera() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Uses the same permission gate as chooseImage, but opens the camera.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PictureSelectorHelper.openCamera(this, true);
                    } else {
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }

    /**
     * Stays null until credentials come from the server or from preferences. uploadOssImage does
     * nothing while it is null.
     */
    private OssService mService;

    private void getOssToken() {
        new UploadImageApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                ImageOssBean ossTokenBean = JSONUtils.getObject(api.responseData, ImageOssBean.class);
                // Credentials are kept only if the key id, secret and bucket are all non-empty.
                // They are then saved to preferences and used to build mService. A rejected
                // request falls back to the saved credentials through initOssToken.
                if (ossTokenBean != null && !TextUtils.isEmpty(ossTokenBean.getAccessKeyId()) && !TextUtils.isEmpty(ossTokenBean.getAccessKeySecret()) && !TextUtils.isEmpty(ossTokenBean.getBucketName())) {
                    AppContext.getInstance().getAppPref().saveOssTokenBean(ossTokenBean);
                    mService = initOSS(SystemApi.OSS_ENDPOINT, ossTokenBean.getAccessKeyId(), ossTokenBean.getAccessKeySecret(), ossTokenBean.getSecurityToken(), ossTokenBean.getBucketName());
                }
            } else {
                initOssToken();
            }
        }).getOssToken();
    }

    /**
     * Builds an OSS client from STS credentials with 15 * 1000 = 15000 ms connect and socket
     * timeouts, at most 5 concurrent requests and 2 retries on error. The client gets the
     * application context, so it does not hold this activity.
     */
    public OssService initOSS(String endpoint, String accessKeyId, String accessKeySecret, String securityToken, String bucketName) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, bucketName);
    }

    private void initOssToken() {
        // Reuses the saved credentials when the same three fields are non-empty. Otherwise
        // mService keeps whatever value it already had, and a missing bean is only logged.
        ImageOssBean ossTokenBean = AppContext.getInstance().getAppPref().getOssTokenBean();
        if (ossTokenBean != null) {
            if (!TextUtils.isEmpty(ossTokenBean.getAccessKeyId()) && !TextUtils.isEmpty(ossTokenBean.getAccessKeySecret()) && !TextUtils.isEmpty(ossTokenBean.getBucketName())) {
                mService = initOSS(SystemApi.OSS_ENDPOINT, ossTokenBean.getAccessKeyId(), ossTokenBean.getAccessKeySecret(), ossTokenBean.getSecurityToken(), ossTokenBean.getBucketName());
            }
        } else {
            LogUtil.d("getOssToken", "failure");
        }
    }

    private void uploadOssImage(String filePath) {
        if (mService != null) {
            // Both listener outcomes post their work to the UI thread with runOnUiThread, because
            // they show toasts or change views.
            mService.ossUploadSingle(filePath, new OssService.UploadListener() {
                @Override
                public void onSuccess(String urlPath) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUserInfo(urlPath);
                        }
                    });

                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传失败,请重试");
                            // A failed upload refetches credentials for the next attempt. Nothing
                            // retries the upload itself, so the user has to pick the image again.
                            getOssToken();
                        }
                    });
                }
            });
        }
    }

    private void updateUserInfo(String path) {
        // Sends the uploaded URL as the new avatar. Only after the server accepts it is the image
        // shown locally, together with a toast saying it is under review.
        new BusinessCircleApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                ImageLoader.loadImage(mContext, ivUserHead, path, R.mipmap.icon_default_image);
                showToast("审核中");
            }
        }).modifyUserInfo(path, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled. The first item's compressed path is
        // uploaded, so if several items come back, only the first is used.
        if (resultCode == RESULT_OK) {// 回调成功
            ArrayList<File> files = new ArrayList<>();
            List<LocalMedia> localMedias;
            switch (requestCode) {
                // 图片选择结果
                case PictureConfig.CHOOSE_REQUEST:
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    files.add(new File(localMedias.get(0).getCompressPath()));
                    uploadOssImage(localMedias.get(0).getCompressPath());
                    break;
            }
        }
    }

    private void getUserInformation() {
        // Fills in the avatar and nickname from the profile. A missing avatar falls back to the
        // default head drawable, and an empty nickname clears the label; each view is null-checked
        // before use.
        new BusinessCircleApi(this, api -> {
            if (ApiHelper.filterError(api)) {
                UserInformationBean userInformationBean = JSONUtils.getObject(api.responseData, UserInformationBean.class);
                if (userInformationBean != null) {
                    if (ivUserHead != null) {
                        ImageLoader.loadImage(this, ivUserHead, userInformationBean.headImgPath, R.drawable.default_nor_avatar_head);
                    }
                    if (tvName != null) {
                        if (!TextUtils.isEmpty(userInformationBean.nickName)) {
                            tvName.setText(userInformationBean.nickName);

                        } else {
                            tvName.setText("");

                        }
                    }
                }
            }
        }).getUserInformation(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is reloaded whenever the screen comes back to the
        // foreground.
        getUserInformation();
    }
}
