/*
 * Serializable bean for an invited person, holding system type, image url, name and mobile number
 * as strings with plain accessors.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class InvitePersonModel implements Serializable{

    /**
     * Fixed serialization identifier; changing it breaks reading instances written with the old
     * value.
     */
    private static final long serialVersionUID = -2072128005951293727L;

    /**
     * A string, not a numeric code; any text is accepted.
     */
    private String systemType;
    private String imgUrl;
    private String name;
    private String mobile;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * Prints the mobile number and name as stored; nulls appear as 'null'.
     */
    @Override
    public String toString() {
        return "InvitePersonModel{" +
                "systemType='" + systemType + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
