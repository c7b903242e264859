package com.wb.base.bean.result;

import java.util.List;

/**
 * A list answer of the network layer: the envelope {code, msg, data[]}. 200 is success, as in
 * RestApiCode.RestApi_OK.
 */
public class RSBaseList<T> {
    private int code;
    private String msg;
    private List<T> data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
