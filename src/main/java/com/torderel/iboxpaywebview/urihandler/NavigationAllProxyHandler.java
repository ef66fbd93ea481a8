/*
 * Sets the whole title bar in one call. It unpacks the request's JSON into separate arguments for
 * the TitleBarListener.titleBarSet overload that takes them. It inherits the empty onResponsed
 * from NavigationSetHandler and differs from it in module name and in parsing the fields here
 * instead of forwarding the raw JSON.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

import com.torderel.iboxpaywebview.TitleBarListener;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.core.modules.UriResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class NavigationAllProxyHandler extends NavigationSetHandler{
    public NavigationAllProxyHandler(Application app) {
        super(app);
    }

    @Override
    protected String initModuleName() {
        return "Nav.setAll";
    }


    @Override
    public void onReceiveUri(UriRequest request, UriResponseCallback result) {
        checkContext(request);

        // If the activity is not a TitleBarListener nothing happens and the callback is never
        // called.
        if (request.getActivity() instanceof TitleBarListener) {
            JSONObject json = request.toJson();

            // Defaults when a key is missing are title "", backEnable true, backID -1 and reset
            // false. The key is spelled backID, with a capital D.
            String title = json.has("title") ? json.optString("title") : "";
            boolean backEnable = json.has("backEnable") ? json.optBoolean("backEnable", true) : true;
            int backId = json.has("backID") ? json.optInt("backID", -1) : -1;
            // menu must be a string holding a JSON array. When menu is absent, optString gives "",
            // which fails to parse, so menus is null, as it is for any malformed value.
            JSONArray menus;
            try {
                menus = new JSONArray(json.optString("menu"));
            } catch (JSONException e) {
                AppLogger.log("no menu setting");
                menus = null;
            }
            boolean reset = json.optBoolean("reset", false);

            ((TitleBarListener) request.getActivity()).titleBarSet(result, title, backEnable, backId, menus, reset);

        }

    }

}
