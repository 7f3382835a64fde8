package com.my2.sdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the dangerous permissions the manifest requests. The answer reaches
 * MYSDK.onPermissionResult through the activity's onRequestPermissionsResult.
 */
public class PermissionContact {
    public static final int REQUEST_CODE_PERMISSION = 1001;

    private static PermissionContact instance;

    private PermissionContact() {
    }

    public static PermissionContact getInstance() {
        if (instance == null) {
            instance = new PermissionContact();
        }
        return instance;
    }

    /**
     * True when every dangerous permission in the manifest is held. Otherwise asks for the missing
     * ones and returns false.
     */
    public boolean applyPermission(Activity activity) {
        // 6.0以下安装时即已授予
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PackageManager pm = activity.getPackageManager();
        String[] requested;
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
        if (requested == null) {
            return true;
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : requested) {
            if (isDangerous(pm, permission)
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        return false;
    }

    /**
     * A permission the system does not know is not dangerous.
     */
    private boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
