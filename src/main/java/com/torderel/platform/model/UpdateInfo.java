/*
 * Serializable holder of update details as public fields, with a toString that prints all of them.
 */
package com.torderel.platform.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * An int that defaults to 0, which falls under "no update" when the server omits it.
	 */
	public int status; //1 可选更新, 2 强制更新, 其他 不更新
	public String content; //更新内容
	public String fileSize; //安装包大小
	public String lastestVersion; //最新版本号
	public String fileURL; //下载地址
	public String md5; //安装包md5

	@Override
	public String toString() {
		return "UpdateInfo{status=" + status + ", content=" + content + ", fileSize=" + fileSize
				+ ", lastestVersion=" + lastestVersion + ", fileURL=" + fileURL + ", md5=" + md5 + "}";
	}
}
