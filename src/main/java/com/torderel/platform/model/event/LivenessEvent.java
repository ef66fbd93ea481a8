/*
 * Wraps one LivenessHandler so it can travel as a single object. The constructor stores the
 * handler, and the setter can swap it out later.
 */
package com.torderel.platform.model.event;

import app.idcard.LivenessHandler;

/**
 * 活体检测处理事件
 */
public class LivenessEvent {

    private LivenessHandler startLivenessFunction;

    public LivenessHandler getStartLivenessFunction() {
        return startLivenessFunction;
    }

    public void setStartLivenessFunction(LivenessHandler startLivenessFunction) {
        this.startLivenessFunction = startLivenessFunction;
    }

    public LivenessEvent(LivenessHandler startLivenessFunction){
        this.startLivenessFunction = startLivenessFunction;
    }

}
