/*
 * Binds ShowPDFActivity's mPDFView, mGifView and mProgressBar to the views pdfview,
 * ll_progress_show and progressBar2 in the given source, and unbind sets all three back to null.
 * Each lookup fails when its view is missing or has another type.
 */
package com.torderel.platform.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.joanzapata.pdfview.PDFView;

public class ShowPDFActivity_ViewBinding implements Unbinder {
  private ShowPDFActivity target;

  public ShowPDFActivity_ViewBinding(ShowPDFActivity target, View source) {
    this.target = target;

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.ll_progress_show, "field 'mGifView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShowPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of running
    // twice.
    this.target = null;

    target.mPDFView = null;
    target.mGifView = null;
    target.mProgressBar = null;
  }
}
