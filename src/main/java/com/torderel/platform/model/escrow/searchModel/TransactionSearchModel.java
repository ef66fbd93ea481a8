/*
 * Holds one page of transaction search results as returned by a query, on top of whatever
 * BaseSearchModel adds. The rows sit in a list of Content objects, and the paging figures page,
 * size, totalElements and totalPages sit beside them. StatDataMap carries a summary count and
 * total amount. Every member is a plain getter or setter with no checks, so values arrive and
 * leave exactly as some mapper or caller sets them, and any of them may be null.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.util.List;

public class TransactionSearchModel extends BaseSearchModel {

    /**
     * Rows of the current page. The setter stores the caller's list reference as is, so later
     * changes to that list show through here.
     */
    private List<Content> list;
    /**
     * Typed as Number so any boxed numeric type fits. Readers must convert it themselves, and
     * intValue() on a Double such as 2.7 gives 2.
     */
    private Number page;
    private Number size;
    private StatDataMap statDataMap;
    /**
     * Nothing here ties totalPages to totalElements and size. For example, 45 elements with size
     * 20 give 3 pages only if the source rounds up.
     */
    private Number totalElements;
    private Number totalPages;

    public List<Content> getList() {
        return list;
    }

    public Number getPage() {
        return page;
    }

    public Number getSize() {
        return size;
    }

    public StatDataMap getStatDataMap() {
        return statDataMap;
    }

    public Number getTotalElements() {
        return totalElements;
    }

    public Number getTotalPages() {
        return totalPages;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

    public void setPage(Number page) {
        this.page = page;
    }

    public void setSize(Number size) {
        this.size = size;
    }

    public void setStatDataMap(StatDataMap statDataMap) {
        this.statDataMap = statDataMap;
    }

    public void setTotalElements(Number totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(Number totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing instance, as in
     * model.new StatDataMap(). It never reads the outer fields.
     */
    public class StatDataMap {

        /**
         * The count and the total amount are both kept as text and never parsed here. A caller
         * wanting arithmetic must parse them and handle blank or malformed values itself.
         */
        private String count;
        private String totalAmt;

        public String getCount() {
            return count;
        }

        public String getTotalAmt() {
            return totalAmt;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setTotalAmt(String totalAmt) {
            this.totalAmt = totalAmt;
        }
    }

    /**
     * One transaction row. It is static so it can be built without a TransactionSearchModel. All
     * 24 fields are Strings, including the amount, date and time, and none is validated or
     * converted.
     */
    public static class Content {

        private String acNo;
        private String acType;
        /**
         * The amount stays a String, so its decimal format is whatever the source sent. Summing
         * rows requires parsing first.
         */
        private String amt;
        private String brNo;
        private String branchName;
        /**
         * Date and time are held in separate fields; joining them into one instant is left to
         * whoever reads the row.
         */
        private String date;
        private String discCycle;
        private String expand;
        private String fdxxx;
        private String ibox11;
        private String ibox42;
        private String ibox43;
        private String iboxNo;
        private String mchtKind;
        private String name;
        private String orderNo;
        private String paymentMethod;
        private String stat;
        private String subCode;
        private String time;
        private String traceNo;
        private String tradeTerminal;
        private String txCode;
        private String txName;

        /**
         * Getters return the stored value unchanged, or null for a field that was never set.
         */
        public String getAcNo() {
            return acNo;
        }

        public String getAcType() {
            return acType;
        }

        public String getAmt() {
            return amt;
        }

        public String getBrNo() {
            return brNo;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getDate() {
            return date;
        }

        public String getDiscCycle() {
            return discCycle;
        }

        public String getExpand() {
            return expand;
        }

        public String getFdxxx() {
            return fdxxx;
        }

        public String getIbox11() {
            return ibox11;
        }

        public String getIbox42() {
            return ibox42;
        }

        public String getIbox43() {
            return ibox43;
        }

        public String getIboxNo() {
            return iboxNo;
        }

        public String getMchtKind() {
            return mchtKind;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getStat() {
            return stat;
        }

        public String getSubCode() {
            return subCode;
        }

        public String getTime() {
            return time;
        }

        public String getTraceNo() {
            return traceNo;
        }

        public String getTradeTerminal() {
            return tradeTerminal;
        }

        public String getTxCode() {
            return txCode;
        }

        public String getTxName() {
            return txName;
        }

        /**
         * Setters overwrite without any checks, and passing null clears the field.
         */
        public void setAcNo(String acNo) {
            this.acNo = acNo;
        }

        public void setAcType(String acType) {
            this.acType = acType;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public void setBrNo(String brNo) {
            this.brNo = brNo;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDiscCycle(String discCycle) {
            this.discCycle = discCycle;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public void setFdxxx(String fdxxx) {
            this.fdxxx = fdxxx;
        }

        public void setIbox11(String ibox11) {
            this.ibox11 = ibox11;
        }

        public void setIbox42(String ibox42) {
            this.ibox42 = ibox42;
        }

        public void setIbox43(String ibox43) {
            this.ibox43 = ibox43;
        }

        public void setIboxNo(String iboxNo) {
            this.iboxNo = iboxNo;
        }

        public void setMchtKind(String mchtKind) {
            this.mchtKind = mchtKind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public void setSubCode(String subCode) {
            this.subCode = subCode;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTraceNo(String traceNo) {
            this.traceNo = traceNo;
        }

        public void setTradeTerminal(String tradeTerminal) {
            this.tradeTerminal = tradeTerminal;
        }

        public void setTxCode(String txCode) {
            this.txCode = txCode;
        }

        public void setTxName(String txName) {
            this.txName = txName;
        }
    }
}
