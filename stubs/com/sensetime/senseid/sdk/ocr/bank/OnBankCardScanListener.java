// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener
// (vendor AAR, not served): the results of a bank-card scan.
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {
    void onOnlineCheckBegin();

    void onSuccess(String requestId, BankCardInfo info);

    void onError(String requestId, ResultCode code);
}
