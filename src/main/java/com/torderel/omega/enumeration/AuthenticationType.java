package com.torderel.omega.enumeration;

/**
 * 鉴权方式，由 URL fragment 指定
 */
public enum AuthenticationType {

    ACCOUNT("account"),
    GUEST("guest");

    private final String value;

    AuthenticationType(String value) {
        this.value = value;
    }

    /**
     * Returns null for a null or unknown fragment.
     */
    public static AuthenticationType get(String fragment) {
        for (AuthenticationType type : values()) {
            if (type.value.equals(fragment)) {
                return type;
            }
        }
        return null;
    }
}
