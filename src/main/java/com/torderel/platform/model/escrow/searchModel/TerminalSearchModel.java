/*
 * Holds one page of terminal search results: a list of ContentList rows with the page number, page
 * size and the two totals. Each row is a flat set of text fields about one terminal. The class
 * only stores and returns values; no field is derived, checked or kept in step with another.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.io.Serializable;
import java.util.List;

/**
 * Takes Serializable from BaseSearchModel, which declares nothing else.
 */
public class TerminalSearchModel extends BaseSearchModel {


    /**
     * Page rows; null until setList runs, and getList hands back this same list, so edits made
     * through it change the model.
     */
    private List<ContentList> list;

    public List<ContentList> getList() {
        return list;
    }

    /**
     * Typed as Number, as in the merchant search paging, so read with intValue() or longValue(); a
     * value set as a Double would otherwise break a cast to Integer.
     */
    private Number page;
    private Number size;
    private Number totalElements;
    /**
     * totalPages is stored, not computed from totalElements and size, so the filling code must
     * keep the three consistent.
     */
    private Number totalPages;

    public Number getPage() {
        return page;
    }

    public Number getSize() {
        return size;
    }

    public Number getTotalElements() {
        return totalElements;
    }

    public Number getTotalPages() {
        return totalPages;
    }

    public void setList(List<ContentList> list) {
        this.list = list;
    }

    public void setPage(Number page) {
        this.page = page;
    }

    public void setSize(Number size) {
        this.size = size;
    }

    public void setTotalElements(Number totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(Number totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Inner, non-static class: a row needs an enclosing TerminalSearchModel to be created, and
     * serializing a row also writes that enclosing page object.
     */
    public class ContentList implements Serializable {
        /**
         * id : 56024287ffb26bd1417c90e7
         * no : 101SS1010009
         * snNo : 10SN10101
         * application : app2
         * branchName : 我又加了一个一级分支机构
         * canUnbind : 1
         * termUsed : 01
         * termUsedName : SCCM(惠付通)
         * type : 1
         * termFactory : 1
         * status : 1
         * bindDate : 20150920143449
         * expandName : 第三方1-银行部门
         * feeModelId : 111010WT2011
         * mchtNo :
         * modelName : 模式
         * termMachType : 0
         */

        private String application;
        /**
         * bindDate is plain text with no parsing, so ordering rows by it as a string works only if
         * every value has the same fixed-width digit layout.
         */
        private String bindDate;
        private String branchName;
        /**
         * canUnbind is a text flag, not a boolean; callers must compare against the exact code
         * string.
         */
        private String canUnbind;
        private String expandName;
        private String feeModelId;
        private String id;
        private String mchtNo;
        private String modelName;
        /**
         * no and snNo are separate identifiers; nothing here requires either to be unique or
         * non-null.
         */
        private String no;
        private String snNo;
        private String status;
        /**
         * termFactory, termMachType and type are raw text codes; callers compare them as strings.
         */
        private String termFactory;
        private String termMachType;
        /**
         * termUsed is text, so a leading zero as in the sample "01" survives; termUsedName sits
         * beside it but is never derived from it, so setting one leaves the other unchanged.
         */
        private String termUsed;
        private String termUsedName;
        private String type;

        public String getApplication() {
            return application;
        }

        public String getBindDate() {
            return bindDate;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCanUnbind() {
            return canUnbind;
        }

        public String getExpandName() {
            return expandName;
        }

        public String getFeeModelId() {
            return feeModelId;
        }

        public String getId() {
            return id;
        }

        public String getMchtNo() {
            return mchtNo;
        }

        public String getModelName() {
            return modelName;
        }

        public String getNo() {
            return no;
        }

        public String getSnNo() {
            return snNo;
        }

        public String getStatus() {
            return status;
        }

        public String getTermFactory() {
            return termFactory;
        }

        public String getTermMachType() {
            return termMachType;
        }

        public String getTermUsed() {
            return termUsed;
        }

        public String getTermUsedName() {
            return termUsedName;
        }

        public String getType() {
            return type;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public void setBindDate(String bindDate) {
            this.bindDate = bindDate;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setCanUnbind(String canUnbind) {
            this.canUnbind = canUnbind;
        }

        public void setExpandName(String expandName) {
            this.expandName = expandName;
        }

        public void setFeeModelId(String feeModelId) {
            this.feeModelId = feeModelId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMchtNo(String mchtNo) {
            this.mchtNo = mchtNo;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setSnNo(String snNo) {
            this.snNo = snNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTermFactory(String termFactory) {
            this.termFactory = termFactory;
        }

        public void setTermMachType(String termMachType) {
            this.termMachType = termMachType;
        }

        public void setTermUsed(String termUsed) {
            this.termUsed = termUsed;
        }

        public void setTermUsedName(String termUsedName) {
            this.termUsedName = termUsedName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
