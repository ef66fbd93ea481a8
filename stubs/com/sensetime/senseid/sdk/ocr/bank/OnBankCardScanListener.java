// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener
// (vendor AAR, not served): the results of a bank-card scan.
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.OcrScanSession;

public interface OnBankCardScanListener extends OcrScanSession.Callback {
    // onOnlineCheckBegin() and onError(String requestId, ResultCode code) come from the Callback.

    void onSuccess(String requestId, BankCardInfo info);
}
