// Stand-in for the maker's permission library (com.solnoto.library.permissionmanager): the
// headless fragment that asks for a Request's missing permissions and hands the answer back, then
// removes itself.
package com.solnoto.library.permissionmanager;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {

    static final String TAG = "com.solnoto.library.permissionmanager";

    PermissionManager.Request request;
    String[] missing;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                if (request != null) request.answered(results);
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (request == null) {
            // recreated after the activity was: the request and its listeners are gone
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (savedInstanceState == null) {
            launcher.launch(missing);
        }
    }
}
