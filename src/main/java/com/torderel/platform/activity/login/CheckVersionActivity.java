/*
 * Runs a start screen that requires a one-time privacy consent and phone-state and storage
 * permissions, then opens the login screen after a delay. Consent is saved in app preferences as
 * "1"; until then the dialog appears on every launch, and cancelling exits the app. Once both
 * permissions are held, it records device identifiers, starts a card-bin update fetch and
 * schedules the redirect. A denial shows a toast and closes the screen. Notification extras from
 * the launching intent are copied into preferences.
 */
package com.torderel.platform.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.ui.PrivacyDialog;

import app.market.ActivityManager2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import util.DeviceUtils;
import app.util.AppPreferences;

import app.cardbin.CardBinHelper2;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.session.DeviceInfoManager;

public class CheckVersionActivity extends BaseActivity {
	public static final String UPDATE_SAVENAME = "platfrom.apk";
	SimpleDraweeView avatar;

	private static void onAvatarClick(View view) {
	}

	SharedPreferences preferences = null;

	/**
	 * The lint warning is suppressed because this is reached only from requestDevicePermission
	 * after READ_PHONE_STATE is confirmed, which the subscriber id needs.
	 */
	@SuppressLint("MissingPermission")
	private void uploadDeviceInfo(){
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = DeviceUtils.getDeviceId(context);
		String deviceSubscriberId = telManager.getSubscriberId();

		DeviceInfoManager.getInstance().setDeviceCredentials(deviceId,deviceSubscriberId);
	}

	private void showPrivacyDialog()
    {
        PrivacyDialog dialog = new PrivacyDialog(this, getString(R.string.home_dialog_privacy_title), getString(R.string.home_dialog_privacy_content), getString(R.string.sure));
        dialog.setListener(new PrivacyDialog.Listener()
        {
            @Override
            public void onSure()
            {
				// commit writes synchronously, so the flag is stored before the permission request
				// starts.
				preferences.edit().putString("is_show_privacy_dialog","1").commit();
				requestDevicePermission();
            }

			@Override
			public void onCancel() {
				ActivityManager2.getInstance().exitApp(context);
			}
		});
        dialog.show();
    }

	private void initSdk(){
		CardBinHelper2.getInstance().fetchUpdate();
	}

	private void initView() {
		hideActionBar();
	}

	/**
	 * Runs again through EasyPermissions when request 123 is granted, so the same path runs
	 * whether the permissions were already held or were just granted.
	 */
	@AfterPermissionGranted(123)
	private void requestDevicePermission() {
		String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (EasyPermissions.hasPermissions(this, permissions)) {
			uploadDeviceInfo();
			initSdk();
			redirectToLogin();
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
					123, permissions);
		}
	}

	protected void redirectToLogin() {

		// Timer runs the task on its own background thread 2.5 seconds later. It opens the login
		// screen with the logout extra and finishes this screen.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent(context, LoginActivity.class);
				intent.putExtra("logout", true);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		}, 2500L);
	}



    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_version);
		getWindow().setBackgroundDrawable(null);
		avatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
		ButterKnife.bind(this);
		// context is set before any dialog, permission or timer code below uses it.
		context = this;
		initView();

		preferences = AppPreferences.getPreferences(this);
		// A missing key defaults to "0", so a first launch shows the dialog.
		if ("0".equals(preferences.getString("is_show_privacy_dialog", "0"))) {
			showPrivacyDialog();
		} else {
			requestDevicePermission();
		}

		//补充从Push回来的消息，做操作
		Intent mainIntent = getIntent();
		String title = mainIntent.getStringExtra("TITLE");
		String msgModuleType = mainIntent.getStringExtra("MSG_MODULE_TYPE");
		String msgMsgType = mainIntent.getStringExtra("MSG_MESSAGE_TYPE");
		String msgUrl = mainIntent.getStringExtra("MSG_URL");
		String msgDialogContent = mainIntent.getStringExtra("MSG_DIALOG_CONTENT");
		// Only module type "01" copies the push fields, and only the non-empty ones, so earlier
		// stored values stay for absent fields.
		if("01".equals(msgModuleType)){
			if(!TextUtils.isEmpty(msgMsgType))
				AppPreferences.putString2(IApplication.getContext(), "notificationMsgType",msgMsgType);
			if(!TextUtils.isEmpty(msgUrl))
				AppPreferences.putString2(IApplication.getContext(),"notificationUrl",msgUrl);
			if(!TextUtils.isEmpty(msgDialogContent))
				AppPreferences.putString2(IApplication.getContext(),"notificationMsg",msgDialogContent);
			if(!TextUtils.isEmpty(title))
				AppPreferences.putString2(IApplication.getContext(),"notificationTitle",title);
		}
		avatar.setOnClickListener(view -> onAvatarClick(view));
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		Toast.makeText(context, R.string.string_permission_denied, Toast.LENGTH_SHORT).show();
		finish();
	}
}
