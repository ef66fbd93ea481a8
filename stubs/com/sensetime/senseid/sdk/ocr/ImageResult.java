// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.ImageResult (vendor AAR, not
// served): a BGR image of one recognition and the JSON rects of its fields.
package com.sensetime.senseid.sdk.ocr;

public class ImageResult {
    private final byte[] imageColors;
    private final int imageWidth;
    private final int imageHeight;
    private final String jsonRect;

    public ImageResult(byte[] imageColors, int imageWidth, int imageHeight, String jsonRect) {
        this.imageColors = imageColors;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.jsonRect = jsonRect;
    }

    public byte[] getImageColors() {
        return imageColors;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getJsonRect() {
        return jsonRect;
    }
}
