/*
 * An AlertDialog subclass whose button setters take string resource ids. It resolves each id
 * through the stored Context and registers the text as the negative or positive button with the
 * given listener; the message and title overrides only pass through to the superclass.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class CustomAlertDialog extends AlertDialog {
	private Context context;
	public CustomAlertDialog(Context context, int res) {
		super(context,res);
		this.context = context;
	}

	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
	}

	public void setNegativeButton(int res, OnClickListener listener) {
		// The text is looked up with context.getString before it is registered under
		// BUTTON_NEGATIVE; an id that does not exist makes getString throw
		// Resources.NotFoundException.
		super.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(res), listener);
	}

	public void setPositiveButton(int res, OnClickListener listener) {
		// Same lookup as the negative button, registered under BUTTON_POSITIVE instead.
		super.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(res), listener);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

}
