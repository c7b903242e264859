/*
 * Turns a flat list of areas linked by parent ids into a tree. buildByRecursive takes each entry
 * whose parent id is 0 as a root and passes it to findChildren, which scans the whole list for
 * entries naming it as parent and recurses into each one.
 */
package function.widget.pickerview.utils;

import function.widget.pickerview.bean.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class AreaUtils {

    /**
     * 递归转树形列表
     * @param areaList 地址列表
     * @return ArrayList<AreaModel>
     */
    public static ArrayList<AreaModel> buildByRecursive(ArrayList<AreaModel> areaList) {
        ArrayList<AreaModel> trees = new ArrayList<>();
        for (AreaModel areaModel : areaList) {
            if (areaModel.getParent_id() == 0) {
                trees.add(findChildren(areaModel,areaList));
            }
        }
        return trees;
    }

    /**
     * 普通列表转树形
     * @param areaModel 父Bean
     * @param areaList 地址列表
     * @return AreaModel
     */
    public static AreaModel findChildren(AreaModel areaModel, List<AreaModel> areaList) {
        for (AreaModel it : areaList) {
            // Children are the same objects as in the list and are attached in list order. Each
            // call rescans the full list, so a tree of n nodes costs about n full scans.
            if (areaModel.getId() == it.getParent_id()) {
                if (areaModel.getChildren() == null) {
                    areaModel.setChildren(new ArrayList<AreaModel>());
                }
                areaModel.getChildren().add(findChildren(it,areaList));
            }
        }
        return areaModel;
    }
}
