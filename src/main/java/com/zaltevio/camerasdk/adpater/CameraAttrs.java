/*
 * Holds per-device camera quirk flags and rotation overrides, loaded from a device configuration
 * document and cached in SharedPreferences. init reads the preferences first and, while the
 * need-parse flag is still true, decodes the configuration (a downloaded file in the app files
 * directory, else a bundled asset) and parses it, writing the attributes that match this device
 * into the preferences. loadValueFromPref then copies those preferences into the public fields
 * that other camera code reads. checkVersion asks a server for a newer configuration on a worker
 * thread, downloads and unzips it, re-parses it, then reloads the fields and notifies a Handler on
 * the main thread. init must run first, because checkVersion and every other method rely on the
 * context, directory and preferences it sets.
 */
package com.zaltevio.camerasdk.adpater;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A process-wide singleton; its public fields are plain mutable flags, set only by
 * loadValueFromPref and read directly by callers.
 */
public class CameraAttrs {
    private static final String TAG = CameraAttrs.class.getSimpleName();
    /**
     * Eagerly created, so getInstance never returns null, but the instance is unusable until init
     * has been called.
     */
    private static final CameraAttrs INSTANCE = new CameraAttrs();
    public static final int MSG_CHECK_ADAPT_VERSION_START = 5001;
    public static final int MSG_CHECK_ADAPT_VERSION_FINISH = 5002;
    public static final int CAMERASDK_FAILED_THRESHOLD = 4;

    /**
     * The Boolean flags default to false, the same default loadValueFromPref uses when a key is
     * absent, so a device with no configured entry keeps every quirk off.
     */
    public Boolean disableCameraSDK = false;
    public Boolean readCamNumException = false;
    public Boolean disableBackCamera = false;
    public Boolean disableFrontCamera = false;
    public Boolean usedPreciseScreenRatio = false;
    public Boolean beBlurredPreviewAfterTakePic = false;
    public Boolean beBlurredPicAfterTakePic = false;
    public Boolean disableBackFlashMode = false;
    public Boolean frontFlashModeException = false;
    public Boolean frontFlashNoAuto = false;
    public Boolean backFlashModeException = false;
    public Boolean backFlashNoOn = false;
    public Boolean backFlashNoAuto = false;
    public Boolean disableFocusMode = false;
    public Boolean disableAutoFocusDouble = false;
    public Boolean disableFocusModeContinuousPicture = false;
    /**
     * Rotation and EXIF-rotation overrides default to -1, equal to DEGREE_INVALIDATE, which
     * loadValueFromPref also uses when no integer was stored for the key.
     */
    public int frontCamRotate0 = -1;
    public int frontCamRotate90 = -1;
    public int frontCamRotate180 = -1;
    public int frontCamRotate270 = -1;
    public int backCamRotate0 = -1;
    public int backCamRotate90 = -1;
    public int backCamRotate180 = -1;
    public int backCamRotate270 = -1;
    public int frontExifRotate0 = -1;
    public int frontExifRotate90 = -1;
    public int frontExifRotate180 = -1;
    public int frontExifRotate270 = -1;
    public int backExifRotate0 = -1;
    public int backExifRotate90 = -1;
    public int backExifRotate180 = -1;
    public int backExifRotate270 = -1;
    public Boolean frontCamFlipH = false;
    public Boolean disableFrontExposure = false;
    public Boolean disableBackExposure = false;
    public Boolean frontExposureStepOne = false;
    public Boolean backExposureStepOne = false;
    public Boolean cannotFlashWhileAutoFocus = false;
    public Boolean cannotFlashWhileFlashOn = false;
    public Boolean readExifFlashModeAbnormal = false;
    public Boolean backCamCannotRotate = false;
    public Boolean frontCamCannotRotate = false;
    public Boolean cannotRotatePreview = false;
    public Boolean readMaxNumMeteringAreasAbnormal = false;
    public Boolean readMaxNumFocusAreasAbnormal = false;
    public Boolean cannotStopPreviewWhileCreateOrResume = false;
    public Boolean cannotSetSurfaceHolderNull = false;
    public Boolean cannotWriteFlashStatusWhileFlashOn = false;
    public Boolean cannotWriteFlashExif = false;
    public Boolean readSupportedFlashModesExcWhileSenseNight = false;
    public Boolean readSupportedSenseModesNull = false;
    public Boolean hasShutterVoice = false;
    public Boolean hasShutterVoiceWhenMute = false;
    public Boolean cannotUseStartSmoothZoom = false;
    public Boolean beScaledWhileFrontFullScreen = false;
    public Boolean beScaledWhileBackFullScreen = false;


