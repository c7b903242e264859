/*
 * Two address-edit modes, each holding an int code: 1 and 2.
 */
package com.wb.base.enums;

public enum EditAddressType {
    ADDADDRESS(1),//添加地址
    EDITADDRESS(2);//修改地址
    private int code;

    private EditAddressType(int code) {
        this.code = code;
    }
}
