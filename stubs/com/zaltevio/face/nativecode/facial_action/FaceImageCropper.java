// Stand-in for the face SDK's native cropper (com.zaltevio.face.nativecode.facial_action.FaceImageCropper,
// a JNI library that does not ship): it cuts the face area out of an NV21 preview frame. This one
// takes the luminance plane only: the area cropWidthPercent of the width wide, centred, from
// verticalTopPercent of the height down, scaled to cropWidth x cropHeight grey bytes.
package com.zaltevio.face.nativecode.facial_action;

public class FaceImageCropper {
    private final int previewWidth, previewHeight, cropWidth, cropHeight;
    private final float cropWidthPercent, verticalTopPercent;
    private final boolean flip;

    public FaceImageCropper(int previewWidth, int previewHeight, int cropWidth, int cropHeight,
                            float cropWidthPercent, float verticalTopPercent, int preRotation,
                            int horizontalWhiteMargin, boolean flip) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.cropWidthPercent = cropWidthPercent;
        this.verticalTopPercent = verticalTopPercent;
        this.flip = flip;
    }

    /**
     * The face area of the frame as cropWidth x cropHeight grey bytes; null for a frame of another
     * size.
     */
    public byte[] crop(byte[] nv21) {
        if (nv21 == null || nv21.length < previewWidth * previewHeight) {
            return null;
        }
        int areaWidth = Math.max(1, (int) (previewWidth * cropWidthPercent));
        int areaHeight = Math.min(previewHeight, areaWidth * cropHeight / Math.max(1, cropWidth));
        int left = (previewWidth - areaWidth) / 2;
        int top = Math.min((int) (previewHeight * verticalTopPercent), previewHeight - areaHeight);
        byte[] out = new byte[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; y++) {
            for (int x = 0; x < cropWidth; x++) {
                int sx = left + x * areaWidth / cropWidth;
                int sy = top + y * areaHeight / cropHeight;
                out[y * cropWidth + (flip ? cropWidth - 1 - x : x)] = nv21[sy * previewWidth + sx];
            }
        }
        return out;
    }
}
