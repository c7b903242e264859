/*
 * Prepares area data for a three-level picker of province, city and district. Callers get a shared
 * instance from getInstance, pass a JSON array or a nested model list to initJsonData, then read
 * three parallel lists through the getters. parseData maps JSON arrays to beans with Gson.
 * listToTree links JSON objects into a tree by configurable id and parent-id keys.
 */
package function.widget.pickerview.utils;

import android.content.Context;

import com.google.gson.Gson;

import function.utils.JSONUtils;
import function.widget.pickerview.bean.AreaModel;
import function.widget.pickerview.bean.JsonDataBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionsPickerUtils {

    private final Context mContext;

    private static OptionsPickerUtils optionsPickerUtils;

    /**
     * The instance is created on the first call only. Later calls return it and ignore the context
     * they pass.
     */
    public static OptionsPickerUtils getInstance(Context mContext){
        if (optionsPickerUtils == null){
            optionsPickerUtils = new OptionsPickerUtils(mContext);
        }
        return optionsPickerUtils;
    }

    public OptionsPickerUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * These lists run in parallel: options2Items.get(i) holds the cities of options1Items.get(i),
     * and options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private  ArrayList<AreaModel> options1Items = new ArrayList<>();
    private  ArrayList<ArrayList<AreaModel>> options2Items = new ArrayList<>();
    private  ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<>();

    public ArrayList<AreaModel> getOption(){
        return options1Items;
    }

    public ArrayList<ArrayList<AreaModel>> getOptions2Items(){
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<AreaModel>>> getOptions3Items(){
        return options3Items;
    }

    /**
     * 转为树形列表
     * @param  options1Items 地址列表
     */
    @SuppressWarnings("unchecked")
    public void initJsonData(JSONArray options1Items) {
        // findChildren leaves children null for leaves; a root without children adds no cities.
        ArrayList<AreaModel> areaList = JSONUtils.getObjectList(options1Items, AreaModel.class);
        // The flat list is replaced by its roots (parent id 0), and each root carries its nested
        // children.
        areaList = AreaUtils.buildByRecursive(areaList);
        this.options1Items = areaList;
        // 城市与地区名称列表只在本地构建，不写入第二、三级选项
        for (int i = 0; i < areaList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市名称列表
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区名称列表

            for (int j=0;areaList.get(i).getChildren() != null && j<areaList.get(i).getChildren().size();j++){//遍历该省份的所有城市
                String cityName = areaList.get(i).getChildren().get(j).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区名称列表

                //如果无地区数据,添加空字符串
                if (areaList.get(i).getChildren().get(j).getChildren() == null || areaList.get(i).getChildren().get(j).getChildren().size() == 0){
                    // A city without districts still gets one entry, so its district column is
                    // never empty.
                    city_AreaList.add("");
                }else{
                    for (int k=0;k<areaList.get(i).getChildren().get(j).getChildren().size();k++){//该城市对应地区所有数据
                        city_AreaList.add(areaList.get(i).getChildren().get(j).getChildren().get(k).getName());
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
        }
    }

    /**
     * 不转树形列表
     * @param  options1Items 省
     */
    @SuppressWarnings("unchecked")
    public void initJsonData(ArrayList<AreaModel> options1Items) {
        // The provinces must already carry their cities and districts as children, and the list is
        // stored as given. New rows are appended to whatever the second- and third-level lists
        // already hold.
        this.options1Items = options1Items;
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<AreaModel> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaModel>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            AreaModel areaModel = options1Items.get(i);
            // A province without cities gets empty second- and third-level rows, so the nested
            // lists stay as long as options1Items.
            if (areaModel.getChildren() == null || areaModel.getChildren().size() == 0){
                this.options2Items.add(cityList);
                this.options3Items.add(province_AreaList);
                continue;
            }
            for (int j=0;j<areaModel.getChildren().size();j++){//遍历该省份的所有城市
                AreaModel cityName = areaModel.getChildren().get(j);
                if (cityName != null){
                    cityList.add(cityName);//添加城市
                }
                // A city whose children list is null or empty still adds an empty district list
                // here.
                ArrayList<AreaModel> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                if (cityName.getChildren() != null){
                    if (cityName.getChildren().size() > 0){
                        for (int k=0;k<cityName.getChildren().size();k++){//该城市对应地区所有数据
                            city_AreaList.add(cityName.getChildren().get(k));
                        }
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            this.options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            this.options3Items.add(province_AreaList);
        }
    }


    /**
     * Parses the text as a JSON array and converts each element through its JSON text. Any failure
     * prints the trace and returns the beans made before it. An element that is not an object also
     * ends parsing at that point.
     */
    public  ArrayList<JsonDataBean> parseData(String result) {//Gson 解析
        ArrayList<JsonDataBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonDataBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonDataBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * This overload does the same mapping for an array that is already parsed.
     */
    public  ArrayList<JsonDataBean> parseData(JSONArray result) {//Gson 解析
        ArrayList<JsonDataBean> detail = new ArrayList<>();
        try {
            Gson gson = new Gson();
            for (int i = 0; i < result.length(); i++) {
                JsonDataBean entity = gson.fromJson(result.optJSONObject(i).toString(), JsonDataBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 利用 map 转为树
     * @param  arrs  列表数据
     * @param  idKey   指定id的key
     * @param  parentIdKey   指定父id的key
     * @param  childKey   指定子列表的key
     * @return JSONArray 树形列表
     */
    public static JSONArray listToTree(JSONArray arrs, String idKey , String parentIdKey,String childKey){
        // A JSONObject serves as a map from each object's id, read as a string, to the object
        // itself.
        JSONArray tree = new JSONArray();
        JSONObject map = new JSONObject();
        try {
            // This first pass indexes every object, so a child can find a parent that appears
            // later in the array. With duplicate ids, the later object replaces the earlier one in
            // the index.
            for(int j=0 ;j<arrs.length();j++) {
                JSONObject className=(JSONObject)arrs.get(j);
                map.put(className.getString(idKey), className);
            }
            // This second pass edits the input objects in place by adding child arrays to them.
            // Because objects are shared, children attached after a parent is placed in the tree
            // still appear under it.
            for(int i=0 ;i<arrs.length();i++){
                JSONObject map_child=(JSONObject)arrs.get(i);
                // The parent id is matched as text, so a parent id of 5 finds an object whose id
                // key holds 5 or "5".
                JSONObject map_parent=map.optJSONObject(map_child.get(parentIdKey).toString());
                if(map_parent != null){
                    JSONArray arr ;
                    if(map_parent.opt(childKey)!=null){
                        arr=(JSONArray)map_parent.get(childKey);
                        arr.put(map_child);
                        map_parent.put(childKey,arr);
                    }else{
                        arr = new JSONArray();
                        arr.put(map_child);
                        map_parent.put(childKey,arr);
                    }
                }else { //没有父节点，就是顶级
                    // An object whose parent id matches no object in the list becomes a root. For
                    // example, a parent id of 0 does so when no object has id 0.
                    tree.put(map_child);
                }
            }
        } catch (JSONException e) {
            // A missing key or a non-object element stops the build and returns the roots placed
            // so far.
            e.printStackTrace();
        }
        return tree;
    }



}
