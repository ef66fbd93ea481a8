// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener (vendor
// AAR, not served): the results of an ID-card scan.
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onOnlineCheckBegin();

    void onSuccess(String requestId, IdCardInfo info);

    void onError(String requestId, ResultCode code);
}
