/*
 * Carries the temporary OSS credentials and bucket name that UploadImageApi.getOssToken hands back
 * as its response data; the class has only getters, so nothing shown here sets the fields.
 */
package com.cydenex.wanwujie.bport.http.upload;

import java.io.Serializable;

/**
 * 阿里云OSS临时授权(STS)
 */
public class ImageOssBean implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }
}
