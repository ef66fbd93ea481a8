// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.network.HttpListener
// (vendor AAR, not served): receives the reply of an online check.
package com.sensetime.senseid.sdk.ocr.common.network;

public interface HttpListener {
    void onFinished(HttpResult result);
}
