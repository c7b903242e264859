/*
 * Holds the tokens returned by login, with the token lifetime kept as a string.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public String expiredTime; // token有效时长
    public String refreshToken; // 会员token
    public String token; // token

}
