// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils
// (vendor AAR, not served): the base of the SDK's upload helpers.
package com.sensetime.senseid.sdk.ocr.common.network;

public abstract class AbstractHttpUtils {

    /**
     * Drops the pending request: its reply is not delivered.
     */
    public abstract void cancel();
}
