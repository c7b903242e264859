/*
 * Holds a store id and its list of business-hour ranges behind getters and setters. Each range is
 * a start string and an end string with an optional id.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.List;

public class WorkTimeModel implements Serializable {

    private String storeId;
    private List<BusinessHoursBean> businessHours;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this model. It is null
     * until setBusinessHours is called.
     */
    public List<BusinessHoursBean> getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(List<BusinessHoursBean> businessHours) {
        this.businessHours = businessHours;
    }

    /**
     * Declares only a two-argument constructor, so Java provides no no-argument one. Creating a
     * range in code always needs a start and an end, while id stays null until setId is called.
     */
    public static class BusinessHoursBean implements Serializable {

        private String id;
        private String startBusinessHours;
        private String endBusinessHours;

        public BusinessHoursBean(String startBusinessHours, String endBusinessHours) {
            this.startBusinessHours = startBusinessHours;
            this.endBusinessHours = endBusinessHours;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartBusinessHours() {
            return startBusinessHours;
        }

        public void setStartBusinessHours(String startBusinessHours) {
            this.startBusinessHours = startBusinessHours;
        }

        public String getEndBusinessHours() {
            return endBusinessHours;
        }

        public void setEndBusinessHours(String endBusinessHours) {
            this.endBusinessHours = endBusinessHours;
        }
    }
}
