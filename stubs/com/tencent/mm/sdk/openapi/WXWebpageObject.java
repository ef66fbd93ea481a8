// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXWebpageObject (libammsdk, not
// served): a web page link to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
