/*
 * A province with public fields: its name and its cities, each city holding its area names as
 * plain strings.
 */
package function.widget.pickerview.bean;

import java.util.List;

/**
 * 省市区json：省名和它的城市，每个城市带地区名列表
 */
public class JsonDataBean {

    public String name;
    public List<City> city;

    public static class City {
        public String name;
        public List<String> area;
    }
}
