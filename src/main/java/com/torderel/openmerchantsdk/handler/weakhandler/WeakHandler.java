/*
 * Wraps a main-looper Handler that holds its receiver only through a WeakReference, so pending
 * messages do not keep the receiver reachable. Each public method passes straight to the inner
 * handler, and messages arrive at InnerHandler.handleMessage, which forwards them only while the
 * receiver still exists.
 */
package com.torderel.openmerchantsdk.handler.weakhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用接收者的主线程Handler, 延迟消息不会让界面无法回收
 */
public class WeakHandler<T extends IHandleMessage> {
    private final InnerHandler<T> mHandler;

    public WeakHandler(T target) {
        mHandler = new InnerHandler<>(target);
    }

    public void removeMessage(int what) {
        mHandler.removeMessages(what);
    }

    public void sendMessageDelay(Message msg, long delayMillis) {
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void sendEmptyMessageDelay(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void postRunnableDelayed(Runnable runnable, long delayMillis) {
        // Posted runnables run even after the receiver is collected, since Handler runs a
        // message's callback without calling handleMessage.
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * A static nested class, so it holds no reference to the outer WeakHandler.
     */
    private static class InnerHandler<T extends IHandleMessage> extends Handler {
        private final WeakReference<T> mTarget;

        InnerHandler(T target) {
            super(Looper.getMainLooper());
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            // 接收者已被回收时丢弃消息
            T target = mTarget.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
