/*
 * Lazily creates one shared AppHelper. getInstance is synchronized, so concurrent first calls
 * still produce a single instance.
 */
package helper;

/**
 * 界面基类持有的应用级帮助对象（单例）
 */
public class AppHelper {

    private static AppHelper instance;

    private AppHelper() {
    }

    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }
}
