package com.torderel.platform.model;

import java.io.Serializable;

/**
 * A badge image for the home-page service cell with the same serverId (Gson, home/v1/badgeInfo).
 */
public class BadgeInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serverId;
	private String imageUrl;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public String toString() {
		return "BadgeInfoModel [serverId=" + serverId + ", imageUrl=" + imageUrl + "]";
	}
}
