package com.zaltevio.face.utilities.datatype;

/**
 * The caller's access id and its key (hex), which sign the face service's requests.
 */
public class AccessInfo {
    private final String accessId;
    private final String accessKey;

    public AccessInfo(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
