/*
 * Holds the app version record returned for an update check. Gson fills each public field from the
 * JSON key named in its @SerializedName annotation, so a field can be renamed freely, but changing
 * an annotation value breaks binding. versionCode is the only numeric field; isForce stays a
 * string.
 */
package com.cydenex.wanwujie.bport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppVersion implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("versionNumber")
    public String versionNumber;
    @SerializedName("versionDescription")
    public String versionDescription;
    @SerializedName("isForce")
    public String isForce;
    @SerializedName("url")
    public String url;
    @SerializedName("appleId")
    public String appleId;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("versionDescriptionList")
    public List<String> versionDescriptionList;
}
