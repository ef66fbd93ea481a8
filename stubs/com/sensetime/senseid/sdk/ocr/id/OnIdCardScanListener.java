// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener (vendor
// AAR, not served): the results of an ID-card scan.
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.OcrScanSession;

public interface OnIdCardScanListener extends OcrScanSession.Callback {
    // onOnlineCheckBegin() and onError(String requestId, ResultCode code) come from the Callback.

    void onSuccess(String requestId, IdCardInfo info);
}
