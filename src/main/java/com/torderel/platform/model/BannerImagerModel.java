/*
 * Serializable pair of URL strings for one banner, a serverUrl and a serverDetailUrl, with
 * getters, setters and a toString that quotes both.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class BannerImagerModel implements Serializable {

    private static final long serialVersionUID = 1668601726418084995L;
    /**
     * Both URLs stay null until they are set, and nothing checks that they are well formed.
     */
    private String serverUrl;
    private String serverDetailUrl;

    public String getServerDetailUrl() {
        return serverDetailUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerDetailUrl(String serverDetailUrl) {
        this.serverDetailUrl = serverDetailUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public String toString() {
        return "BannerImagerModel{" +
                "serverUrl='" + serverUrl + '\'' +
                ", serverDetailUrl='" + serverDetailUrl + '\'' +
                '}';
    }


}
