/*
 * Deserialised employee list. Each ListBean holds one employee's avatar path, names and phone, all
 * as strings.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工列表（merchant-app/employee/employeeList）
 */
public class EmployeeManagerBean implements Serializable {

    public ArrayList<ListBean> list;

    public static class ListBean implements Serializable {

        public String headImgPath;//员工头像
        public String nickName;//员工昵称
        public String userName;//员工姓名
        public String phone;//员工手机号
    }
}
