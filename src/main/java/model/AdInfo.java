/*
 * Mutable holder for the push ad switch, the count limits, the running count and the last time
 * stamp; it has setters only, so nothing can be read back through this class.
 */
package model;

/**
 * 前台 push 广告信息：开关、展示次数上限、当前累计次数与最近一次展示时间。
 */
public class AdInfo {

    private int switchState;
    private int maxCount;
    private int serverMaxCount;
    private int curCount;
    private long curTimeStamp;

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setServerMaxCount(int serverMaxCount) {
        this.serverMaxCount = serverMaxCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }
}
