/*
 * Runs the shop home screen. On each resume it fetches the account profile, caches it in app
 * preferences and fills the logo, name and rating views according to the account type. It also
 * builds two fixed icon grids whose taps route by label to other screens or to a brand-link check.
 * Tapping the logo opens a picture-or-camera dialog, and the picked image comes back through
 * onActivityResult. The image is uploaded with the OSS client held in mService, and the resulting
 * URL is sent to the server as the new store logo; mService stays null until a usable token
 * arrives.
 */
package com.cydenex.wanwujie.bport.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tamsiree.rxkit.view.RxToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wb.base.listener.OnChoosePicOrCameraListener;
import com.wb.base.view.dialog.ChoosePicOrCameraDialog;
import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.activity.AssociatedBrandActivity;
import com.cydenex.wanwujie.bport.activity.AssociatedBrandHaveActivity;
import com.cydenex.wanwujie.bport.activity.BusinessCircleGiftPacksActivity;
import com.cydenex.wanwujie.bport.activity.DynamicActivity;
import com.cydenex.wanwujie.bport.activity.StoreEmployeeListActivity;
import com.cydenex.wanwujie.bport.activity.StoreWorkTimeActivity;
import com.cydenex.wanwujie.bport.activity.WebViewActivity;
import com.cydenex.wanwujie.bport.activity.WebViewNoTitleBarActivity;
import com.cydenex.wanwujie.bport.api.BusinessCircleApi;
import com.cydenex.wanwujie.bport.api.SystemApi;
import com.cydenex.wanwujie.bport.api.UserApi;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.FunctionModel;
import com.cydenex.wanwujie.bport.bean.LinkBrandStatusBean;
import com.cydenex.wanwujie.bport.constant.ApiWebConstant;
import com.cydenex.wanwujie.bport.constant.H5Constant;
import com.cydenex.wanwujie.bport.http.ApiHelper;
import com.cydenex.wanwujie.bport.http.upload.ImageOssBean;
import com.cydenex.wanwujie.bport.http.upload.OssService;
import com.cydenex.wanwujie.bport.http.upload.UploadImageApi;
import com.cydenex.wanwujie.bport.utils.AnalysisUtil;
import com.cydenex.wanwujie.bport.viewholder.FunctionViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import function.adapter.BaseRecyclerViewAdapter;
import function.base.fragment.BaseFragment;
import function.help.PictureSelectorHelper;
import function.utils.DeviceUtils;
import function.utils.JSONUtils;
import function.utils.LogUtil;
import function.utils.ThreadUtils;
import function.utils.ToastUtils;
import function.utils.imageloader.ImageLoader;
import function.widget.decortion.GridSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeShopFragment extends BaseFragment {

    /**
     * Created on the first logo tap and reused afterwards; its listener routes to chooseImage or
     * openCamera.
     */
    private ChoosePicOrCameraDialog mChoosePicOrCameraDialog;
    /**
     * Upload client rebuilt by getOssToken or initOssToken; it is null until a token with key id,
     * secret and bucket has been obtained, and uploadOssImage does nothing while it is null.
     */
    private OssService mService;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.text_brand_name)
    TextView textBrandName;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_collect_num)
    TextView tv_collect_num;
    @BindView(R.id.img_logo)
    CircleImageView img_logo;

    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.recyclerview_tools)
    RecyclerView recyclerview_tools;

    /**
     * Builds both icon grids and starts the token request early, so an upload client may already
     * exist when the user first picks an image.
     */
    @Override
    protected void initData() {
        initFunction();
        initTools();
        getOssToken();
    }

    /**
     * The profile is refetched on every resume, so changes made on other screens show up when the
     * user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Requests the profile and, on a valid response, stores it in app preferences before touching
     * any view, so later reads of the cached bean (updateUserInfo, the store-dynamic tile) see the
     * latest data.
     */
    private void getUserInfo() {
        UserApi api = new UserApi(mContext, resp -> {
            if (ApiHelper.filterError(resp)) {
                BrandCheckStatuBean brandCheckStatuBean = JSONUtils.getObject(resp.responseData, BrandCheckStatuBean.class);
                if (brandCheckStatuBean != null) {
                    AppContext.getInstance().getAppPref().saveBrandCheckStatuBean(brandCheckStatuBean);
                    // COMPANY and BRAND accounts show the brand logo and name and save brandId as
                    // the user id; a STORE account below uses the store fields instead, and any
                    // other type only gets the inviter code and rating.
                    if (TextUtils.equals(brandCheckStatuBean.userType, "COMPANY") || TextUtils.equals(brandCheckStatuBean.userType, "BRAND")) {
                        if (!TextUtils.isEmpty(brandCheckStatuBean.brandId)) {
                            AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.brandId);
                        }

                        // The views are null-checked because the response can arrive after unbind
                        // has set these fields to null.
                        if (img_logo != null) {
                            ImageLoader.loadImage(getActivity(), img_logo, brandCheckStatuBean.brandLogo, R.drawable.default_nor_avatar_head);
                        }
                        // An empty name leaves the previous text in place rather than blanking it.
                        if (textBrandName != null && !TextUtils.isEmpty(brandCheckStatuBean.brandName)) {
                            textBrandName.setText(brandCheckStatuBean.brandName);
                        }
                    }

                    if (!TextUtils.isEmpty(brandCheckStatuBean.inviterCode)) {
                        AppContext.getInstance().getAppPref().saveInviterCode(brandCheckStatuBean.inviterCode);
                    }

                    // A STORE account is applied only when storeId is present; without it neither
                    // the user id nor the header views change.
                    if (TextUtils.equals(brandCheckStatuBean.userType, "STORE") && !TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                        AppContext.getInstance().getAppPref().saveUserId(brandCheckStatuBean.storeId);

                        if (img_logo != null) {
                            ImageLoader.loadImage(getActivity(), img_logo, brandCheckStatuBean.storeLogo, R.drawable.default_nor_avatar_head);
                        }
                        if (textBrandName != null && !TextUtils.isEmpty(brandCheckStatuBean.storeName)) {
                            textBrandName.setText(brandCheckStatuBean.storeName);
                        }
                    }
                    // The rating line is written for every account type, falling back to a dash
                    // placeholder when starCount is empty.
                    if (tv_star != null) {
                        if (!TextUtils.isEmpty(brandCheckStatuBean.starCount)) {
                            tv_star.setText(String.format("门店评分：%s", brandCheckStatuBean.starCount));
                        } else {
                            tv_star.setText("门店评分：--");
                        }
                    }
                }
            }
        });

        api.getUserInfo(false, false);
    }

    @Override
    protected void initView() {
        // Both grids use four columns with 5dp spacing converted to pixels for the current screen
        // density.
        functionList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        functionList.addItemDecoration(new GridSpaceItemDecoration(4, DeviceUtils.dp2px(getActivity(), 5), false));

        recyclerview_tools.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerview_tools.addItemDecoration(new GridSpaceItemDecoration(4, DeviceUtils.dp2px(getActivity(), 5), false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    /**
     * Only the logo is wired here; the binding class attaches this through a debouncing listener,
     * so rapid double taps produce one call.
     */
    @OnClick({R.id.img_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_logo:
                selectPicOrCamera();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picture-or-camera dialog at most once at a time: the early return when it is
     * already added or visible stops a second transaction from adding the same fragment.
     */
    private void selectPicOrCamera() {
        if (mChoosePicOrCameraDialog != null && (mChoosePicOrCameraDialog.isAdded() || mChoosePicOrCameraDialog.isVisible())) {
            return;
        }

        // Requesting a token here, before the user picks an image, means the upload normally runs
        // with credentials fetched moments earlier rather than those from fragment start.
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

        // Any leftover instance registered under the dialog tag is dismissed first, so the add
        // below does not collide with an existing entry.
        if (mChoosePicOrCameraDialog.isAdded() || getChildFragmentManager().findFragmentByTag(ChoosePicOrCameraDialog.TAG) != null) {
            mChoosePicOrCameraDialog.dismissAllowingStateLoss();
        }

        // commitNowAllowingStateLoss adds the dialog synchronously and does not throw if the host
        // state has already been saved.
        getChildFragmentManager().beginTransaction().add(mChoosePicOrCameraDialog, ChoosePicOrCameraDialog.TAG).commitNowAllowingStateLoss();
    }

    /**
     * Asks for camera and both storage permissions together; the subscriber gets one boolean that
     * is true only if all three are granted, and a refusal just shows a toast.
     */
    private void chooseImage() {
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // 用户已经同意了该权限
                        PictureSelectorHelper.chooseImageFragment(HomeShopFragment.this, true);
                    } else { // 用户拒绝了该权限
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });
    }

    /**
     * Same permission gate as chooseImage, but launches the camera instead of the gallery.
     */
    private void openCamera() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) { // 用户已经同意了该权限
                        PictureSelectorHelper.openCameraFragment(HomeShopFragment.this, true);
                    } else { // 用户拒绝了该权限
                        ToastUtils.show("未授权权限，部分功能不能使用");
                    }
                });


    }

    /**
     * Builds an OSS client from temporary STS credentials with 15 s connect and socket timeouts
     * (15 * 1000 ms), at most 5 parallel requests and 2 retries per failed request. It uses the
     * application context, so the client does not hold the fragment's activity. Library logging is
     * switched on each time a client is built.
     */
    public OssService initOSS(String endpoint, String ak, String akSecret, String
            token, String bucket) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ak, akSecret,
                token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(mContext.getApplicationContext(), endpoint,
                credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, bucket);
    }

    /**
     * Fetches fresh STS credentials. A response lacking key id, secret or bucket leaves mService
     * unchanged, while an API error falls back to the credentials cached by an earlier success.
     * The security token itself is not checked for emptiness.
     */
    private void getOssToken() {
        UploadImageApi api = new UploadImageApi(getActivity(), resp -> {
            if (ApiHelper.filterError(resp)) {
                ImageOssBean imageOssBean = JSONUtils.getObject(resp.responseData, ImageOssBean.class);
                if (imageOssBean != null && !TextUtils.isEmpty(imageOssBean.getAccessKeyId())
                    && !TextUtils.isEmpty(imageOssBean.getAccessKeySecret()) && !TextUtils.isEmpty(imageOssBean.getBucketName())) {
                    // Caching before building the client gives initOssToken something to use when
                    // a later request fails.
                    AppContext.getInstance().getAppPref().saveOssTokenBean(imageOssBean);
                    mService = initOSS(SystemApi.OSS_ENDPOINT,
                            imageOssBean.getAccessKeyId(), imageOssBean.getAccessKeySecret(), imageOssBean.getSecurityToken(),
                            imageOssBean.getBucketName());
                }
            } else {
                initOssToken();
            }
        });

        api.getOssToken();
    }

    /**
     * Fallback path that rebuilds the client from the last cached token. Incomplete cached fields
     * leave mService as it was without logging; only a missing bean is logged.
     */
    private void initOssToken() {
        ImageOssBean imageOssBean = AppContext.getInstance().getAppPref().getOssTokenBean();
        if (imageOssBean != null) {
            if (!TextUtils.isEmpty(imageOssBean.getAccessKeyId())
                    && !TextUtils.isEmpty(imageOssBean.getAccessKeySecret())
                    && !TextUtils.isEmpty(imageOssBean.getBucketName())) {
                mService = initOSS(SystemApi.OSS_ENDPOINT, imageOssBean.getAccessKeyId(),
                        imageOssBean.getAccessKeySecret(), imageOssBean.getSecurityToken(),
                        imageOssBean.getBucketName());
            }
        } else {
            LogUtil.d("getOssToken", "failure");
        }
    }

    /**
     * Uploads one local file; with no client yet the call is dropped, so the user sees neither a
     * new logo nor an error. Both callbacks switch to the UI thread before touching views or
     * showing toasts.
     */
    private void uploadOssImage(String imagePath) {
        if (mService != null) {
            mService.ossUploadSingle(imagePath, new OssService.UploadListener() {
                @Override
                public void onSuccess(String urlPath) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadImage(mContext, img_logo, urlPath, R.mipmap.icon_default_image);
                            // The logo is shown from the uploaded URL before the server update
                            // finishes, so the header changes even if modifyShopLogo later fails.
                            updateUserInfo(urlPath);
                        }
                    });

                }

                @Override
                public void onFailure() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast("上传失败,请重试");
                            // A failed upload triggers a new token request, so a retry by the user
                            // can use renewed credentials.
                            getOssToken();
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the uploaded URL as the store logo, using storeId from the profile cached by
     * getUserInfo; without a cached storeId nothing is sent. A valid response only shows a
     * pending-review toast.
     */
    private void updateUserInfo(String logo) {
        BusinessCircleApi api = new BusinessCircleApi(getActivity(), resp -> {
            if(ApiHelper.filterError(resp)){
                RxToast.showToast("审核中");
            }
        });
        BrandCheckStatuBean brandCheckStatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
        if (brandCheckStatuBean != null && !TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
            api.modifyShopLogo(brandCheckStatuBean.storeId, logo);
        }

    }

    /**
     * Fills the main grid with five tiles. Clicks are dispatched on each tile's label text, so a
     * label must match its case string exactly or the tap does nothing.
     */
    private void initFunction() {

        List<FunctionModel> list = new ArrayList<>();
        list.add(new FunctionModel(R.drawable.ic_goods_manager, "商品管理"));
        list.add(new FunctionModel(R.drawable.ic_dynamic, "门店动态"));
        list.add(new FunctionModel(R.drawable.ic_staff_management, "员工管理"));
        list.add(new FunctionModel(R.drawable.ic_open, "开业准备"));
        list.add(new FunctionModel(R.drawable.ic_associated_brand, "关联品牌"));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), list) {
            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int itemType, Object data, List payloads) {
                // The click listener is reattached on every bind, so a recycled holder always
                // routes by the label of the item it currently shows.
                FunctionModel functionModel = (FunctionModel) data;
                FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
                functionViewHolder.updateUI(getActivity(), functionModel);
                functionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (functionModel.getPickerViewText()) {
                            case "关联品牌":
                                linkBrandStatus();
                                break;
                            case "门店动态":
                                // Reports an analytics event, then opens the dynamics screen with
                                // storeId passed for both arguments; without a cached storeId the
                                // tap only reports the event.
                                AnalysisUtil.INSTANCE.reportData("content");
                                BrandCheckStatuBean brandCheckStatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
                                if (brandCheckStatuBean != null && !TextUtils.isEmpty(brandCheckStatuBean.getStoreId())) {
                                    DynamicActivity.startActivity(mContext, brandCheckStatuBean.getStoreId(), brandCheckStatuBean.getStoreId());
                                }

                                break;
                            case "资金中心":
                                WebViewNoTitleBarActivity.forward(HomeShopFragment.this.getContext(), ApiWebConstant.getUrl("bill"));
                                break;
                            case "邀请记录":
                                WebViewNoTitleBarActivity.forward(HomeShopFragment.this.getContext(), ApiWebConstant.getUrl("store-invite-record"));
                                break;
                            case "开业准备":
                                StoreWorkTimeActivity.startActivity(mContext);
                                break;
                            case "商品管理":
                                WebViewNoTitleBarActivity.forward(mContext, H5Constant.GOODS_MANAGER);
                                break;
                            case "员工管理":
                                StoreEmployeeListActivity.startActivity(mContext);
                                break;
                        }
                    }
                });
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FunctionViewHolder(inflateContentView(R.layout.item_function_layout));
            }
        };
        functionList.setAdapter(adapter);
    }

    /**
     * Asks the server whether a brand is linked. A non-empty brandCode opens the linked-brand
     * screen, while an empty code, missing data or an error response opens the screen for linking
     * a new brand.
     */
    private void linkBrandStatus() {
        BusinessCircleApi api = new BusinessCircleApi(mContext, resp -> {
            if (ApiHelper.filterError(resp)) {
                LinkBrandStatusBean linkBrandStatusBean = JSONUtils.getObject(resp.responseData, LinkBrandStatusBean.class);
                if (linkBrandStatusBean != null && !TextUtils.isEmpty(linkBrandStatusBean.brandCode)) {
                    AssociatedBrandHaveActivity.start(mContext);
                } else {
                    AssociatedBrandActivity.start(mContext);
                }
            } else {
                AssociatedBrandActivity.start(mContext);
            }
        });

        api.linkBrandStatus("", false);
    }

    /**
     * Second grid with a single tile, dispatched by label text in the same way as initFunction.
     */
    private void initTools() {
        List<FunctionModel> list = new ArrayList<>();
        list.add(new FunctionModel(R.drawable.ic_business_gift_packs, "商圈礼包"));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getActivity(), list) {
            @Override
            public void setUpData(RecyclerView.ViewHolder holder, int position, int itemType, Object data, List payloads) {
                FunctionModel functionModel = (FunctionModel) data;
                FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
                functionViewHolder.updateUI(getActivity(), functionModel);
                functionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (functionModel.getPickerViewText()) {
                            case "商圈礼包":
                                BusinessCircleGiftPacksActivity.start(getActivity());
                                break;
                            case "学习中心":
                                WebViewActivity.forward(getActivity(), "https://study-center.example/homepage");
                                break;
                        }
                    }
                });
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FunctionViewHolder(inflateContentView(R.layout.item_function_layout));
            }
        };
        recyclerview_tools.setAdapter(adapter);
    }

    /**
     * Handles only a successful picker result: the compressed path of the first selected media
     * item is uploaded and becomes the new logo. Other request codes and cancelled results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<File> files = new ArrayList<>();
            switch (requestCode) {
                // 选图/拍照返回
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    files.add(new File(images.get(0).getCompressPath()));
                    uploadOssImage(images.get(0).getCompressPath());
                    break;
            }
        }
    }
}
