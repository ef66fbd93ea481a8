/*
 * Declares one method, setTorch, through which implementations receive the torch state to apply.
 */
package app.camera;

/**
 * 根据环境光开关闪光灯
 */
public interface ProximityCallback {

    void setTorch(boolean on);
}
