package com.torderel.platform.ui.datepicker;

import android.content.Context;

import java.util.Calendar;

import picker.DateSelectListener;

/**
 * Builds a {@link DatePickerDialog}: the day shown first and the range of days that can be picked.
 */
public class DatePickerBuilder {

    final Context context;
    final DateSelectListener listener;
    Calendar date;
    Calendar startDate;
    Calendar endDate;

    public DatePickerBuilder(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置默认显示的日期
     */
    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * 设置可选日期范围 (含首尾)
     */
    public DatePickerBuilder setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public DatePickerDialog create() {
        return new DatePickerDialog(this);
    }
}
