package plug;

import com.torderel.cashbox.sdk.launcher.ErrorMsg;

/**
 * 插件交易结果回调，status 为 0 表示交易成功。
 */
public interface TradeCallback {

    /** 交易结果，tradeNo 为插件返回的订单号（失败时为 null） */
    void onResult(int status, String tradeNo, ErrorMsg errorMsg);

    /** 交易成功，带商户订单号与插件订单号 */
    void onTradeSuccess(int status, String outTradeNo, String tradeNo, ErrorMsg errorMsg);
}
