package com.torderel.platform.ui.datepicker;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

import picker.DateSelectListener;

/**
 * A day picker built by {@link DatePickerBuilder}. Confirming hands the chosen day (at 00:00) and the
 * confirm button to the listener.
 */
public class DatePickerDialog {

    private final android.app.DatePickerDialog mDialog;

    DatePickerDialog(DatePickerBuilder builder) {
        final DateSelectListener listener = builder.listener;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        mDialog = new android.app.DatePickerDialog(builder.context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = mDialog.getDatePicker();
        if (builder.startDate != null) {
            picker.setMinDate(startOfDay(builder.startDate).getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker p = mDialog.getDatePicker();
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
                if (listener != null) {
                    listener.onDateSelected(chosen.getTime(), mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                }
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
