// Stand-in for the SenseID OCR sample's com.sensetime.sample.common.bankcard.ActivityUtils (vendor
// sample module, not served): turns an SDK result code into the scan activity's result code.
package com.sensetime.sample.common.bankcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * OK is RESULT_OK; errors are 2 to 14, 20 (network timeout) and 21 (invalid arguments); null
     * is RESULT_CANCELED.
     */
    public static int convertResultCode(ResultCode code) {
        if (code == null) {
            return Activity.RESULT_CANCELED;
        }
        switch (code) {
            case OK:
                return Activity.RESULT_OK;
            case STID_E_CAMERA:
                return 2;
            case STID_E_NO_CAMERA_PERMISSION:
                return 3;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return 4;
            case STID_E_WRONG_STATE:
                return 5;
            case STID_E_LICENSE_EXPIRE:
                return 6;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return 7;
            case STID_E_LICENSE_INVALID:
                return 8;
            case STID_E_TIMEOUT:
                return 9;
            case STID_E_MODEL_INVALID:
                return 10;
            case STID_E_MODEL_FILE_NOT_FOUND:
                return 11;
            case STID_E_API_KEY_INVALID:
                return 12;
            case STID_E_MODEL_EXPIRE:
                return 13;
            case STID_E_SERVER_ACCESS:
                return 14;
            case STID_E_NETWORK_TIMEOUT:
                return 20;
            case STID_E_INVALID_ARGUMENTS:
                return 21;
            default:
                return Activity.RESULT_CANCELED;
        }
    }
}
