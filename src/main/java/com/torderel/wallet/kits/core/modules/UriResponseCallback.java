package com.torderel.wallet.kits.core.modules;

import com.torderel.wallet.kits.core.exception.BaseException;

import org.json.JSONObject;

/**
 * The answer of a module handler: one of the two methods is called per request.
 */
public interface UriResponseCallback {

    /**
     * result may be null, e.g. when nothing is stored under the requested key.
     */
    void onSuccess(JSONObject result);

    void onFailed(BaseException exception);
}
