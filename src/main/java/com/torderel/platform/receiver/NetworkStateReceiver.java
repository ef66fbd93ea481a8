/*
 * Broadcast receiver that, for any intent it gets, asks StringUtils whether the network is
 * available for the application context and reports that boolean to the one listener set through
 * setListener.
 */
package com.torderel.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderel.platform.base.IApplication;

import app.util.StringUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no listener the broadcast is ignored; the intent's content is never read.
        if (listener == null) {
            return;
        }

        listener.onNetworkStateChanged(StringUtils.isNetworkAvailable(IApplication.getApplication()));

    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isConnected);
    }

}
