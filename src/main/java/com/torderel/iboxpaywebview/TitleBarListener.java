/*
 * Declares how a page restyles the title bar, either from separate arguments or from one JSON
 * object, and gives the callback that later receives menu clicks.
 */
package com.torderel.iboxpaywebview;

import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public interface TitleBarListener {
    /**
     * 设置标题栏
     *
     * @param smartButtons 菜单项
     * @param title
     * @param backEnable   返回键时是否需要返回上层
     */
    void titleBarSet(UriResponseCallback responseCallback, String title, boolean backEnable, int backClickId, JSONArray smartButtons, boolean hasTitlebar);

    /**
     * The JSON form carries the same settings as keyed fields instead of separate arguments.
     */
    void titleBarSet(UriResponseCallback responseCallback, JSONObject titleObject);
}
