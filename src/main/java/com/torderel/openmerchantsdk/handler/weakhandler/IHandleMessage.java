/*
 * Receives messages on the main thread from WeakHandler's inner handler.
 */
package com.torderel.openmerchantsdk.handler.weakhandler;

import android.os.Message;

/**
 * 接收WeakHandler转发的消息
 */
public interface IHandleMessage {
    void handleMessage(Message msg);
}
