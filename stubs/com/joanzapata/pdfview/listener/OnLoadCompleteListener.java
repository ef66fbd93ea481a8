// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview), not served for the Support-Library line; only what the app calls.
package com.joanzapata.pdfview.listener;

/** Called once the document is open, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
