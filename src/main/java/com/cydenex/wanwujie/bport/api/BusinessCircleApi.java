/*
 * Builds the JSON requests for the merchant app's endpoints for gifts, business circles, messages,
 * videos, comments, fans, employees, brand linking and account actions, and hands each one to the
 * inherited callApi together with the inherited callback. Most methods follow the same order:
 * create a BaseRestApi for a URL from SystemApi.getBaseUrl and store it in the shared baseRestApi
 * field, take the envelope from requestJson(), put a "data" object into it, store it with
 * setJsonObject, then call callApi. Three methods (getMessageUnreadNum, getUserInformation,
 * logoutAccount) set only the URL. Several methods read the cached BrandCheckStatuBean from
 * AppContext preferences to fill storeId or brandId rather than taking them as arguments. Every
 * method returns void, so results are left to callApi and the callback passed to it.
 */
package com.cydenex.wanwujie.bport.api;

import android.content.Context;
import android.text.TextUtils;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.http.BaseRequestApi;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.callback.ICallback1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method overwrites the inherited baseRestApi field, so an instance that issues
 * several requests leaves the field pointing at the last request built.
 */
public class BusinessCircleApi extends BaseRequestApi {

    public BusinessCircleApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    public BusinessCircleApi(AppContext appContext, ICallback1<BaseRestApi> callback) {
        super(appContext, callback);
    }

    /**
     * This form takes no callback argument. The methods below still pass the inherited callback
     * field to callApi, with whatever value BaseRequestApi leaves in it.
     */
    public BusinessCircleApi(Context context) {
        super(context);
    }

