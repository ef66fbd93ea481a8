package picker;

import android.view.View;

import java.util.Date;

/**
 * 日期选择回调: called with the chosen day when the picker is confirmed.
 */
public interface DateSelectListener {

    /**
     * @param date        选中的日期
     * @param clickedView 被点击的确认按钮 (may be null)
     */
    void onDateSelected(Date date, View clickedView);
}
