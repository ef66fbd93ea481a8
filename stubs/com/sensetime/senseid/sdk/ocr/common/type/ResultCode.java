// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.type.ResultCode (vendor
// AAR, not served): the outcome of a scan step, as the SDK reports it to its listeners.
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    OK,
    STID_E_CAMERA,
    STID_E_NO_CAMERA_PERMISSION,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_WRONG_STATE,
    STID_E_LICENSE_EXPIRE,
    STID_E_LICENSE_BUNDLE_ID_INVALID,
    STID_E_LICENSE_INVALID,
    STID_E_TIMEOUT,
    STID_E_MODEL_INVALID,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_API_KEY_INVALID,
    STID_E_MODEL_EXPIRE,
    STID_E_SERVER_ACCESS,
    STID_E_NETWORK_TIMEOUT,
    STID_E_INVALID_ARGUMENTS
}
