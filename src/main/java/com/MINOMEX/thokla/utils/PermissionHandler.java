/*
 * Checks whether the activity holds both storage permissions and, on API 23 and above, requests
 * the missing ones in a single call. It returns true only when nothing had to be requested; the
 * user's answer arrives later in the activity's permission callback, tagged with
 * MULTIPLE_PERMISSIONS.
 */
package com.MINOMEX.thokla.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionHandler {

    public final static int MULTIPLE_PERMISSIONS = 10;

    String[] permissions = new String[]{
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE};


    public boolean checkPermissions(Activity activity) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();

        // Below API 23 these permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String p : permissions) {
                result = ContextCompat.checkSelfPermission(activity, p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        MULTIPLE_PERMISSIONS);
                // false means the dialog was shown, not that the user refused; the caller must
                // wait for the result callback.
                return false;
            }
        }
        return true;
    }
}
