/*
 * Calls the store business-hours endpoints to fetch, save and delete hours. Each method builds a
 * new BaseRestApi into the inherited baseRestApi field, replacing the previous one. It then places
 * a "data" object inside the base request JSON and passes the request to callApi with the
 * constructor's callback. JSON errors are printed and the call is still made.
 */
package com.cydenex.wanwujie.bport.api;

import android.content.Context;
import android.text.TextUtils;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.bean.BrandCheckStatuBean;
import com.cydenex.wanwujie.bport.bean.WorkTimeModel;
import com.cydenex.wanwujie.bport.http.BaseRequestApi;
import com.cydenex.wanwujie.bport.http.BaseRestApi;

import function.callback.ICallback1;
import function.utils.json.GsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandGoodsApi extends BaseRequestApi {

    public BrandGoodsApi(Context activity) {
        super(activity);
    }

    public BrandGoodsApi(Context context, ICallback1<BaseRestApi> callback) {
        super(context, callback);
    }

    /**
     * 查询营业时间列表
     */
    public void searchStoreHourList(String storeId) {
        // Fetches the hours of one store, sending storeId in "data".
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/getBusinessHours"));

        try {
            JSONObject jsonObject = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("storeId", storeId);
            jsonObject.put("data", data);

            baseRestApi.setMock(false, "store_worktime_list.json");
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    /**
     * 保存或者更新
     */
    public void saveStoreHourList(String storeId, List<WorkTimeModel.BusinessHoursBean> workHourList) {
        // Saves the full list of hours together with the storeId in one request.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/saveBusinessHours"));

        try {
            JSONObject jsonObject = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("storeId", storeId);
            data.put("businessHours", requestJsonArrayWorkTime(workHourList));
            jsonObject.put("data", data);

            baseRestApi.setMock(false, "store_worktime_list.json");
            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }

    /**
     * Serialises each bean to a Gson string and parses it back into a JSONObject so it nests as an
     * object, not a string; 3 beans give a 3-element array.
     */
    private JSONArray requestJsonArrayWorkTime(List<WorkTimeModel.BusinessHoursBean> workHourList) {
        JSONArray jsonArray = new JSONArray();
        // A null list is sent as an empty array, not omitted.
        if (null == workHourList) {
            return jsonArray;
        }

        try {
            for (WorkTimeModel.BusinessHoursBean bean : workHourList) {
                String json = GsonUtils.toJson(bean);
                JSONObject jsonObject = new JSONObject(json);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 删除
     */
    public void deleteWorkTime(String id) {
        // Deletes one business-hours entry by its id.
        baseRestApi = new BaseRestApi(SystemApi.getBaseUrl("merchant-app/store/deleteBusinessHours"));

        try {
            JSONObject jsonObject = baseRestApi.requestJson();
            JSONObject data = new JSONObject();
            data.put("id", id);
            BrandCheckStatuBean brandCheckStatuBean = AppContext.getInstance().getAppPref().getBrandcheckstatuBean();
            // storeId is added only for non-company users whose saved check-status bean has a
            // non-empty storeId; otherwise the body carries just the id.
            if (!AppContext.getInstance().getAppPref().currentUserTypeIsCompany() && brandCheckStatuBean != null && !TextUtils.isEmpty(brandCheckStatuBean.storeId)) {
                data.put("storeId", brandCheckStatuBean.storeId);
            }

            jsonObject.put("data", data);

            baseRestApi.setJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(baseRestApi, callback);
    }
}
