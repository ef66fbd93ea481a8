/*
 * Base fragment that stores its subclass's simple name as TAG and hands permission results to
 * EasyPermissions. EasyPermissions then calls this fragment's granted and denied callbacks, which
 * are empty here for subclasses to override.
 */
package com.torderel.openmerchantsdk.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 各个Fragment的基类
 */

public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks{

    protected String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG stays null until onCreate runs.
        TAG = getClass().getSimpleName();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
