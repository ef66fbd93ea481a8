/*
 * Declares one method, isEnabled, which implementations answer with the current on/off setting.
 */
package app.camera;

/**
 * 是否启用按环境光自动开关闪光灯
 */
public interface ChargeStateChecker {

    boolean isEnabled();
}
