/*
 * One captured image of a session, with its action order and type, image type and whether the
 * action succeeded.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

public class DetectionFrame {
    public int actionOrder;
    public int actionType;
    public int imageType;
    public boolean actionSucc;
    public byte[] image;
}
