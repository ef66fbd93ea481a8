/*
 * Static helpers for custom toasts, alert dialogs and MaterialDialog progress dialogs. Every toast
 * overload ends in showToast(Context, String, int), which inflates a custom layout and shows it.
 * The overloads differ only in where the text comes from: a string, or a resource id resolved with
 * either the given context or the application context. Where no duration is passed, LENGTH_SHORT
 * is used. The progress helpers return their dialog already showing, and dismissDialog closes one
 * while handling null and not-showing dialogs for the caller.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;

public class ToastUtils2 {
    public static void showToast(Context context, String text, int duration) {
        // The layout is inflated with the application context, while the Toast and the
        // WindowManager come from the context that was passed in.
        Context applicationContext = IApplication.getApplication().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(applicationContext);
        View view = inflater.inflate(R.layout.torderel_toast, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(text);
        Toast toast = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Using half the screen height as a TOP offset puts the toast's top edge at mid-screen;
        // for example, a display 1920 pixels high gives an offset of 960.
        int mHeight = wm.getDefaultDisplay().getHeight() / 2;
        toast.setGravity(Gravity.TOP, 0, mHeight);
        // duration goes straight to Toast, so it is normally LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    public static void showToast(Context context, String text) {
        // Every overload without a duration ends here, with LENGTH_SHORT.
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved with the given context before the string form is called.
        showToast(context, context.getString(resId));
    }

    /**
     * Forms without a Context show the toast with the application context.
     */
    public static void showToast(int resId) {
        showToast(IApplication.getApplication().getApplicationContext(), resId);
    }

    public static void show(String text) {
        // Uses the application context, so it can be called where no Activity is at hand.
        showToast(IApplication.getApplication().getApplicationContext(), text);
    }

    public static void show(int resId) {
        // Alias of showToast(int); the aliases below forward their arguments unchanged to the
        // Context forms.
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showToastMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        showToast(context, text);
    }

    /**
     * message is a string resource id. Both buttons use the given texts and listeners, and the
     * dialog is shown at once.
     */
    public static void showAlertDialog(Context context, int message, String positiveText,
                                       DialogInterface.OnClickListener positiveListener, String negativeText,
                                       DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /**
     * A null title, negative text or listener leaves that part out; a button without a listener
     * just closes the dialog.
     */
    public static void showDialog(Context context, String message, String title, String negativeText,
                                  String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener);
        if (title != null) {
            builder.setTitle(title);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        // show builds and displays the dialog, and the instance is not returned, so callers cannot
        // dismiss it later.
        builder.show();
    }

    /**
     * Indeterminate progress dialog, already showing.
     */
    public static MaterialDialog showProgressDialog(Context context, String content, boolean cancelable) {
        // progress(true, 0) selects the indeterminate spinner, so the 0 maximum plays no part.
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public static MaterialDialog showProgressDialog(Context context, int content, boolean cancelable) {
        // The content id is resolved with the given context, then handled like the String form.
        return showProgressDialog(context, context.getString(content), cancelable);
    }

    /**
     * resId (a drawable or color) becomes the background of the dialog's window.
     */
    public static MaterialDialog showProgressDialogWithBackground(Context context, String content, boolean cancelable,
                                                                  int resId) {
        MaterialDialog dialog = showProgressDialog(context, content, cancelable);
        // Set after show, so the new background is applied to the window that is already visible.
        dialog.getWindow().setBackgroundDrawableResource(resId);
        return dialog;
    }

    /**
     * Aliases of the showProgressDialog forms with the same arguments.
     */
    public static MaterialDialog showLoadingDialog(Context context, String content, boolean cancelable) {
        return showProgressDialog(context, content, cancelable);
    }

    public static MaterialDialog showLoadingDialog(Context context, int content, boolean cancelable) {
        return showProgressDialog(context, content, cancelable);
    }

    public static MaterialDialog showTitledLoadingDialog(Context context, int title, int content, boolean cancelable) {
        // Like showProgressDialog but with a title; the title and content are resource ids that
        // the builder resolves itself.
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Closes the dialog if there is one and it is showing.
     */
    public static void dismissDialog(MaterialDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
