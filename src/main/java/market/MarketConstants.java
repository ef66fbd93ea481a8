/*
 * A single shared logcat tag, so these log lines can be filtered together.
 */
package market;

/**
 * 首页等处日志使用的常量
 */
public class MarketConstants {

    public static final String TAG = "Market";
}
