/*
 * Checks and requests runtime permissions for an Activity or a framework Fragment through the
 * support compat helpers. The check overloads only read the grant state, and the request overloads
 * start the system prompt, whose result returns to the caller's permission callback with the given
 * request code.
 */
package sge.aladdin.cmms.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.FragmentCompat;

public class PermissionUtils {

  /**
   * A call with a single permission string binds to this overload rather than the varargs one.
   */
  public static boolean hasPermission(Activity context, String permission) {
    return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns false at the first permission not granted. With no permissions passed, the loop never
   * runs and the result is true.
   */
  public static boolean hasPermission(Activity context, String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static void requestPermission(Activity context, int requestCode, String... permissions) {
    ActivityCompat.requestPermissions(context, permissions, requestCode);
  }

  /**
   * Takes the framework Fragment, not the androidx one, so the result arrives in that fragment's
   * callback.
   */
  public static void requestPermission(Fragment fragment, int requestCode, String... permissions) {
    FragmentCompat.requestPermissions(fragment, permissions, requestCode);
  }
}
