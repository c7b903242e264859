// Stand-in for Tencent IM SDK's (com.tencent.imsdk.v2) V2TIMManager: the chat service can't be reached here, so
// sign-in and group creation are kept in memory; callbacks come on the main looper as the SDK's do.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Set<String> mGroups = new HashSet<>();
    private volatile String mLoginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Signs in when both the user id and its signature are given. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            mMain.post(() -> callback.onError(6017, "userID or userSig is empty"));
            return;
        }
        mLoginUser = userID;
        mMain.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        mLoginUser = null;
        mMain.post(callback::onSuccess);
    }

    /** Creates the group as the signed-in user and returns its id; an id already taken is refused. */
    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (mLoginUser == null) {
            mMain.post(() -> callback.onError(6014, "not logged in"));
        } else if (!mGroups.add(groupID)) {
            mMain.post(() -> callback.onError(10025, "group id has been used"));
        } else {
            mMain.post(() -> callback.onSuccess(groupID));
        }
    }
}
