/*
 * Paged response wrapper. content holds TerminalBranchModel rows, page is a Number, and size,
 * totalElements and totalPages are Strings, so callers must convert those before doing arithmetic.
 */
package com.torderel.platform.model;

import java.util.List;

public class TerminalBranchResponseModel {
	/**
	 * Fields are package-private with no defaults, so each reads null when the response leaves it
	 * out.
	 */
	Number page;

	String size;

	String totalElements;

	String totalPages;

	List<TerminalBranchModel> content;

	public List<TerminalBranchModel> getContent() {
		return content;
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

	public void setContent(List<TerminalBranchModel> content) {
		this.content = content;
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
