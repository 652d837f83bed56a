// Stand-in for the maker's permission library (com.solnoto.library.permissionmanager): checks
// runtime permissions and asks for the missing ones. The answer comes back through a headless
// fragment added to the activity, which calls the granted listener when all are held and the
// refused listener with those refused otherwise. Outside a FragmentActivity the request is made
// through ActivityCompat and the answer goes to the activity itself.
package com.solnoto.library.permissionmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionManager {

    private static final int REQUEST_CODE = 4410;

    private PermissionManager() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static class Request {

        final String[] permissions;
        PermissionsGrantedListener grantedListener;
        PermissionsRefusedListener refusedListener;

        public Request(String... permissions) {
            this.permissions = permissions;
        }

        public Request whenPermissionsGranted(PermissionsGrantedListener listener) {
            grantedListener = listener;
            return this;
        }

        public Request whenPermissionsRefused(PermissionsRefusedListener listener) {
            refusedListener = listener;
            return this;
        }

        /** Reports at once when every permission is held, else asks the user for the missing ones. */
        public void execute(Activity activity) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!checkPermission(activity, permission)) missing.add(permission);
            }
            if (missing.isEmpty()) {
                if (grantedListener != null) grantedListener.onPermissionsGranted(permissions);
            } else if (activity instanceof FragmentActivity) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.request = this;
                fragment.missing = missing.toArray(new String[0]);
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        /** Called with the user's answers for the missing permissions. */
        void answered(Map<String, Boolean> results) {
            List<String> refused = new ArrayList<>();
            for (Map.Entry<String, Boolean> result : results.entrySet()) {
                if (!Boolean.TRUE.equals(result.getValue())) refused.add(result.getKey());
            }
            if (refused.isEmpty()) {
                if (grantedListener != null) grantedListener.onPermissionsGranted(permissions);
            } else if (refusedListener != null) {
                refusedListener.onPermissionsRefused(refused.toArray(new String[0]));
            }
        }
    }
}