    /**
     * Written as true by loadValueFromPref when the configuration disables the SDK; nothing in
     * this class ever resets it to false.
     */
    public static final String KEY_CAMERASDK_DISABLE = "pref_camerasdk_disable";
    public static final String KEY_CAMERASDK_FAILED_TIMES = "pref_camerasdk_open_failed_times";
    /**
     * Version string of the last downloaded configuration, sent to the server by checkVersion; "0"
     * is used when nothing has been downloaded yet.
     */
    private static final String KEY_VERSION = "xml_version";
    /**
     * Stays true until parseXML finds a node for this device, so init keeps re-parsing on every
     * launch for devices the configuration doesn't list.
     */
    private static final String KEY_NEED_PARSE_XML = "is_need_parse_xml";
    /**
     * The encrypted file name is looked up first in mXmlDir, then in assets; the debug name is
     * read only from assets, and the zip name is where checkVersion stores its download.
     */
    private static final String XML_FILE_NAME = "encrypt_phone_attrs_config.dat";
    private static final String XML_FILE_NAME_DEBUG = "phone_attrs_config.xml";
    private static final String ZIP_FILE_NAME = "phone_attrs_config.zip";

    public static final int DEGREE_0 = 0;
    public static final int DEGREE_90 = 90;
    public static final int DEGREE_180 = 180;
    public static final int DEGREE_270 = 270;
    public static final int DEGREE_INVALIDATE = -1;

    /**
     * The app files directory with a trailing slash, so that file names can be appended directly.
     */
    private String mXmlDir;
    private static String disableCameraSDKKey = "disableCameraSDK";
    private static String readCamNumExceptionKey = "readCamNumException";
    private static String disableFrontCameraKey = "disableFrontCamera";
    private static String usedPreciseScreenRatioKey = "usedPreciseScreenRatio";
    private static String beBlurredPreviewAfterTakePicKey = "beBlurredPreviewAfterTakePic";
    private static String beBlurredPicAfterTakePicKey = "beBlurredPicAfterTakePic";
    private static String disableBackFlashModeKey = "disableBackFlashMode";
    private static String frontFlashModeExceptionKey = "frontFlashModeException";
    private static String frontFlashNoAutoKey = "frontFlashNoAuto";
    private static String backFlashModeExceptionKey = "backFlashModeException";
    private static String backFlashNoOnKey = "backFlashNoOn";
    private static String backFlashNoAutoKey = "backFlashNoAuto";
    private static String disableFocusModeKey = "disableFocusMode";
    private static String disableAutoFocusDoubleKey = "disableAutoFocusDouble";
    private static String disableFocusModeContinuousPictureKey = "disableFocusModeContinuousPicture";
    private static String frontCamRotate0Key = "frontCamRotate0";
    private static String frontCamRotate90Key = "frontCamRotate90";
    private static String frontCamRotate180Key = "frontCamRotate180";
    private static String frontCamRotate270Key = "frontCamRotate270";
    private static String backCamRotate0Key = "backCamRotate0";
    private static String backCamRotate90Key = "backCamRotate90";
    private static String backCamRotate180Key = "backCamRotate180";
    private static String backCamRotate270Key = "backCamRotate270";
    private static String frontExifRotate0Key = "frontExifRotate0";
    private static String frontExifRotate90Key = "frontExifRotate90";
    private static String frontExifRotate180Key = "frontExifRotate180";
    private static String frontExifRotate270Key = "frontExifRotate270";
    private static String backExifRotate0Key = "backExifRotate0";
    private static String backExifRotate90Key = "backExifRotate90";
    private static String backExifRotate180Key = "backExifRotate180";
    private static String backExifRotate270Key = "backExifRotate270";
    private static String frontCamFlipHKey = "frontCamFlipH";
    private static String disableFrontExposureKey = "disableFrontExposure";
    private static String disableBackExposureKey = "disableBackExposure";
    private static String frontExposureStepOneKey = "frontExposureStepOne";
    private static String backExposureStepOneKey = "backExposureStepOne";
    /**
     * Used only to exempt this one attribute from the rule in parseXML that stores names ending in
     * "0" as integers; it is stored as a boolean.
     */
    private static String beBlurredWhilePreviewSizeIs980Key = "beBlurredWhilePreviewSizeIs980";
    private static String cannotFlashWhileAutoFocusKey = "cannotFlashWhileAutoFocus";
    private static String cannotSetSurfaceHolderNullKey = "cannotSetSurfaceHolderNull";
    private static String frontCamCannotRotateKey = "frontCamCannotRotate";
    private static String readExifFlashModeAbnormalKey = "readExifFlashModeAbnormal";
    private static String readMaxNumMeteringAreasAbnormalKey = "readMaxNumMeteringAreasAbnormal";
    private static String readMaxNumFocusAreasAbnormalKey = "readMaxNumFocusAreasAbnormal";
    private static String cannotStopPreviewWhileCreateOrResumeKey = "cannotStopPreviewWhileCreateOrResume";
    private static String cannotRotatePreviewKey = "cannotRotatePreview";
    private static String cannotWriteFlashStatusWhileFlashOnKey = "cannotWriteFlashStatusWhileFlashOn";
    private static String beScaledWhileFrontFullScreenKey = "beScaledWhileFrontFullScreen";
    private static String cannotFlashWhileFlashOnKey = "cannotFlashWhileFlashOn";
    private static String cannotCloseFlashAfterSetFlashOnKey = "cannotCloseFlashAfterSetFlashOn";
    private static String beScaledWhileBackFullScreenKey = "beScaledWhileBackFullScreen";
    private static String backCamCannotRotateKey = "backCamCannotRotate";
    private static String readSupportedFlashModesExcWhileSenseNightKey = "readSupportedFlashModesExcWhileSenseNight";
    private static String readSupportedSenseModesNullKey = "readSupportedSenseModesNull";
    private static String beBluuredPreviewWhileAutofocusKey = "beBluuredPreviewWhileAutofocus";
    private static String cannotCloseFlashAfterSetFlashAutoKey = "cannotCloseFlashAfterSetFlashAuto";
    private static String hasShutterVoiceKey = "hasShutterVoice";
    private static String hasShutterVoiceWhenMuteKey = "hasShutterVoiceWhenMute";
    private static String cannotUseStartSmoothZoomKey = "cannotUseStartSmoothZoom";
    private static String cannotWriteFlashExifKey = "cannotWriteFlashExif";

