// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.BaseReq (libammsdk, not served):
// the base of requests sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}
