/*
 * Binds ShowLocalPDFActivity's mPDFView to the pdfview view in the given source, and unbind sets
 * it back to null. The lookup fails when that view is missing or has another type. unbind works
 * only once; a second call throws IllegalStateException.
 */
package com.torderel.platform.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.joanzapata.pdfview.PDFView;

public class ShowLocalPDFActivity_ViewBinding implements Unbinder {
  private ShowLocalPDFActivity target;

  public ShowLocalPDFActivity_ViewBinding(ShowLocalPDFActivity target, View source) {
    this.target = target;

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
  }

  @Override
  public void unbind() {
    ShowLocalPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPDFView = null;
  }
}
