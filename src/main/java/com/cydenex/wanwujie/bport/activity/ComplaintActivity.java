/*
 * Lets the user file a complaint against a business circle or a consumer, with a contact phone,
 * optional text and pictures. initView requests upload credentials and wires the text watchers,
 * and initData builds the picture grid and reads id, name and isGroup from the launching intent. A
 * picture pick goes through a permission request, the picture selector, onActivityResult and an
 * OSS upload, and the strings returned by the upload are appended to paths. The submit button
 * joins paths with commas and sends them with the form through BusinessCircleApi. mService, paths
 * and imageAdapter are shared by all these steps.
 */
package com.cydenex.wanwujie.bport.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.ImageAdapter;
import com.cydenex.wanwujie.bport.adapter.onAddPicClickListener;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.upload.ImageOssBean;
import com.cydenex.wanwujie.bport.http.upload.OssService;
import com.cydenex.wanwujie.bport.http.upload.UploadImageApi;

import function.base.activity.BaseActivity;
import function.help.PictureSelectorHelper;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.navigationbar.NavigationBar;
import function.widget.decortion.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 投诉
 */
public class ComplaintActivity extends BaseActivity implements onAddPicClickListener {

    /**
     * Shows the complaint target type, set once at the end of initData from mIsGroup.
     */
    @BindView(R.id.et_object)
    TextView etObject;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn_ok)
    AppCompatButton btnOk;

    private ImageAdapter imageAdapter;
    /**
     * Holds the strings returned by successful uploads, in upload order. complaint() joins them
     * with commas, and onAddPicClick limits each new pick to 9 minus its size.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * These defaults stay in place when the intent has no matching extras: empty id and name, and
     * a group target.
     */
    private String mId = "";
    private String mName = "";
    /**
     * Selects both the label shown in etObject and the type sent with the complaint: GROUP when
     * true, USER_C when false.
     */
    private boolean mIsGroup = true;

    /**
     * Stays null until credentials with a non-empty key id, secret and bucket arrive, either fresh
     * or from the cache. upLoadOssListImage returns without doing anything while it is null.
     */
    private OssService mService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("投诉")
                .builder();
    }

    @Override
    protected void initView() {
        // Requested before the grid is built so credentials can arrive while the user fills in the
        // form. The call is asynchronous, and its callback is what sets mService.
        getOssToken();
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        // The 5dp gap is converted to pixels for the screen density, and the span of 4 matches the
        // GridLayoutManager above.
        imageList.addItemDecoration(new GridSpaceItemDecoration(4, DeviceUtils.dp2px(this, 5), false));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the submit rules in onViewClicked: a non-blank phone and more than one
                // adapter item. imageAdapter is created in initData, so this relies on initData
                // having run before any text change.
                btnOk.setSelected(!TextUtils.isEmpty(etPhone.getText().toString().trim()) && imageAdapter.getItemCount() > 1);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequences, int i, int i1, int i2) {
                // The counter shows the raw length, spaces included; for example, typing "hello"
                // gives 5/200. Nothing in this class limits the length.
                tv_num.setText(String.format("%s/200", charSequences.length()));
                // Uses the same rule as the phone watcher, so an edit to either field updates the
                // button.
                btnOk.setSelected(!TextUtils.isEmpty(etPhone.getText().toString().trim()) && imageAdapter.getItemCount() > 1);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // The limit of 9 here matches the 9 - paths.size() used when picking more pictures.
        imageAdapter = new ImageAdapter(this, 9, paths);
        imageAdapter.setonAddPicClickListener(this);
        imageList.setAdapter(imageAdapter);
        // Deleting a picture re-checks the same rule, so the button loses its selected state when
        // the count drops to one item.
        imageAdapter.setOnDeleteListener((v, position, flag) -> btnOk.setSelected(!TextUtils.isEmpty(etPhone.getText().toString().trim()) && imageAdapter.getItemCount() > 1));

        // Each extra is optional, and a missing key keeps the default above. A name that is
        // present but empty is stored but leaves etName unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                mId = bundle.getString("id");
            }
            if (bundle.containsKey("name")) {
                mName = bundle.getString("name");
                if (!TextUtils.isEmpty(mName)) {
                    etName.setText(mName);
                }
            }
            if (bundle.containsKey("isGroup")) {
                mIsGroup = bundle.getBoolean("isGroup");
            }
        }

        etObject.setText(mIsGroup ? "商圈" : "消费者");
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The checks run in order, phone first, so a form missing both the phone and the pictures
        // only reports the phone.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showShort("请填写联系方式");
            return;
        }
        // A count of one item counts as no picture; two or more pass.
        if (imageAdapter.getItemCount() <= 1) {
            ToastUtils.showShort("请上传图片证据");
            return;
        }
        complaint();
    }

    /**
     * 获取OssToken并初始化Oss服务
     */
    private void getOssToken() {
        UploadImageApi api = new UploadImageApi(this, response -> {
            // Fresh credentials are used only if the key id, secret and bucket are all non-empty.
            // They are also saved so that initOssToken can fall back to them after a later failed
            // request. A response with any of these fields empty leaves mService unchanged.
            if (ApiHelper.filterError(response)) {
                ImageOssBean ossBean = JSONUtils.getObject(response.responseData, ImageOssBean.class);
                if (ossBean != null
                        && !TextUtils.isEmpty(ossBean.getAccessKeyId())
                        && !TextUtils.isEmpty(ossBean.getAccessKeySecret())
                        && !TextUtils.isEmpty(ossBean.getBucketName())) {
                    AppContext.getInstance().getAppPref().saveOssTokenBean(ossBean);
                    mService = initOSS(SystemApi.OSS_ENDPOINT, ossBean.getAccessKeyId(),
                            ossBean.getAccessKeySecret(), ossBean.getSecurityToken(), ossBean.getBucketName());
                }
            } else {
                //请求失败时取本地缓存的数据
                initOssToken();
            }
        });
        // Sends the request. Pictures chosen before the callback sets mService are dropped by the
        // null check in upLoadOssListImage.
        api.getOssToken();
    }

    /**
     * 初始化OSS
     * SDK初始化，带STS服务
     */
    public OssService initOSS(String endpoint, String accessKeyId, String accessKeySecret, String securityToken, String bucketName) {
        // STS credentials combine the key id, the secret and the security token. The token is
        // passed through without the emptiness check applied to the other fields.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Built on the application context taken from mContext rather than on this activity.
        OSSClient oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, bucketName);
    }

    /**
     * 初始化OssToken
     */
    private void initOssToken() {
        // Reads the credentials saved by getOssToken. If none are saved, or a required field is
        // empty, mService stays as it was.
        ImageOssBean ossBean = AppContext.getInstance().getAppPref().getOssTokenBean();
        if (ossBean != null &&
                !TextUtils.isEmpty(ossBean.getAccessKeyId()) &&
                !TextUtils.isEmpty(ossBean.getAccessKeySecret()) &&
                !TextUtils.isEmpty(ossBean.getBucketName())) {
            mService = initOSS(SystemApi.OSS_ENDPOINT, ossBean.getAccessKeyId(),
                    ossBean.getAccessKeySecret(), ossBean.getSecurityToken(), ossBean.getBucketName());
        }
    }

    /**
     * 投诉
     */
    private void complaint() {
        // With no uploaded paths, nothing is sent and the user gets no message.
        if (paths != null && paths.size() > 0) {
            String ids = "";
            for (String path : paths) {
                // Each path is added with a leading comma, which is stripped afterwards; for
                // example, paths a and b give ",a,b" and then "a,b".
                ids = ids + "," + path;
            }
            if (ids.startsWith(",")) {
                ids = ids.substring(1);
            }
            String complaintId = ids;
            // On success, the result screen opens and this one finishes, so back does not return
            // to the filled form. On error, nothing further happens here and the form stays open.
            new BusinessCircleApi(mContext, response -> {
                if (ApiHelper.filterError(response)) {
                    ComplaintResultActivity.start(ComplaintActivity.this);
                    finish();
                }
            }).complaint(mId, etPhone.getText().toString().trim(), mName, complaintId, etContent.getText().toString().trim(), mIsGroup ? "GROUP" : "USER_C");
        }
    }

    @Override
    public void onAddPicClick(int position) {
        // Camera and both storage permissions are requested together. RxPermissions emits true
        // only if all of them are granted.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Asks for at most the remaining slots; for example, with 3 pictures
                        // uploaded, up to 6 more can be picked.
                        PictureSelectorHelper.chooseImage(this, 9 - paths.size());
                    } else {
                        function.utils.ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's request code is handled here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> imagePaths = new ArrayList<>();
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    // Uploads the compressed copies rather than the original files.
                    imagePaths.add(selectList.get(i).getCompressPath());
                }
                btnOk.setSelected(!TextUtils.isEmpty(etPhone.getText().toString().trim()));
            }
            // Also called when nothing was selected, in which case it passes an empty list.
            upLoadOssListImage(imagePaths);
        }
    }

    /**
     * 通过阿里云OSS上传图片，失败时重新获取token
     */
    private void upLoadOssListImage(List<String> mList) {
        // Without credentials, the chosen pictures are discarded and no message is shown.
        if (mService == null) {
            return;
        }
        mService.ossUploadList(mList);
        // Both callbacks switch to the UI thread before touching paths, the adapter or a toast.
        mService.setUploadListListener(new OssService.UploadListListener() {
            @Override
            public void onSuccess(List<String> list) {
                runOnUiThread(() -> {
                    // Appends to the earlier uploads rather than replacing them, so several picks
                    // add up.
                    paths.addAll(list);
                    imageAdapter.refreshDataList(paths);
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    showToast("上传失败,请重试");
                    // A failed upload requests fresh credentials for the next attempt. The
                    // pictures that failed are not retried.
                    getOssToken();
                });
            }
        });
    }

}
