// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXMediaMessage (libammsdk, not
// served): a shared message holding one media object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
