package com.cydenex.wanwujie.bport.http;

/**
 * Result codes of the server's "code" field, plus the client-side codes for local errors, which
 * are numbered down from -1 so they never meet a server code.
 */
public enum RestApiCode {
    RestApi_OK(200),
    RestApi_InvalidToken_local(401),
    RestApi_UnLiveCode(403),
    RestApi_USER_NOT_EXIT(1001),
    RestApi_USER_NOT_EXIT_(1002),
    RestApi_Internal_UnsupportedEncodingException,
    RestApi_Internal_JSONException,
    RestApi_Internal_UnknownHostException;

    public final int code;

    RestApiCode(int code) {
        this.code = code;
        EnumsRestApiCode._enumArray.add(this);
    }

    RestApiCode() {
        this(--EnumsRestApiCode.baseCode);
    }

    /**
     * Returns null for a code the app does not know, which the callers treat as a failure.
     */
    public static RestApiCode createCode(int code) {
        for (RestApiCode restApiCode : EnumsRestApiCode._enumArray) {
            if (restApiCode.code == code) {
                return restApiCode;
            }
        }
        return null;
    }
}
