/*
 * One node of an area tree, holding an id, a parent id, a name and child areas. Only children has
 * a setter, so the other fields must be filled from outside this class. getChildren stays null
 * until setChildren is called.
 */
package function.widget.pickerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区：id、上级id（省为0）、名称和下级地区
 */
public class AreaModel {

    private int id;
    private int parent_id;
    private String name;
    private List<AreaModel> children;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null until children are attached.
     */
    public List<AreaModel> getChildren() {
        return children;
    }

    /**
     * It takes an ArrayList, although the getter returns it as a List.
     */
    public void setChildren(ArrayList<AreaModel> children) {
        this.children = children;
    }
}
