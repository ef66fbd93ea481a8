// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.Result (vendor AAR, not served):
// the text fields of one recognition, as JSON.
package com.sensetime.senseid.sdk.ocr;

public class Result {
    private final String jsonData;

    public Result(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }
}
