/*
 * Paging envelope for terminal records: one page of TerminalRecordModel entries plus the page
 * number, page size and totals, held in package-private fields with plain accessors and no checks
 * or derived values.
 */
package com.torderel.platform.model;

import java.util.List;

public class TerminalRecordResponseModel {

    List<TerminalRecordModel> list; //终端记录集合
    /**
     * Typed as Number while size and the two totals are Strings, so arithmetic across them needs
     * the strings parsed first.
     */
    Number page;//当前页
    String size;//每页的记录数
    String totalElements;//总记录数
    String totalPages;//总页数

    public List<TerminalRecordModel> getList() {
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

    public void setList(List<TerminalRecordModel> list) {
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
