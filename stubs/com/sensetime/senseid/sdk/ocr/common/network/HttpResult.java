// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.network.HttpResult
// (vendor AAR, not served): the reply of an online check.
package com.sensetime.senseid.sdk.ocr.common.network;

import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class HttpResult {
    private final ResultCode resultCode;
    private final String resultData;
    private final AbstractContentType contentType;

    public HttpResult(ResultCode resultCode, String resultData, AbstractContentType contentType) {
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.contentType = contentType;
    }

    /**
     * Null: the stand-in's replies carry no headers.
     */
    public String getHeaderField(String name) {
        return null;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    /**
     * The content the request was made for.
     */
    public AbstractContentType getContentType() {
        return contentType;
    }
}
