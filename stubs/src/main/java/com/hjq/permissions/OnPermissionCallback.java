// Stand-in for XXPermissions' (com.hjq.permissions, 10.x-18.x) permission result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when a permission is denied for good (the system no longer asks) */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