    /**
     * Both the parse target and the source for the public fields; parseXML and loadValueFromPref
     * communicate only through it.
     */
    private SharedPreferences mCameraMatchPref;
    private Context mContext;

    /**
     * The server endpoint that checkVersion queries, chosen once by CameraConfig.TEST_URL when the
     * instance is created.
     */
    private String mRequestUrl = CameraConfig.TEST_URL
            ? "https://203.0.113.10/services/cameraCoreSvr.php"
            : "https://camera-config.example/services/cameraCoreSvr.php";

    /**
     * Private so that INSTANCE is the only object of this class.
     */
    private CameraAttrs() {}

    public static CameraAttrs getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called before any other method, since they all use mContext, mXmlDir or
     * mCameraMatchPref.
     */
    public void init(Context context) {
        LogUtils.i(TAG, "[init] + BEGIN");
        mContext = context;
        // getFilesDir is the app's private directory; checkVersion unzips downloads here, and
        // decodeXML looks here before falling back to assets.
        mXmlDir = mContext.getFilesDir().toString() + "/";

        String prefName = CameraConfig.getCameraAdapterPrefName(mContext);
        mCameraMatchPref = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Defaults to true, so the very first launch always parses the configuration.
        Boolean needParseXML = mCameraMatchPref.getBoolean(KEY_NEED_PARSE_XML, true);
        if (needParseXML) {
            String sourceString = decodeXML();
            parseXML(sourceString);
        }
        // Runs even when parsing was skipped, so the fields come from whatever an earlier parse
        // left in the preferences.
        loadValueFromPref();
        logValues();
        LogUtils.i(TAG, "[init] + END");
    }

