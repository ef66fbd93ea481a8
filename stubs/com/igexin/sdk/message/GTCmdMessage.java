// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (vendor jar, not served):
// a command result as handed to GTIntentService.onReceiveCommandResult.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
