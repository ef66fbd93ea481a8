package com.zaltevio.face.utilities.backend;

import app.market.ApiConfig;

/**
 * Addresses of the face service, on the server the app is set to (ApiConfig).
 */
public class ServiceURLs {
    public static String getStartSessionURL() {
        return ApiConfig.BASE_URL + "face/start_session";
    }

    public static String getVerifyURL() {
        return ApiConfig.BASE_URL + "face/verify";
    }

    public static String getEndSessionURL() {
        return ApiConfig.BASE_URL + "face/end_session";
    }

    public static String getStatusUploadURL() {
        return ApiConfig.BASE_URL + "face/status_upload";
    }

    public static String getUploadImageURL() {
        return ApiConfig.BASE_URL + "face/upload_image";
    }
}
