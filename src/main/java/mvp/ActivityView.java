/*
 * Gives a presenter the page's start intent, a way to hand back results, and the title.
 */
package mvp;

import android.content.Intent;

/**
 * mvp 视图：所在页面的启动参数、返回结果和标题
 */
public interface ActivityView {

    Intent getExtraIntent();

    void viewSetResult(Intent data);

    void showTitle(String title);
}
