/*
 * Holds server addresses built from one root value, plus version and device fields. Each address
 * constant is derived from baseUrl by string concatenation, so all of them change together when
 * the property changes.
 */
package app.market;

/**
 * 服务地址与版本信息。
 * 所有地址都来自同一个设置：系统属性 "torderel.server"（服务根地址，不带末尾的 /），默认本机 http://127.0.0.1:8080。
 * 它在类加载时读取一次。
 */
public class ApiConfig {

    /**
     * 服务根地址，不带末尾的 /
     */
    public static final String baseUrl = System.getProperty("torderel.server", "http://127.0.0.1:8080");

    /**
     * 接口根地址，以 / 结尾，接口路径直接拼在后面
     */
    public static final String BASE_URL = baseUrl + "/";

    /**
     * 图片地址前缀：上传接口返回的 imagePath 相对于服务根地址
     */
    public static final String IMAGE_BASE_URL = BASE_URL;

    /**
     * 用户协议、隐私政策页面
     */
    public static final String AGREEMENT_URL = baseUrl + "/static/agreement/index.html";
    public static final String PRIVACY_URL = baseUrl + "/static/privacy/index.html";
    /**
     * PRIVACY_WEB_VIEW and APP_VERSION_NAME are aliases of the constants they copy and always hold
     * the same text.
     */
    public static final String PRIVACY_WEB_VIEW = PRIVACY_URL;

    public static final String versionName = "2.3.0";
    public static final int versionCode = 230;
    public static final String APP_VERSION_NAME = versionName;
    /**
     * 渠道号，写入 User-agent
     */
    public static final String channel = "torderel";

    /**
     * 本地存储键的后缀
     */
    public static final String KEY_SUFFIX = "";

    /**
     * 由 DeviceInfoModel 写入
     */
    public static String deviceId;
    /**
     * These, like deviceId, are plain mutable statics that stay null until written.
     */
    public static String deviceModel;
    public static String appVersion;
}
