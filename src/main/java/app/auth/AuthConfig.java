package app.auth;

/**
 * 请求签名 SDK 的配置：应用在签名服务登记的应用编码。
 */
public class AuthConfig {

    /** 与请求头里的 systemName 相同 */
    private static final String APP_KEY = "HeHuoRen";

    public static String getAppKey() {
        return APP_KEY;
    }
}
