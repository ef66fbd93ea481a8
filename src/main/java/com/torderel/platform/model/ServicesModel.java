/*
 * Describes one service entry for display: a title and subtitle, several image references, bubble
 * text and type, a state, a service code, a target address and a flag for third-party app jumps.
 * It is a Serializable bean with a fixed id. Every field is a String with a plain getter and
 * setter, so nothing is parsed or validated here.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * Description : 服务实体类
*/
public class ServicesModel implements Serializable {

    /**
     * Fixed serialization id; changing it stops instances written under the old value from reading
     * back.
     */
    private static final long serialVersionUID = 3442135965620561738L;
    private String markImage;//服务气泡图
    private String newOrderImg;//新订单图标
    private String serverId;//服务id
    private String image;//服务图片
    private String title;//服务标题
    /**
     * state is text rather than an enum or number, so callers compare it as a string, and it reads
     * null when never set.
     */
    private String state;//服务状态
    private String serviceCode;//服务码
    private String subtitled;//服务副标题
    private String serviceUrl;//服务地址
    /**
     * threeAppFlag is also a String, so its values are compared as text rather than as a boolean.
     */
    private String threeAppFlag;//第三方app跳转标识
    private String bubbleName;//气泡内容
    private String bubbleType;//气泡类型
	public String getBubbleName() {
		return bubbleName;
	}
	public String getBubbleType() {
		return bubbleType;
	}
	public String getImage() {
		return image;
	}
	public String getMarkImage() {
		return markImage;
	}
	public String getNewOrderImg() {
		return newOrderImg;
	}
	public String getServerId() {
		return serverId;
	}
	public String getServiceCode() {
		return serviceCode;
	}
	public String getServiceUrl() {
		return serviceUrl;
	}
	public String getState() {
		return state;
	}
	public String getSubtitled() {
		return subtitled;
	}
	public String getThreeAppFlag() {
		return threeAppFlag;
	}
	public String getTitle() {
		return title;
	}
	public void setBubbleName(String bubbleName) {
		this.bubbleName = bubbleName;
	}
	public void setBubbleType(String bubbleType) {
		this.bubbleType = bubbleType;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setMarkImage(String markImage) {
		this.markImage = markImage;
	}
	public void setNewOrderImg(String newOrderImg) {
		this.newOrderImg = newOrderImg;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}
	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSubtitled(String subtitled) {
		this.subtitled = subtitled;
	}
	public void setThreeAppFlag(String threeAppFlag) {
		this.threeAppFlag = threeAppFlag;
	}
	public void setTitle(String title) {
		this.title = title;
	}



    @Override
    public String toString() {
        // Renders all twelve fields in declaration order. A null field prints as the word null
        // inside the quotes, for example markImage='null'.
        return "ServicesModel{" +
                "markImage='" + markImage + '\'' +
                ", newOrderImg='" + newOrderImg + '\'' +
                ", serverId='" + serverId + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", state='" + state + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", subtitled='" + subtitled + '\'' +
                ", serviceUrl='" + serviceUrl + '\'' +
                ", threeAppFlag='" + threeAppFlag + '\'' +
                ", bubbleName='" + bubbleName + '\'' +
                ", bubbleType='" + bubbleType + '\'' +
                '}';
    }
}
