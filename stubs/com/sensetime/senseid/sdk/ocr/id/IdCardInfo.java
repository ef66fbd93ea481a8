// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.id.IdCardInfo (vendor AAR, not
// served): a recognised ID card. The SDK builds it from its content class (here the project's
// idcard.scan.IdCardContent, which this stand-in does not compile against): the values are taken
// from the content's public fields of the same names; a field it lacks stays null (side: -1).
package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;

import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;

import java.lang.reflect.Field;

public class IdCardInfo {
    private final AbstractContentType content;

    public IdCardInfo(AbstractContentType content) {
        this.content = content;
    }

    private Object field(String name) {
        if (content == null) {
            return null;
        }
        try {
            Field field = content.getClass().getField(name);
            return field.get(content);
        } catch (Exception e) {
            return null;
        }
    }

    private String text(String name) {
        Object value = field(name);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 1 front, 2 back, -1 unknown.
     */
    public int getSide() {
        Object value = field("side");
        return value instanceof Integer ? (Integer) value : -1;
    }

    public String getName() {
        return text("name");
    }

    public String getNumber() {
        return text("number");
    }

    public String getSex() {
        return text("sex");
    }

    public String getNation() {
        return text("nation");
    }

    public String getYear() {
        return text("year");
    }

    public String getMonth() {
        return text("month");
    }

    public String getDay() {
        return text("day");
    }

    public String getAddress() {
        return text("address");
    }

    public String getAuthority() {
        return text("authority");
    }

    public String getTimeLimit() {
        return text("timeLimit");
    }

    public IdCardSource getFrontSource() {
        Object value = field("frontSource");
        return value instanceof IdCardSource ? (IdCardSource) value : IdCardSource.UNKNOWN;
    }

    public IdCardSource getBackSource() {
        Object value = field("backSource");
        return value instanceof IdCardSource ? (IdCardSource) value : IdCardSource.UNKNOWN;
    }

    public Bitmap getFrontImage() {
        Object value = field("frontImage");
        return value instanceof Bitmap ? (Bitmap) value : null;
    }

    public Bitmap getBackImage() {
        Object value = field("backImage");
        return value instanceof Bitmap ? (Bitmap) value : null;
    }
}
