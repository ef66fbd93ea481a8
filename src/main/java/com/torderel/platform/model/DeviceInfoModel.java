/*
 * Collects device and app details in its constructor: Build fields, the default display size, a
 * carrier name matched from an IMSI prefix and this app's version name. As a side effect it writes
 * deviceId, the model and the app version into static ApiConfig fields. The constructor needs
 * IApplication.getApplication() to return a live Application, because both the window service and
 * the package manager are taken from it. The string constants hold the field names as strings, and
 * channelId and registerId are never set by the constructor, so they stay null until their setters
 * run.
 */
package com.torderel.platform.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.torderel.platform.base.IApplication;

import app.log.LogUtil2;

import app.market.ApiConfig;

import app.util.StringUtils;

public class DeviceInfoModel {
	public static final String DEVICE_ID = "deviceId";
    public static final String MANUFACTURER = "manufacturer";
	public static final String MODEL = "model";
    public static final String OS = "os";
    public static final String OS_VERSION = "osVersion";
	public static final String APP_TYPE = "appType";
	public static final String APP_VERSION = "appVersion";
    public static final String OPERATOR = "operator";
    public static final String CHANNEL_ID = "channelId";
    public static final String REGISTER_ID = "registerId";

	//应用类型，合伙人APP
	public static final String TYPE_HHR = "10";

	private String deviceId;
	private String manufacturer; //硬件制造商
	private String model; //手机型号
	private String os; //操作系统
	private String osVersion; //操作系统版本
	private String appType; //应用类型
	private String appVersion; //应用版本
	private String operator; //运营商信息
	private String channelId; //渠道id
	private String registerId; //设备标识
	private int    screenWidth;
	private int    screenHeight;

	/**
	 * Most of the Build and Build.VERSION values read here are only logged. Of them, only
	 * MANUFACTURER, MODEL and RELEASE are stored.
	 */
	public DeviceInfoModel(String deviceId,String IMSI) {
		String BOARD = Build.BOARD;
		String BOOTLOADER = Build.BOOTLOADER;
		String BRAND = Build.BRAND;
		String CPU_ABI = Build.CPU_ABI;
		String CPU_ABI2 = Build.CPU_ABI2;
		String DEVICE = Build.DEVICE;
		String DISPLAY = Build.DISPLAY;
		String FINGERPRINT = Build.FINGERPRINT;
		String HARDWARE = Build.HARDWARE;
		String HOST = Build.HOST;
		String ID = Build.ID;
		// These locals shadow the static MANUFACTURER and MODEL key constants inside the
		// constructor, so the assignments below store the Build values, not the key strings.
		String MANUFACTURER = Build.MANUFACTURER;
		String MODEL = Build.MODEL;
		String PRODUCT = Build.PRODUCT;
		String RADIO = Build.RADIO;
		String TAGS = Build.TAGS;
		String TIME = Build.TIME+"";
		String TYPE = Build.TYPE;
		String unknow = Build.UNKNOWN;
		String USER = Build.USER;
		LogUtil2.debug("board="+BOARD+", BOOTLOADER="+BOOTLOADER+", BRAND="+BRAND+", CPU_ABI="+CPU_ABI+", CPU_ABI2="+CPU_ABI2+", DEVICE="+DEVICE+", DISPLAY="+DISPLAY+", FINGERPRINT="+FINGERPRINT+", HARDWARE="+HARDWARE
				+", HOST="+HOST+", ID="+ID+", MANUFACTURER="+MANUFACTURER+", MODEL="+MODEL+", PRODUCT="+PRODUCT+", RADIO="+RADIO+", TAGS="+TAGS+", TIME="+TIME+", TYPE="+TYPE+", UNKNOWN="+unknow+", USER="+USER);
		String CODENAME = Build.VERSION.CODENAME;
		String INCREMENTAL = Build.VERSION.INCREMENTAL;
		String RELEASE = Build.VERSION.RELEASE;
		String SDK = Build.VERSION.SDK+"";
		String SDK_INT = Build.VERSION.SDK_INT+"";
		LogUtil2.debug("CODENAME="+CODENAME+", INCREMENTAL="+INCREMENTAL+", RELEASE="+RELEASE+", SDK="+SDK+", SDK_INT="+SDK_INT);

		WindowManager windowManager = (WindowManager) IApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The Point is seeded with the screen fields, which are still 0 at this point, and getSize
		// overwrites both coordinates.
		Point outPoint = new Point(screenWidth,screenHeight);
		display.getSize(outPoint);
		screenWidth = outPoint.x;
		screenHeight = outPoint.y;

		this.deviceId = deviceId;
		// The operator is an empty string when the IMSI is empty or matches none of the known
		// prefixes.
		operator = getProvidersName(IMSI);
		manufacturer = MANUFACTURER;
		model = MODEL;
		os = "android";
		osVersion = RELEASE;
		appType = TYPE_HHR;
		// getVerName also sets ApiConfig.appVersion, so the call updates shared static state as
		// well as this field.
		appVersion = getVerName();

		// These static values are overwritten every time an instance is built, so the last
		// constructed instance wins.
		ApiConfig.deviceId = deviceId;
		ApiConfig.deviceModel = MODEL;
	}

    /**
     * Looks up the versionName of the app's own package. If the package is not found, it logs the
     * exception and returns an empty string, leaving ApiConfig.appVersion unchanged.
     */
    private String getVerName() {
    	Application app = IApplication.getApplication();
        PackageManager packageManager = app.getPackageManager();
        try {
            ApiConfig.appVersion =  packageManager.getPackageInfo(app.getPackageName(), 0).versionName;
            return ApiConfig.appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception", "error", e);
        }
        return "";
    }

	public String getAppType() {
		return appType;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getOperator() {
		return operator;
	}

	public String getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * 获取手机运营商信息
	 */
	public String getProvidersName(String IMSI) {
		// Prefixes are checked in order, and the first match wins. For example, an IMSI beginning
		// "46002" takes the first branch, "46001" the second, and "46005" none, so the result
		// stays empty. The method reads no instance state, so it can be called at any time.
		String ProvidersName = "";
		if (StringUtils.isNotEmpty(IMSI)) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "中国电信";
			}
		}
		return ProvidersName;
	}

	public String getRegisterId() {
		return registerId;
	}

	/**
	 * There is no setter for either screen dimension, so both keep the values read in the
	 * constructor.
	 */
	public int getScreenHeight() {
		return screenHeight;
	}


	public int getScreenWidth() {
		return screenWidth;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}


  
}
