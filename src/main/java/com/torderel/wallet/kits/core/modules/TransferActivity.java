/*
 * Short-lived activity that carries out a permission request or an activity-for-result launch for
 * some other activity and hands the outcome to a listener. Static helpers store the listener (and,
 * for results, a launcher) in static fields and then start this activity. onCreate runs any
 * pending launcher and, if a permission callback is stored, asks it for the permission list and
 * requests what is still denied. The result arrives in onActivityResult or
 * onRequestPermissionsResult, which clear the stored callback before calling it and then finish.
 * Because the state is static, only one request of each kind is held: a second call before the
 * first completes replaces the stored callback.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import app.imageutil.ActivityResultListener;

import com.torderel.wallet.kits.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransferActivity extends AppCompatActivity {

    /**
     * Set by requestPermission and read in onCreate; cleared just before it is invoked, so it
     * fires at most once per request.
     */
    private static ActivityResultListener.PermissionCallback permissionCallback;
    /**
     * Set together with pendingStarter by startActivityForResult; pendingStarter is used in
     * onCreate, resultCallback in onActivityResult.
     */
    private static ActivityResultListener resultCallback;
    private static ActivityResultListener.ActivityLauncher pendingStarter;

    private static String requestCodeKey = "request_code_key";
    private static String messageRationaleKey = "message_rationale_key";

    private int requestCode;
    private String rationaleMessage;
    private String[] deniedPermissions;

    /**
     * Request code used when the never-ask-again dialog opens the app's settings page; the result
     * goes to the activity passed to checkDeniedPermissionsNeverAskAgain, not to this one.
     */
    public static final int SETTINGS_REQ_CODE = 16061;

    /**
     * Only closes this activity; both arguments are unused and no callback is invoked here.
     */
    private synchronized void finishAfterDenial(int requestCode, String... deniedPermissions) {
        finish();
    }

    /**
     * Returns true if a settings dialog was shown or activity is null, and false otherwise.
     * showRationale becomes true when any denied permission has
     * shouldShowRequestPermissionRationale returning false. For example, if A returns true and B
     * returns false, the dialog is shown. An empty list gives false.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationaleMsg,
                                                              int rationaleConfirmText, int rationaleCancelText,
                                                              final DialogInterface.OnClickListener cancelListener,
                                                              List<String> deniedPermissions) {
        boolean showRationale = false;

        for (String permission : deniedPermissions) {
            showRationale |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }

        if (showRationale) {
            if (null == activity) {
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder
                    .setMessage(rationaleMsg)
                    .setPositiveButton(rationaleConfirmText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirm button opens this app's details page in system settings
                            // so the user can grant the permissions by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                        }
                    })
                    .setNegativeButton(rationaleCancelText, cancelListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Keeps, in input order, each permission not currently granted; an empty input yields an empty
     * array.
     */
    private static String[] filterDeniedPermissions(Activity activity, String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                deniedPermissionList.add(permission);
            }
        }
        return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
    }

    /**
     * The static field is cleared before the call, so a callback that starts a new request is not
     * wiped out afterwards; the activity finishes whether or not a callback was set.
     */
    private synchronized void notifyPermissionGranted(int requestCode) {
        if (permissionCallback != null) {
            ActivityResultListener.PermissionCallback callback = permissionCallback;
            permissionCallback = null;
            callback.onPermissionGranted(requestCode);
        }

        finish();
    }

    private void requestPermissionsWithRationale(String rationaleMsg,
                                                 int rationaleConfirmText,
                                                 int rationaleCancelText,
                                                 final int requestCode,
                                                 String... permissions) {
        // Stored in the field because onRequestPermissionsResult checks this same array again
        // later.
        deniedPermissions = filterDeniedPermissions(this, permissions);

        if (deniedPermissions.length == 0) {
            notifyPermissionGranted(requestCode);
            return;
        }

        boolean showRationale = false;

        for (String permission : deniedPermissions) {
            // Unlike checkDeniedPermissionsNeverAskAgain, this counts permissions for which the
            // rationale should be shown. If any of them needs one, the dialog comes first; its
            // confirm button asks for all denied permissions and its refuse button just finishes.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (showRationale) {
            new AlertDialog.Builder(this)
                    .setMessage(rationaleMsg)
                    .setPositiveButton(rationaleConfirmText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(TransferActivity.this, deniedPermissions, requestCode);
                        }
                    })
                    .setNegativeButton(rationaleCancelText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finishAfterDenial(requestCode, deniedPermissions);
                        }
                    })
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions, requestCode);
        }
    }

    /**
     * Also true when no permissions are passed, since nothing is left after filtering.
     */
    public static boolean isGrantedAllPermission(final Activity act, String... permissions) {
        return filterDeniedPermissions(act, permissions).length == 0;
    }

    /**
     * The callback must be stored before the launch, because onCreate reads it and gets the
     * permission list from initPermissions(). The request code and rationale travel as intent
     * extras.
     */
    public static synchronized void requestPermission(Activity activity, String rationaleMsg, int requestCode, ActivityResultListener.PermissionCallback permissionCallback) {
        TransferActivity.permissionCallback = permissionCallback;

        Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(requestCodeKey, requestCode);
        intent.putExtra(messageRationaleKey, rationaleMsg);
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class cls, ActivityResultListener callback, Bundle bundle) {
        // Reuses the caller's own intent object, so retargeting it changes the caller's intent and
        // its existing extras go along. The request code is fixed at 0.
        Intent intent = activity.getIntent();
        intent.setClass(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(activity, intent, 0, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCallback != null) {
            ActivityResultListener callback = resultCallback;
            resultCallback = null;
            callback.onActivityResult(requestCode, resultCode, data);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to -199 when the extra is absent, which is the case for launches made through
        // startActivityForResult, since they add no extras.
        requestCode = getIntent().getIntExtra(requestCodeKey, -199);
        rationaleMessage = getIntent().getStringExtra(messageRationaleKey);

        // Launching from this activity makes the launched screen's result come back to
        // onActivityResult here. The starter is cleared after use so a re-created activity does
        // not launch again.
        if (pendingStarter != null) {
            pendingStarter.startActivityForResult(this);
            pendingStarter = null;
        }

        // Runs in the same onCreate as the starter when both static fields are set.
        if (permissionCallback != null) {
            String[] permissions = permissionCallback.initPermissions();
            requestPermissionsWithRationale(rationaleMessage,
                    R.string.kits_confirm,
                    R.string.kits_refuse,
                    requestCode, permissions);
        }
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            ActivityResultListener.PermissionCallback callback = permissionCallback;
            permissionCallback = null;
            if (filterDeniedPermissions(this, deniedPermissions).length == 0) {
                callback.onPermissionGranted(requestCode);
            } else {
                callback.onPermissionDenied(requestCode, Arrays.asList(deniedPermissions));
            }

            finish();
        }
    }

    public static void startActivityForResult(final Activity activity, final Intent intent, final int requestCode, ActivityResultListener callback) {
        // Wraps the intent in a launcher that calls startActivityForResult on this activity, so
        // the result is routed back here.
        startActivityForResult(activity, new ActivityResultListener.ActivityLauncher() {
            @Override
            public void startActivityForResult(Activity calledActivity) {
                calledActivity.startActivityForResult(intent, requestCode);
            }
        }, callback);
    }

    public static void startActivityForResult(final Activity activity, ActivityResultListener.ActivityLauncher starter, ActivityResultListener callback) {
        // Both static fields must be set before the launch, because onCreate consumes them as soon
        // as this activity is created.
        resultCallback = callback;
        pendingStarter = starter;

        Intent intent = new Intent(activity, TransferActivity.class);
        activity.startActivity(intent);
    }
}
