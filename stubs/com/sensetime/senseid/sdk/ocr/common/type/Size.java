// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.type.Size (vendor AAR,
// not served): width and height of a camera preview frame.
package com.sensetime.senseid.sdk.ocr.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
