/*
 * Same paged layout as TerminalBranchResponseModel, but its rows are TerminalDetailRecordModel
 * entries, held in a field named list rather than content.
 */
package com.torderel.platform.model;

import java.util.List;

public class TerminalDetailResponseModel {
	/**
	 * page is a Number while the counts are Strings, and none has a default, so missing values
	 * read as null.
	 */
	Number page;

	String size;

	String totalElements;

	String totalPages;

	List<TerminalDetailRecordModel> list;

	public List<TerminalDetailRecordModel> getList() {
		return list;
	}

	public Number getPage() {
		return page;
	}

	public String getSize() {
		return size;
	}

	public String getTotalElements() {
		return totalElements;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public void setList(List<TerminalDetailRecordModel> list) {
		this.list = list;
	}

	public void setPage(Number page) {
		this.page = page;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTotalElements(String totalElements) {
		this.totalElements = totalElements;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}
}
