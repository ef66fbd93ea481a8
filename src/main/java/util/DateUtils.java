package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the search screen's pickers: a query reaches back at most HISTORY_MONTHS from today
 * and spans at most SPAN_MONTHS; no date after today can be picked.
 */
public class DateUtils {
    private static final int HISTORY_MONTHS = 12;
    private static final int SPAN_MONTHS = 3;

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static Calendar toPickerDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 开始日期最早可选: today minus HISTORY_MONTHS.
     */
    public static Calendar earliestPickerDate(Date today) {
        Calendar calendar = toPickerDate(today);
        calendar.add(Calendar.MONTH, -HISTORY_MONTHS);
        return calendar;
    }

    /**
     * 已选结束日期时开始日期最早可选: SPAN_MONTHS before the end, but not before earliestPickerDate.
     */
    public static Calendar earliestStartPickerDate(Date endDate) {
        Calendar calendar = toPickerDate(endDate);
        calendar.add(Calendar.MONTH, -SPAN_MONTHS);
        Calendar floor = earliestPickerDate(new Date());
        return calendar.before(floor) ? floor : calendar;
    }

    /**
     * 结束日期最晚可选: SPAN_MONTHS after the start, but not after today.
     */
    public static Calendar latestEndPickerDate(Date startDate) {
        Calendar calendar = toPickerDate(startDate);
        calendar.add(Calendar.MONTH, SPAN_MONTHS);
        Calendar today = Calendar.getInstance();
        return calendar.after(today) ? today : calendar;
    }
}
