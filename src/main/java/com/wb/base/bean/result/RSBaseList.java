package com.wb.base.bean.result;

import com.cydenex.wanwujie.bport.http.RestApiCode;

import java.util.List;

/**
 * A list answer of the network layer: the envelope {code, msg, data[]}. Success is
 * RestApiCode.RestApi_OK.
 */
public class RSBaseList<T> {
    private int code;
    private String msg;
    private List<T> data;

    public boolean isSuccess() {
        return code == RestApiCode.RestApi_OK.code;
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