    /**
     * Returns the configuration text, or null if any step throws, since every exception is caught
     * and only printed; parseXML treats that null as nothing to do.
     */
    private String decodeXML() {
        LogUtils.i(TAG, "[decodeXML] + BEGIN");
        AssetManager assetManager = mContext.getAssets();
        InputStream is = null;
        String sourceString = null;
        try {
            // Release mode reads the encrypted file and passes it through
            // FileEncryptUtils.decryptFile; debug mode reads a plain XML asset with no decryption.
            if (!CameraConfig.PARSE_XML_DEBUG_MODE) {
                File file = new File(mXmlDir + XML_FILE_NAME);
                // A file left in mXmlDir by checkVersion wins over the bundled asset, which is how
                // a downloaded update takes effect on later launches.
                if (file.exists()) {
                    LogUtils.i(TAG, "parseXML(release mode) from " + mXmlDir + XML_FILE_NAME);
                    is = new FileInputStream(mXmlDir + XML_FILE_NAME);
                } else {
                    LogUtils.i(TAG, "parseXML(release mode) from assets");
                    is = assetManager.open(XML_FILE_NAME);
                }
                sourceString = new String(FileEncryptUtils.decryptFile(is));
                LogUtils.i(TAG, "parseXML(release mode) sourceString = " + sourceString);
            } else {
                is = assetManager.open(XML_FILE_NAME_DEBUG);
                sourceString = IOUtils.toString(is);
                LogUtils.i(TAG, "parseXML(debug mode) sourceString = " + sourceString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // is stays null if opening the stream failed, so the close is guarded.
            if (is != null) {
                IOUtils.closeQuietly(is);
            }
        }
        LogUtils.i(TAG, "[decodeXML] + END");
        return sourceString;
    }

    /**
     * Copies every parsed key out of the preferences into the matching field, using false or -1
     * when a key was never written.
     */
    private void loadValueFromPref() {
        LogUtils.i(TAG, "[loadValueFromPref] + BEGIN");
        disableCameraSDK = mCameraMatchPref.getBoolean(disableCameraSDKKey, false);
        // Mirrors the flag into KEY_CAMERASDK_DISABLE, a key other code can read through
        // getCameraModelPref.
        if (disableCameraSDK) {
            mCameraMatchPref.edit().putBoolean(KEY_CAMERASDK_DISABLE, true).apply();
            LogUtils.i(TAG, "set camerasdk disable flag true");
        }
        readCamNumException = mCameraMatchPref.getBoolean(readCamNumExceptionKey, false);
        disableFrontCamera = mCameraMatchPref.getBoolean(disableFrontCameraKey, false);
        usedPreciseScreenRatio = mCameraMatchPref.getBoolean(usedPreciseScreenRatioKey, false);
        beBlurredPreviewAfterTakePic = mCameraMatchPref.getBoolean(beBlurredPreviewAfterTakePicKey, false);
        beBlurredPicAfterTakePic = mCameraMatchPref.getBoolean(beBlurredPicAfterTakePicKey, false);
        disableBackFlashMode = mCameraMatchPref.getBoolean(disableBackFlashModeKey, false);
        backFlashModeException = mCameraMatchPref.getBoolean(backFlashModeExceptionKey, false);
        frontFlashModeException = mCameraMatchPref.getBoolean(frontFlashModeExceptionKey, false);
        backFlashNoOn = mCameraMatchPref.getBoolean(backFlashNoOnKey, false);
        backFlashNoAuto = mCameraMatchPref.getBoolean(backFlashNoAutoKey, false);
        frontFlashNoAuto = mCameraMatchPref.getBoolean(frontFlashNoAutoKey, false);
        disableFocusMode = mCameraMatchPref.getBoolean(disableFocusModeKey, false);
        disableFocusModeContinuousPicture = mCameraMatchPref.getBoolean(disableFocusModeContinuousPictureKey, false);
        disableAutoFocusDouble = mCameraMatchPref.getBoolean(disableAutoFocusDoubleKey, false);
        // Rotation keys are read with getInt because parseXML stores attributes whose names end in
        // "0" with putInt; reading them with getBoolean would throw ClassCastException.
        frontCamRotate0 = mCameraMatchPref.getInt(frontCamRotate0Key, -1);
        frontCamRotate90 = mCameraMatchPref.getInt(frontCamRotate90Key, -1);
        frontCamRotate180 = mCameraMatchPref.getInt(frontCamRotate180Key, -1);
        frontCamRotate270 = mCameraMatchPref.getInt(frontCamRotate270Key, -1);
        backCamRotate0 = mCameraMatchPref.getInt(backCamRotate0Key, -1);
        backCamRotate90 = mCameraMatchPref.getInt(backCamRotate90Key, -1);
        backCamRotate180 = mCameraMatchPref.getInt(backCamRotate180Key, -1);
        backCamRotate270 = mCameraMatchPref.getInt(backCamRotate270Key, -1);
        frontExifRotate0 = mCameraMatchPref.getInt(frontExifRotate0Key, -1);
        frontExifRotate90 = mCameraMatchPref.getInt(frontExifRotate90Key, -1);
        frontExifRotate180 = mCameraMatchPref.getInt(frontExifRotate180Key, -1);
        frontExifRotate270 = mCameraMatchPref.getInt(frontExifRotate270Key, -1);
        backExifRotate0 = mCameraMatchPref.getInt(backExifRotate0Key, -1);
        backExifRotate90 = mCameraMatchPref.getInt(backExifRotate90Key, -1);
        backExifRotate180 = mCameraMatchPref.getInt(backExifRotate180Key, -1);
        backExifRotate270 = mCameraMatchPref.getInt(backExifRotate270Key, -1);
        frontCamFlipH = mCameraMatchPref.getBoolean(frontCamFlipHKey, false);
        disableFrontExposure = mCameraMatchPref.getBoolean(disableFrontExposureKey, false);
        disableBackExposure = mCameraMatchPref.getBoolean(disableBackExposureKey, false);
        frontExposureStepOne = mCameraMatchPref.getBoolean(frontExposureStepOneKey, false);
        backExposureStepOne = mCameraMatchPref.getBoolean(backExposureStepOneKey, false);
        cannotFlashWhileAutoFocus = mCameraMatchPref.getBoolean(cannotFlashWhileAutoFocusKey, false);
        cannotSetSurfaceHolderNull = mCameraMatchPref.getBoolean(cannotSetSurfaceHolderNullKey, false);
        frontCamCannotRotate = mCameraMatchPref.getBoolean(frontCamCannotRotateKey, false);
        readExifFlashModeAbnormal = mCameraMatchPref.getBoolean(readExifFlashModeAbnormalKey, false);
        readMaxNumMeteringAreasAbnormal = mCameraMatchPref.getBoolean(readMaxNumMeteringAreasAbnormalKey, false);
        readMaxNumFocusAreasAbnormal = mCameraMatchPref.getBoolean(readMaxNumFocusAreasAbnormalKey, false);
        cannotStopPreviewWhileCreateOrResume = mCameraMatchPref.getBoolean(cannotStopPreviewWhileCreateOrResumeKey, false);
        cannotRotatePreview = mCameraMatchPref.getBoolean(cannotRotatePreviewKey, false);
        cannotWriteFlashStatusWhileFlashOn = mCameraMatchPref.getBoolean(cannotWriteFlashStatusWhileFlashOnKey, false);
        beScaledWhileFrontFullScreen = mCameraMatchPref.getBoolean(beScaledWhileFrontFullScreenKey, false);
        cannotFlashWhileFlashOn = mCameraMatchPref.getBoolean(cannotFlashWhileFlashOnKey, false);
        beScaledWhileBackFullScreen = mCameraMatchPref.getBoolean(beScaledWhileBackFullScreenKey, false);
        backCamCannotRotate = mCameraMatchPref.getBoolean(backCamCannotRotateKey, false);
        readSupportedFlashModesExcWhileSenseNight = mCameraMatchPref.getBoolean(readSupportedFlashModesExcWhileSenseNightKey, false);
        readSupportedSenseModesNull = mCameraMatchPref.getBoolean(readSupportedSenseModesNullKey, false);
        hasShutterVoice = mCameraMatchPref.getBoolean(hasShutterVoiceKey, false);
        hasShutterVoiceWhenMute = mCameraMatchPref.getBoolean(hasShutterVoiceWhenMuteKey, false);
        cannotUseStartSmoothZoom = mCameraMatchPref.getBoolean(cannotUseStartSmoothZoomKey, false);
        cannotWriteFlashExif = mCameraMatchPref.getBoolean(cannotWriteFlashExifKey, false);
        LogUtils.i(TAG, "[loadValueFromPref] + END");
    }


    /**
     * Returns at once; the work runs on a new thread, and handler receives
     * MSG_CHECK_ADAPT_VERSION_FINISH only when a new configuration was downloaded, unzipped and
     * loaded. An empty response, a ret other than "1", a failed download or unzip, or a JSON error
     * all end silently with no message.
     */
    public void checkVersion(final Handler handler, final String packageName, final String appId,
                             final String appVersion) {
        LogUtils.i(TAG, "[checkVersion] + BEGIN");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored version tells the server what the app already has.
                String currentVer = mCameraMatchPref.getString(KEY_VERSION, "0");
                LogUtils.d(TAG, "[checkVersion] currentVer = " + currentVer);
                String jsonStr = NetworkUtils.checkConfigVersion(mRequestUrl, packageName, currentVer, appId, appVersion);
                // An empty or null response from the server ends the check quietly.
                if (TextUtils.isEmpty(jsonStr)) return;
                LogUtils.d(TAG, "[checkVersion] jsonStr = " + jsonStr);
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    // getString throws JSONException when a key is missing, which the catch below
                    // logs before the thread ends.
                    String retStr = json.getString("ret");
                    LogUtils.d(TAG, "[checkVersion] retStr = " + retStr);
                    // "1" is the only ret value that leads to a download; any other value is
                    // ignored.
                    if (retStr.equals("1")) {
                        String urlStr = json.getString("camCoreConfUrl");
                        LogUtils.d(TAG, "[checkVersion] urlStr = " + urlStr);
                        String verStr = json.getString("curCamCoreVersion");
                        LogUtils.d(TAG, "[checkVersion] verStr = " + verStr);
                        String storageName = mXmlDir + ZIP_FILE_NAME;
                        // The unzip runs only if the download returned true, because &&
                        // short-circuits; both must succeed before the version is saved.
                        if (NetworkUtils.httpDownloadFile(urlStr, storageName)
                                   && NetworkUtils.unZip(storageName, mXmlDir)) {
                            LogUtils.d(TAG, "[checkVersion] storageName = " + storageName
                                    + ", mXmlDir = " + mXmlDir);
                            // The version is saved before parsing, so even a parse that finds no
                            // matching node won't trigger the same download again.
                            SharedPreferences.Editor editor = mCameraMatchPref.edit();
                            editor.putString(KEY_VERSION, verStr);
                            editor.apply();
                            // Re-parses on the worker thread regardless of KEY_NEED_PARSE_XML;
                            // decodeXML now finds the unzipped file in mXmlDir.
                            String sourceString = decodeXML();
                            parseXML(sourceString);
                            // Posting to the main looper makes the field reload and the handler
                            // message happen on the main thread, after the parse writes above.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    loadValueFromPref();
                                    logValues();
                                    handler.sendEmptyMessage(MSG_CHECK_ADAPT_VERSION_FINISH);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "checkVersion JSONException e = " + e);
                }
            }
        }).start();
        LogUtils.i(TAG, "[checkVersion] + END");
    }

    /**
     * Scans every start tag and copies the attributes of nodes that match this device into the
     * preferences; nothing that was stored earlier is removed.
     */
    private void parseXML(String sourceString) {
        LogUtils.i(TAG, "[parseXML] + BEGIN");
        // Covers both null from a failed decodeXML and an empty document.
        if (TextUtils.isEmpty(sourceString)) {
            LogUtils.e(TAG, "[parseXML] sourceString is empty");
            return;
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(sourceString));
            int eventType = xmlPullParser.getEventType();
            // Becomes true at the first node whose name equals the device type and never goes back
            // to false, which gates both the commit and clearing of the need-parse flag below.
            boolean matchMode = false;
            // A single editor collects all the writes; they reach the preferences only through the
            // commit inside the matchMode check.
            SharedPreferences.Editor editor = mCameraMatchPref.edit();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = xmlPullParser.getName();
                    // deviceKey appends the build display string with spaces turned into
                    // underscores and upper-cased; for example, a device type "M5" with display
                    // "build 7" gives "M5_BUILD_7".
                    String deviceTypeName = DeviceInstance.getInstance().getDeviceTypeName();
                    String deviceKey = deviceTypeName + "_"
                                               + Build.DISPLAY.replace(" ", "_").toUpperCase();
                    // An exact match on the device type name applies the node's attributes and
                    // turns on matchMode.
                    if (nodeName.equals(deviceTypeName)) {
                        int attrCount = xmlPullParser.getAttributeCount();
                        for (int i = 0; i < attrCount; i++) {
                            String attrName = xmlPullParser.getAttributeName(i);
                            String attrValue = xmlPullParser.getAttributeValue(i);
                            // rotation attributes (names ending in a degree value) are stored as ints
                            if (attrName.endsWith("0") && !attrName.equals(beBlurredWhilePreviewSizeIs980Key)) {
                                editor.putInt(attrName, Integer.parseInt(attrValue));
                            } else {
                                // Boolean.parseBoolean yields true only for "true", ignoring case;
                                // any other value, including an empty string, is stored as false.
                                editor.putBoolean(attrName, Boolean.parseBoolean(attrValue));
                            }
                            LogUtils.i(TAG, "parseXML item[" + (i + 1) + "] name = " + attrName + ", value = " + attrValue);
                        }
                        matchMode = true;
                    } else if (deviceKey.startsWith(nodeName)) {
                        int attrCount = xmlPullParser.getAttributeCount();
                        for (int i = 0; i < attrCount; i++) {
                            String attrName = xmlPullParser.getAttributeName(i);
                            String attrValue = xmlPullParser.getAttributeValue(i);
                            if (attrName.endsWith("0") && !attrName.equals(beBlurredWhilePreviewSizeIs980Key)) {
                                editor.putInt(attrName, Integer.parseInt(attrValue));
                            } else {
                                editor.putBoolean(attrName, Boolean.parseBoolean(attrValue));
                            }
                            LogUtils.i(TAG, "parseXML(subNode) item[" + (i + 1) + "] name = " + attrName
                                                    + ", value = " + attrValue);
                        }
                    }
                }

                // Runs on every event after the first match, so build-specific nodes that follow
                // the device node are also committed. Writes from nodes that came before any match
                // stay pending until a match happens, and are dropped if none does.
                if (matchMode) {
                    editor.putBoolean(KEY_NEED_PARSE_XML, false);
                    editor.commit();
                }
                // Advancing the parser at the end of the loop means the first event is handled
                // before next is called.
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "[parseXML] + END");
    }

    /**
     * Writes each loaded field to the log so a device's effective configuration can be checked
     * after init or an update.
     */
    private void logValues() {
        LogUtils.i(TAG, "PhoneAttr start-------------------------------------------------------------");
        LogUtils.i(TAG, "PhoneAttr disableCameraSDK = " + disableCameraSDK);
        LogUtils.i(TAG, "PhoneAttr readCamNumException = " + readCamNumException);
        LogUtils.i(TAG, "PhoneAttr disableFrontCamera = " + disableFrontCamera);
        LogUtils.i(TAG, "PhoneAttr beBlurredPreviewAfterTakePic = " + beBlurredPreviewAfterTakePic);
        LogUtils.i(TAG, "PhoneAttr beBlurredPicAfterTakePic = " + beBlurredPicAfterTakePic);
        LogUtils.i(TAG, "PhoneAttr usedPreciseScreenRatio = " + usedPreciseScreenRatio);
        LogUtils.i(TAG, "PhoneAttr disableBackFlashMode = " + disableBackFlashMode);
        LogUtils.i(TAG, "PhoneAttr frontFlashModeException = " + frontFlashModeException);
        LogUtils.i(TAG, "PhoneAttr backFlashModeException = " + backFlashModeException);
        LogUtils.i(TAG, "PhoneAttr backFlashNoOn = " + backFlashNoOn);
        LogUtils.i(TAG, "PhoneAttr backFlashNoAuto = " + backFlashNoAuto);
        LogUtils.i(TAG, "PhoneAttr frontFlashNoAuto = " + frontFlashNoAuto);
        LogUtils.i(TAG, "PhoneAttr disableFocusMode = " + disableFocusMode);
        LogUtils.i(TAG, "PhoneAttr disableFocusModeContinuousPicture = " + disableFocusModeContinuousPicture);
        LogUtils.i(TAG, "PhoneAttr disableAutoFocusDouble = " + disableAutoFocusDouble);
        LogUtils.i(TAG, "PhoneAttr frontCamRotate0 = " + frontCamRotate0);
        LogUtils.i(TAG, "PhoneAttr frontCamRotate90 = " + frontCamRotate90);
        LogUtils.i(TAG, "PhoneAttr frontCamRotate180 = " + frontCamRotate180);
        LogUtils.i(TAG, "PhoneAttr frontCamRotate270 = " + frontCamRotate270);
        LogUtils.i(TAG, "PhoneAttr backCamRotate0 = " + backCamRotate0);
        LogUtils.i(TAG, "PhoneAttr backCamRotate90 = " + backCamRotate90);
        LogUtils.i(TAG, "PhoneAttr backCamRotate180 = " + backCamRotate180);
        LogUtils.i(TAG, "PhoneAttr backCamRotate270 = " + backCamRotate270);
        LogUtils.i(TAG, "PhoneAttr frontExifRotate0 = " + frontExifRotate0);
        LogUtils.i(TAG, "PhoneAttr frontExifRotate90 = " + frontExifRotate90);
        LogUtils.i(TAG, "PhoneAttr frontExifRotate180 = " + frontExifRotate180);
        LogUtils.i(TAG, "PhoneAttr frontExifRotate270 = " + frontExifRotate270);
        LogUtils.i(TAG, "PhoneAttr backExifRotate0 = " + backExifRotate0);
        LogUtils.i(TAG, "PhoneAttr backExifRotate90 = " + backExifRotate90);
        LogUtils.i(TAG, "PhoneAttr backExifRotate180 = " + backExifRotate180);
        LogUtils.i(TAG, "PhoneAttr backExifRotate270 = " + backExifRotate270);
        LogUtils.i(TAG, "PhoneAttr frontCamFlipH = " + frontCamFlipH);
        LogUtils.i(TAG, "PhoneAttr disableFrontExposure = " + disableFrontExposure);
        LogUtils.i(TAG, "PhoneAttr disableBackExposure = " + disableBackExposure);
        LogUtils.i(TAG, "PhoneAttr frontExposureStepOne = " + frontExposureStepOne);
        LogUtils.i(TAG, "PhoneAttr backExposureStepOne = " + backExposureStepOne);
        LogUtils.i(TAG, "PhoneAttr cannotFlashWhileAutoFocus = " + cannotFlashWhileAutoFocus);
        LogUtils.i(TAG, "PhoneAttr cannotSetSurfaceHolderNull = " + cannotSetSurfaceHolderNull);
        LogUtils.i(TAG, "PhoneAttr frontCamCannotRotate = " + frontCamCannotRotate);
        LogUtils.i(TAG, "PhoneAttr readExifFlashModeAbnormal = " + readExifFlashModeAbnormal);
        LogUtils.i(TAG, "PhoneAttr readMaxNumMeteringAreasAbnormal = " + readMaxNumMeteringAreasAbnormal);
        LogUtils.i(TAG, "PhoneAttr readMaxNumFocusAreasAbnormal = " + readMaxNumFocusAreasAbnormal);
        LogUtils.i(TAG, "PhoneAttr cannotStopPreviewWhileCreateOrResume = " + cannotStopPreviewWhileCreateOrResume);
        LogUtils.i(TAG, "PhoneAttr cannotRotatePreview = " + cannotRotatePreview);
        LogUtils.i(TAG, "PhoneAttr cannotWriteFlashStatusWhileFlashOn = " + cannotWriteFlashStatusWhileFlashOn);
        LogUtils.i(TAG, "PhoneAttr beScaledWhileFrontFullScreen = " + beScaledWhileFrontFullScreen);
        LogUtils.i(TAG, "PhoneAttr cannotFlashWhileFlashOn = " + cannotFlashWhileFlashOn);
        LogUtils.i(TAG, "PhoneAttr beScaledWhileBackFullScreen = " + beScaledWhileBackFullScreen);
        LogUtils.i(TAG, "PhoneAttr backCamCannotRotate = " + backCamCannotRotate);
        LogUtils.i(TAG, "PhoneAttr readSupportedFlashModesExcWhileSenseNight = " + readSupportedFlashModesExcWhileSenseNight);
        LogUtils.i(TAG, "PhoneAttr readSupportedSenseModesNull = " + readSupportedSenseModesNull);
        LogUtils.i(TAG, "PhoneAttr hasShutterVoice = " + hasShutterVoice);
        LogUtils.i(TAG, "PhoneAttr hasShutterVoiceWhenMute = " + hasShutterVoiceWhenMute);
        LogUtils.i(TAG, "PhoneAttr cannotUseStartSmoothZoom = " + cannotUseStartSmoothZoom);
        LogUtils.i(TAG, "PhoneAttr cannotWriteFlashExif = " + cannotWriteFlashExif);
        LogUtils.i(TAG, "PhoneAttr end-------------------------------------------------------------\n");
    }

    /**
     * Exposes the same preferences that hold the parsed keys and KEY_CAMERASDK_DISABLE; it is null
     * until init has run.
     */
    public SharedPreferences getCameraModelPref() {
        return mCameraMatchPref;
    }
}
