package pub.devrel.easypermissions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The app's own Application class is not in the build yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyPermissionsTest {

    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    static class Receiver implements EasyPermissions.PermissionCallbacks {
        final List<String> calls = new ArrayList<>();

        @AfterPermissionGranted(123)
        private void openCamera() {
            calls.add("openCamera");
        }

        @AfterPermissionGranted(124)
        void otherRequest() {
            calls.add("otherRequest");
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            calls.add("granted " + requestCode + " " + perms.size());
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            calls.add("denied " + requestCode + " " + perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    @Test
    public void aFullGrantRunsTheAnnotatedMethodOfThatRequestCode() {
        Receiver receiver = new Receiver();
        EasyPermissions.onRequestPermissionsResult(123, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}, receiver);

        assertEquals("[granted 123 2, openCamera]", receiver.calls.toString());
    }

    @Test
    public void aDenialIsReportedAndTheAnnotatedMethodDoesNotRun() {
        Receiver receiver = new Receiver();
        EasyPermissions.onRequestPermissionsResult(123, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, receiver);

        assertEquals("[granted 123 1, denied 123 [" + Manifest.permission.READ_EXTERNAL_STORAGE + "]]",
                receiver.calls.toString());
    }
}
