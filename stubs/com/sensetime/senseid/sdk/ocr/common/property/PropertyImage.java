// Stand-in for the SenseID OCR SDK's com.sensetime.senseid.sdk.ocr.common.property.PropertyImage
// (vendor AAR, not served): encodes a card image for the online-check payload.
package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PropertyImage {

    /**
     * The bitmap as a Base64 JPEG of the given quality; null for a null bitmap. The folder, data
     * id, module and name only say where the SDK keeps its copy, which this stand-in does not
     * write; crop is ignored.
     */
    public static String encodeBitmap(Context context, String folder, String dataId, String module, String name,
                                      Bitmap bitmap, int quality, boolean crop) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
