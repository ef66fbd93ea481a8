package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.nativecode.facial_action.FaceImageCropper;

/**
 * One camera preview frame (NV21) and its counters. The cropper is shared by all frames: it is
 * made from the preview size once.
 */
public class Frame {
    public static FaceImageCropper faceImageCropper;
    public byte[] data;
    public int sequenceNumber;
    public int frameIndex;
    public int index;
    public int id;
    public long timestamp;
}
