/*
 * Callback contracts for activity results and runtime permissions. Both listener methods default
 * to doing nothing, so implementers override only the events they need.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

public interface ActivityResultListener {

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void release() {
    }

    interface ActivityLauncher {
        void startActivityForResult(Activity activity);
    }


    interface PermissionCallback{

        String[] initPermissions();

        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode, List<String> perms);

    }
}