    /**
     * 礼品投放数量
     */
    public void getGiftNum() {
        // The body is {"data":{"storeId":id}} when the cached bean has a non-empty storeId. With
        // no bean, or an empty id, it is {"data":{}} and the request carries no store id.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/num"));

        JSONObject requestJson;
        // A JSONException from requestJson or put is only printed, and callApi below still runs.
        // If the failure happens before setJsonObject, the request goes out without this body.
        // Every method with a try block here handles errors the same way.
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // The bean is read when the method is called, not when the object is built, so each
            // request uses whatever the preferences hold at that moment.
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            // TextUtils.isEmpty is true for both null and "", so either value leaves the key out.
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("storeId", brandcheckstatuBean.storeId);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 选择商圈（未投放礼品）
     */
    public void getUnbindBusinessCircleList() {
        // This uses the same storeId-only body as getGiftNum; only the endpoint path differs.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/giftList/binding/off"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("storeId", brandcheckstatuBean.storeId);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 商圈运营（已投放礼品）
     */
    public void getBindBusinessCircleList() {
        // This uses the same storeId-only body as getGiftNum, sent to the "binding/on" list path
        // instead of "binding/off".
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/giftList/binding/on"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("storeId", brandcheckstatuBean.storeId);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 商圈运营（失效礼品）
     */
    public void getInvalidationCircleList() {
        // This uses the same storeId-only body as getGiftNum again; only the endpoint path
        // differs.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/giftList/lose"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("storeId", brandcheckstatuBean.storeId);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取礼品的投放商圈列表
     *
     * @param giftId 礼品id
     */
    public void getBusinessCircleList(String giftId) {
        // The method always asks for one fixed page, pageNum 1 with pageSize 100. A gift placed in
        // 150 circles therefore gets at most the first 100 in one call, and no other page is
        // requested.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/district/districtByGiftId"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so a null giftId
            // sends "data" without giftId.
            data.put("giftId", giftId);
            data.put("pageSize", 100);
            data.put("pageNum", 1);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取系统消息
     */
    public void getSystemMessage(int pageNum) {
        // pageNum is passed through unchecked and pageSize is fixed at 20. If pages count from 1,
        // as getBusinessCircleList assumes, pageNum 3 covers items 41 to 60.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/message/getSysMsg"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取主页关注收藏消息
     */
    public void getAttentionCollectMessage(int pageNum) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/message/getFollowCollectionMsg"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 评论回复
     */
    public void getCommentMessage(int pageNum, int dateNum, int starCount) {
        // dateNum and starCount go out as given, next to the same fixed page size of 20. No range
        // is enforced here.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/message/getCommentMsg"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("dateNum", dateNum);
            data.put("starCount", starCount);
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 创建礼品
     *
     * @param giftStoreId         门店id
     * @param giftName            礼品名称
     * @param giftDesc            礼品描述
     * @param giftPrice           兑赠价格
     * @param giftLimit           兑赠限制
     * @param giftLimitDesc       限制内容描述
     * @param giftFrequencyUnit   领取频率
     * @param giftFrequencyNum    领取数量限制
     * @param giftBeginTime       开始时间
     * @param giftEndTime         结束时间
     */
    public void createGift(String giftStoreId, String giftName, String giftDesc, String giftPrice,
                           String giftLimit, String giftLimitDesc, String giftFrequencyUnit,
                           String giftFrequencyNum, String giftBeginTime, String giftEndTime) {
        // All ten fields are strings, including price, frequency and the begin and end times, so
        // formatting is left to the caller. Any null argument drops its key. The only differences
        // from modifyGift are giftStoreId in place of giftId and the save path.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/save"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("giftStoreId", giftStoreId);
            data.put("giftName", giftName);
            data.put("giftDesc", giftDesc);
            data.put("giftPrice", giftPrice);
            data.put("giftLimit", giftLimit);
            data.put("giftLimitDesc", giftLimitDesc);
            data.put("giftFrequencyUnit", giftFrequencyUnit);
            data.put("giftFrequencyNum", giftFrequencyNum);
            data.put("giftBeginTime", giftBeginTime);
            data.put("giftEndTime", giftEndTime);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 编辑礼品
     *
     * @param giftId              礼品id
     * @param giftName            礼品名称
     * @param giftDesc            礼品描述
     * @param giftPrice           兑赠价格
     * @param giftLimit           兑赠限制
     * @param giftLimitDesc       限制内容描述
     * @param giftFrequencyUnit   领取频率
     * @param giftFrequencyNum    领取数量限制
     * @param giftBeginTime       开始时间
     * @param giftEndTime         结束时间
     */
    public void modifyGift(String giftId, String giftName, String giftDesc, String giftPrice,
                           String giftLimit, String giftLimitDesc, String giftFrequencyUnit,
                           String giftFrequencyNum, String giftBeginTime, String giftEndTime) {
        // The body has the same keys as createGift except that giftId names the gift being updated
        // in place of giftStoreId.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/gift/update"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("giftId", giftId);
            data.put("giftName", giftName);
            data.put("giftDesc", giftDesc);
            data.put("giftPrice", giftPrice);
            data.put("giftLimit", giftLimit);
            data.put("giftLimitDesc", giftLimitDesc);
            data.put("giftFrequencyUnit", giftFrequencyUnit);
            data.put("giftFrequencyNum", giftFrequencyNum);
            data.put("giftBeginTime", giftBeginTime);
            data.put("giftEndTime", giftEndTime);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取加入商圈，数量
     *
     * @param storeId 门店id
     */
    public void getJoinBusinessCircleList(String storeId) {
        // The store id comes from the argument here, not from the cached bean. A null argument
        // leaves data empty.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/district/join/List"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("storeId", storeId);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 已发布视频列表
     *
     * @param pageNum  第几页
     * @param sort     排序
     * @param isCircle 为 true 时不按门店/品牌筛选
     */
    public void getPublishVideoList(int pageNum, String sort, boolean isCircle) {
        // The body holds the optional filter keys, an optional sort, and fixed paging of pageSize
        // 20 with the given pageNum.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/video/myVideoList"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            if (!isCircle) {
                BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
                // Company users are filtered by brandId and all others by storeId. At most one of
                // the two keys is added, and neither is added when the bean or the chosen id is
                // missing.
                if (AppContext.getInstance().getAppPref().currentUserTypeIsCompany()) {
                    //品牌
                    if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.brandId)) {
                        data.put("brandId", brandcheckstatuBean.brandId);
                    }
                } else {
                    if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                        data.put("storeId", brandcheckstatuBean.storeId);
                    }
                }
            }
            // An empty or null sort is left out rather than sent as an empty value.
            if (!TextUtils.isEmpty(sort)) {
                data.put("sort", sort);
            }
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 删除视频
     *
     * @param dynamicId 视频id
     */
    public void deleteVideo(String dynamicId) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/video/deleteDynamic"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // A null dynamicId sends an empty data object.
            data.put("dynamicId", dynamicId);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 消息未读数
     */
    public void getMessageUnreadNum(boolean isProgressShow) {
        // No body is built. The boolean is forwarded unchanged to the three-argument callApi
        // overload.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/message/getMsgReadNumByUser"));

        callApi(isProgressShow, baseRestApi, callback);
    }

    /**
     * 发布视频
     *
     * @param cover 视频封面连接
     * @param playUrl 视频播放连接
     * @param content 发布的动态内容
     * @param widthCover 视频封面宽
     * @param heightCover 视频封面高
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void publishVideo(String cover, String playUrl, String content, double widthCover, double heightCover, String longitude, String latitude) {
        // The body pairs an owner id with userType: brandId and "2" for company users, storeId and
        // "3" otherwise. These are followed by the media and location fields.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/video/publishVideo"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (AppContext.getInstance().getAppPref().currentUserTypeIsCompany()) {
                if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.brandId)) {
                    data.put("brandId", brandcheckstatuBean.brandId);
                }
                // userType is set even when the id above was skipped, so a company user with no
                // cached brandId still sends "2".
                data.put("userType", "2");
            } else {
                if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                    data.put("storeId", brandcheckstatuBean.storeId);
                }
                data.put("userType", "3");
            }
            data.put("cover", cover);
            data.put("playUrl", playUrl);
            data.put("content", content);
            // The cover width and height go in as JSON numbers. A NaN or infinite value makes put
            // throw JSONException, so setJsonObject is skipped and the request goes out without
            // this body.
            data.put("widthCover", widthCover);
            data.put("heightCover", heightCover);
            // Longitude and latitude are sent as strings, exactly as the caller formatted them.
            data.put("longitude", longitude);
            data.put("latitude", latitude);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 新增评论
     *
     * @param bizId 视频id
     * @param appraiseId 评论id
     * @param content 评论内容
     * @param messageId 消息id
     * @param merchantFlag 是否本商户发布
     */
    public void addCommentReplay(String bizId, String appraiseId, String content, String messageId, int merchantFlag) {
        // merchantFlag is sent as a JSON number. The four string fields go in as given, and any
        // that are null drop out of data.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/appraise/publishedComment"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("bizId", bizId);
            data.put("appraiseId", appraiseId);
            data.put("content", content);
            data.put("messageId", messageId);
            data.put("merchantFlag", merchantFlag);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 粉丝列表
     *
     * @param pageNum 第几页
     */
    public void getFansList(int pageNum) {
        // This uses the same paging body as getSystemMessage, with fixed pageSize 20 and the
        // caller's pageNum and no other filter.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/follow/listFollowerPage"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取点赞列表
     *
     * @param pageNum 第几页
     */
    public void getPriseList(int pageNum) {
        // The paging body is the same again: fixed pageSize 20 and the given pageNum.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/praise/listPraisePage"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 我的信息
     */
    public void getUserInformation(boolean isCache) {
        // Only the URL is set. isCache is forwarded as the boolean argument of the three-argument
        // callApi overload.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/myInformation"));

        callApi(isCache, baseRestApi, callback);
    }

    /**
     * 用户信息编辑
     *
     * @param headImgPath 头像
     * @param nickName 昵称
     */
    public void modifyUserInfo(String headImgPath, String nickName) {
        // This is a partial update in which each field is added only when non-empty. With both
        // arguments empty the body is {"data":{}}, and nothing to change is sent.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/updateUser"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(headImgPath)) {
                data.put("headImgPath", headImgPath);
            }
            if (!TextUtils.isEmpty(nickName)) {
                data.put("nickName", nickName);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 门店logo编辑
     *
     * @param storeId 门店id
     * @param storeLogo logo路径
     */
    public void modifyShopLogo(String storeId, String storeLogo) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/updateStore"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // The store id travels under the key "id", not "storeId".
            data.put("id", storeId);
            data.put("storeLogo", storeLogo);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 员工列表
     *
     * @param pageNum 第几页
     */
    public void getEmployeeList(int pageNum) {
        // The single key "id" carries either the brandId or the storeId, and merchantType says
        // which one it is. For example, a company user with cached brandId b1 sends
        // {"id":"b1","merchantType":"BRAND","pageSize":20,"pageNum":n}.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/employee/employeeList"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (AppContext.getInstance().getAppPref().currentUserTypeIsCompany()) {
                if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.brandId)) {
                    data.put("id", brandcheckstatuBean.brandId);
                }
                // merchantType is set even if no id was found, so the type is always present.
                data.put("merchantType", "BRAND");
            } else {
                if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                    data.put("id", brandcheckstatuBean.storeId);
                }
                data.put("merchantType", "STORE");
            }
            data.put("pageSize", 20);
            data.put("pageNum", pageNum);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 注销登录
     */
    public void logoutAccount() {
        // The request has no body, only the URL.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/logoutAccount"));

        callApi(baseRestApi, callback);
    }

    /**
     * 关联品牌状态获取
     *
     * @param brandCode 获取品牌编号
     */
    public void linkBrandStatus(String brandCode, boolean isProcess) {
        // The store id comes from the cached bean under "id", and brandCode is added only when
        // non-empty. isProcess is forwarded to the three-argument callApi overload.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/linkBrandStatus"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("id", brandcheckstatuBean.storeId);
            }

            if (!TextUtils.isEmpty(brandCode)) {
                data.put("brandCode", brandCode);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(isProcess, baseRestApi, callback);
    }

    /**
     * 品牌申请
     *
     * @param brandCode 品牌编号
     * @param storeType 门店类型
     */
    public void linkBrand(String brandCode, String storeType) {
        // This builds the same body as linkBrandStatus plus an optional storeType. Each of the
        // three keys is present only when its value is non-empty.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/linkBrand"));

        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            BrandCheckStatuBean brandcheckstatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            if (brandcheckstatuBean != null && !TextUtils.isEmpty(brandcheckstatuBean.storeId)) {
                data.put("id", brandcheckstatuBean.storeId);
            }
            if (!TextUtils.isEmpty(brandCode)) {
                data.put("brandCode", brandCode);
            }
            if (!TextUtils.isEmpty(storeType)) {
                data.put("storeType", storeType);
            }
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 获取验证码
     *
     * @param phone        手机号
     */
    public void getVerifyCode(String phone) {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/user/sendSms"));
        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // The phone number is sent exactly as given, without any format check here.
            data.put("phone", phone);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 分享的内容(数据实体)
     */
    public void getShareInfo() {
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/share/get/share"));
        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            // shareType is a fixed constant, so this request takes no input from the caller.
            data.put("shareType", "B_SHARE_DISTRICT");
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }

    /**
     * 投诉保存
     *
     * @param bizId 店铺
     * @param phone 手机号
     * @param sueName 投诉人昵称
     * @param evidenceImage 证据图片
     * @param content 投诉内容
     * @param sueType 投诉类型
     */
    public void complaint(String bizId, String phone, String sueName, String evidenceImage, String content, String sueType) {
        // The six fields are sent as given. Null arguments drop their keys, but empty strings are
        // still sent.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/complaint/save"));
        JSONObject requestJson;
        try {
            requestJson = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("bizId", bizId);
            data.put("phone", phone);
            data.put("sueName", sueName);
            data.put("evidenceImage", evidenceImage);
            data.put("content", content);
            data.put("sueType", sueType);
            requestJson.put("data", data);
            baseRestApi.setJsonObject(requestJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi(baseRestApi, callback);
    }
}
