/*
 * Holds one page of merchant search results: a list of merchant rows plus the page number, page
 * size, total row count and total page count. MerContent describes each row as a flat set of text
 * fields. Nothing here fills, checks or pages the data; the paging numbers are stored exactly as
 * set, so list length, size and totals agree only if the code filling the object keeps them in
 * step.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.util.List;

/**
 * Extends BaseSearchModel only to become Serializable, since that base adds no fields or
 * behaviour.
 */
public class MerchantSearchModel extends BaseSearchModel  {

    /**
     * Rows of the current page; null until setList runs, so callers iterating it must allow for
     * that.
     */
    private List<MerchantSearchModel.MerContent> list;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model.
     */
    public List<MerchantSearchModel.MerContent> getList() {
        return list;
    }

    /**
     * Paging values are typed as Number, so their concrete class depends on what was set; read
     * them with intValue() or longValue() instead of casting to one subtype.
     */
    private Number page;
    private Number size;
    /**
     * Neither total is derived here: if the filling code stores 25 elements at size 10, totalPages
     * holds 3 only because that code set it, since nothing computes ceil(25 / 10) from the other
     * fields.
     */
    private Number totalElements;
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

    /**
     * Stores the given reference as is, so a later change to the caller's list also changes this
     * page's rows.
     */
    public void setList(List<MerchantSearchModel.MerContent> list) {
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
     * Non-static inner class: each row is bound to an enclosing MerchantSearchModel, so code that
     * builds one needs an outer instance (outer.new MerContent()), and Java serialization of a row
     * also writes the enclosing model with its whole list.
     */
    public class MerContent implements java.io.Serializable {
        /**
         * All twenty-five row fields are Strings, dates and counts included, so sorting or
         * arithmetic on them needs explicit parsing and a null check.
         */
        private String branchName;
        private String brhCode;
        private String certFlag;
        private String certificateCounts;
        private String channelKind;
        private String discName;
        private String expandName;
        /**
         * The date fields finalVertifyDate and registeDate keep whatever text was set, with no
         * date type or format check, so ordering rows by them as strings works only if every value
         * shares one fixed-width layout.
         */
        private String finalVertifyDate;
        private String id;
        private String inviteStatus;
        /**
         * Flag and status fields such as isCoMarketing, inviteStatus and status keep their raw
         * text codes, so callers compare against the exact strings that were set.
         */
        private String isCoMarketing;
        private String kind;
        private String mccName;
        private String mchtName;
        private String mchtNo;
        private String mchtServiceS0Status;
        private String mchtSource;
        private String oneAgent;
        /**
         * oneAgentBrhCode is stored separately from brhCode; nothing here links or checks the two
         * codes.
         */
        private String oneAgentBrhCode;
        private String phone;
        private String regionName;
        private String registeDate;
        private String status;
        private String terminalCode;
        private String userName;

        public String getBranchName() {
            return branchName;
        }

        public String getBrhCode() {
            return brhCode;
        }

        public String getCertFlag() {
            return certFlag;
        }

        public String getCertificateCounts() {
            return certificateCounts;
        }

        public String getChannelKind() {
            return channelKind;
        }

        public String getDiscName() {
            return discName;
        }

        public String getExpandName() {
            return expandName;
        }

        public String getFinalVertifyDate() {
            return finalVertifyDate;
        }

        public String getId() {
            return id;
        }

        public String getInviteStatus() {
            return inviteStatus;
        }

        public String getIsCoMarketing() {
            return isCoMarketing;
        }

        public String getKind() {
            return kind;
        }

        public String getMccName() {
            return mccName;
        }

        public String getMchtName() {
            return mchtName;
        }

        public String getMchtNo() {
            return mchtNo;
        }

        public String getMchtServiceS0Status() {
            return mchtServiceS0Status;
        }

        public String getMchtSource() {
            return mchtSource;
        }

        public String getOneAgent() {
            return oneAgent;
        }

        public String getOneAgentBrhCode() {
            return oneAgentBrhCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegisteDate() {
            return registeDate;
        }

        public String getStatus() {
            return status;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setBrhCode(String brhCode) {
            this.brhCode = brhCode;
        }

        public void setCertFlag(String certFlag) {
            this.certFlag = certFlag;
        }

        public void setCertificateCounts(String certificateCounts) {
            this.certificateCounts = certificateCounts;
        }

        public void setChannelKind(String channelKind) {
            this.channelKind = channelKind;
        }

        public void setDiscName(String discName) {
            this.discName = discName;
        }

        public void setExpandName(String expandName) {
            this.expandName = expandName;
        }

        public void setFinalVertifyDate(String finalVertifyDate) {
            this.finalVertifyDate = finalVertifyDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInviteStatus(String inviteStatus) {
            this.inviteStatus = inviteStatus;
        }

        public void setIsCoMarketing(String isCoMarketing) {
            this.isCoMarketing = isCoMarketing;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setMccName(String mccName) {
            this.mccName = mccName;
        }

        public void setMchtName(String mchtName) {
            this.mchtName = mchtName;
        }

        public void setMchtNo(String mchtNo) {
            this.mchtNo = mchtNo;
        }

        public void setMchtServiceS0Status(String mchtServiceS0Status) {
            this.mchtServiceS0Status = mchtServiceS0Status;
        }

        public void setMchtSource(String mchtSource) {
            this.mchtSource = mchtSource;
        }

        public void setOneAgent(String oneAgent) {
            this.oneAgent = oneAgent;
        }

        public void setOneAgentBrhCode(String oneAgentBrhCode) {
            this.oneAgentBrhCode = oneAgentBrhCode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setRegisteDate(String registeDate) {
            this.registeDate = registeDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTerminalCode(String terminalCode) {
            this.terminalCode = terminalCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
