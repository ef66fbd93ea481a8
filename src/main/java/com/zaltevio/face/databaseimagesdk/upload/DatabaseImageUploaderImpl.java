package com.zaltevio.face.databaseimagesdk.upload;

import android.util.Base64;

import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.UserInfo;

import org.json.JSONObject;

import java.net.URL;

/**
 * Uploads a user's database image (the stored face the liveness images are compared with).
 * The answer is the service's rtn: 0 stored.
 */
public class DatabaseImageUploaderImpl {
    /**
     * The app's access to the face service, set by the app before uploads.
     */
    public static AccessInfo accessInfo;
    private final String deviceId;

    public DatabaseImageUploaderImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    public int UploadUserImage(UserInfo userInfo, int imageType, byte[] jpeg) throws Exception {
        JSONObject request = new JSONObject();
        request.put("user_id", userInfo.getUserId());
        request.put("citizen_id", userInfo.getCitizenId());
        request.put("user_name", userInfo.getUserName());
        request.put("image_type", imageType);
        request.put("image_content", Base64.encodeToString(jpeg, Base64.NO_WRAP));
        JSONObject result = RequestWithSignatureHelper.requestWithSignature(new URL(ServiceURLs.getUploadImageURL()),
                "POST", accessInfo, deviceId, request, 5000, 15000);
        return result.getInt("rtn");
    }
}
