/*
 * Receives the plugin's authorization result together with a token and error details.
 */
package plug;

import com.torderel.cashbox.sdk.launcher.ErrorMsg;

/**
 * 插件登录（授权）结果回调，status 为 1 表示授权成功。
 */
public interface LoginCallback {
    void onLoginResult(int status, String token, ErrorMsg errorMsg);
}
