// Stand-in for android-pdfview 1.0.4 (com.joanzapata.pdfview), not served for the Support-Library line; only what the app calls.
package com.joanzapata.pdfview.listener;

/** Called when the shown page changes; page is 1-based. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
