/*
 * Declares the callback invoked to step back in the web view.
 */
package com.torderel.iboxpaywebview;

public interface GoBackListener {
    void onGoBack();
}
