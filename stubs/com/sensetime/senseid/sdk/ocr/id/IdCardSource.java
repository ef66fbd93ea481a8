// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.IdCardSource (vendor AAR,
// not served): what the online check says an ID-card image was taken from.
package com.sensetime.senseid.sdk.ocr.id;

public enum IdCardSource {
    NORMAL,
    PHOTOCOPY,
    PS,
    REVERSION,
    OTHER,
    UNKNOWN
}
