// Stand-in for XXPermissions (com.hjq.permissions, 10.x-18.x): real runtime permission check and request.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String TAG = "XXPermissions";
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String p : mPermissions) {
            if (mContext != null && isGranted(mContext, p)) {
                granted.add(p);
            } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(p) || !(mContext instanceof FragmentActivity)) {
                // The install permission is a settings switch, not a runtime dialog: it stays denied
                // until the user allows installs for this app.
                denied.add(p);
            } else {
                ask.add(p);
            }
        }
        if (ask.isEmpty()) {
            report(callback, granted, denied, false);
            return;
        }
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        PermissionFragment f = new PermissionFragment();
        fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        f.ask(ask, results -> {
            boolean never = false;
            for (int i = 0; i < ask.size(); i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(ask.get(i));
                } else {
                    denied.add(ask.get(i));
                    never |= !f.shouldShowRequestPermissionRationale(ask.get(i));
                }
            }
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
            report(callback, granted, denied, never);
        });
    }

    private void report(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    interface Result {
        void onResult(int[] grantResults);
    }

    /** Headless fragment that asks the system once and hands the answer back. */
    public static class PermissionFragment extends Fragment {
        private Result mResult;

        void ask(List<String> permissions, Result result) {
            mResult = result;
            requestPermissions(permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Result result = mResult;
            mResult = null;
            if (result != null) result.onResult(grantResults);
        }
    }
}
