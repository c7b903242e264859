/*
 * Carries a single event message: an integer code saying which event occurred, paired with an
 * untyped payload that receivers cast back according to that code.
 */
package com.cydenex.wanwujie.bport.event;

/**
 * 功能： 事件消息EventModel
 */
public class EventModel {
    public static final int TYPE_EVENT_SHOP_EMPLOYEE_ADD = 1;
    public static final int TYPE_EVENT_GOOD_ADD_BACK_H5_REFRESH = 5;
    public static final int TYPE_EVENT_EVALUATION_LIST_REPLY_REFRESH = 8;
    /**
     * Receivers compare this against the TYPE_EVENT_ constants; both fields stay mutable through
     * the setters.
     */
    private int eventPoint;
    private Object object;

    public EventModel(int eventPoint, Object object) {
        this.eventPoint = eventPoint;
        this.object = object;
    }

    public int getEventPoint() {
        return eventPoint;
    }

    public void setEventPoint(int eventPoint) {
        this.eventPoint = eventPoint;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
