/*
 * Groups transaction amount figures for seven slots, First through Six plus Current, each pairing
 * an amount with a month label, and one block of other totals. Each slot is its own inner class,
 * so the seven classes differ only in the name of their amount field, while OtherData holds two
 * further amounts without a month. The outer object just holds references to these eight parts;
 * nothing orders, sums or checks them, and any part left unset reads as null.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.io.Serializable;

public class TranStatisticsModel2 implements Serializable {

    /**
     * firstTotalAmtData : {"firstTotalAmt":10495300,"month":"2016-02"}
     * twoTotalAmtData : {"twoTotalAmt":0,"month":"2016-03"}
     * threeTotalAmtData : {"threeTotalAmt":0,"month":"2016-04"}
     * fourTotalAmtData : {"fourTotalAmt":0,"month":"2016-05"}
     * fiveTotalAmtData : {"fiveTotalAmt":7246420,"month":"2016-06"}
     * sixTotalAmtData : {"sixTotalAmt":0,"month":"2016-07"}
     * currentTotalAmtData : {"currentTotalAmt":0,"month":"2016-08"}
     * otherData : {"totalTranAmt":0,"tranAmt":0}
     */

    private FirstTotalAmtData firstTotalAmtData;
    /**
     * Slots are separate fields rather than a list, so code walking them in order has to name each
     * getter, and adding a slot means a new class, field, getter and setter.
     */
    private TwoTotalAmtData twoTotalAmtData;
    private ThreeTotalAmtData threeTotalAmtData;
    private FourTotalAmtData fourTotalAmtData;
    private FiveTotalAmtData fiveTotalAmtData;
    private SixTotalAmtData sixTotalAmtData;
    /**
     * currentTotalAmtData has the same shape as the six numbered slots, with currentTotalAmt as
     * its amount field.
     */
    private CurrentTotalAmtData currentTotalAmtData;
    /**
     * otherData carries no month, only totalTranAmt and tranAmt.
     */
    private OtherData otherData;

    /**
     * Each getter returns the held object itself, so setting fields on it changes this model
     * directly.
     */
    public FirstTotalAmtData getFirstTotalAmtData() {
        return firstTotalAmtData;
    }

    public TwoTotalAmtData getTwoTotalAmtData() {
        return twoTotalAmtData;
    }

    public ThreeTotalAmtData getThreeTotalAmtData() {
        return threeTotalAmtData;
    }

    public FourTotalAmtData getFourTotalAmtData() {
        return fourTotalAmtData;
    }

    public FiveTotalAmtData getFiveTotalAmtData() {
        return fiveTotalAmtData;
    }

    public SixTotalAmtData getSixTotalAmtData() {
        return sixTotalAmtData;
    }

    public CurrentTotalAmtData getCurrentTotalAmtData() {
        return currentTotalAmtData;
    }

    public OtherData getOtherData() {
        return otherData;
    }

    /**
     * Setters store references as given; passing null clears a slot.
     */
    public void setFirstTotalAmtData(FirstTotalAmtData firstTotalAmtData) {
        this.firstTotalAmtData = firstTotalAmtData;
    }

    public void setTwoTotalAmtData(TwoTotalAmtData twoTotalAmtData) {
        this.twoTotalAmtData = twoTotalAmtData;
    }

    public void setThreeTotalAmtData(ThreeTotalAmtData threeTotalAmtData) {
        this.threeTotalAmtData = threeTotalAmtData;
    }

    public void setFourTotalAmtData(FourTotalAmtData fourTotalAmtData) {
        this.fourTotalAmtData = fourTotalAmtData;
    }

    public void setFiveTotalAmtData(FiveTotalAmtData fiveTotalAmtData) {
        this.fiveTotalAmtData = fiveTotalAmtData;
    }

    public void setSixTotalAmtData(SixTotalAmtData sixTotalAmtData) {
        this.sixTotalAmtData = sixTotalAmtData;
    }

    public void setCurrentTotalAmtData(CurrentTotalAmtData currentTotalAmtData) {
        this.currentTotalAmtData = currentTotalAmtData;
    }

    public void setOtherData(OtherData otherData) {
        this.otherData = otherData;
    }

    /**
     * Non-static inner class, as are all eight parts: creating one needs an enclosing
     * TranStatisticsModel2 (stats.new FirstTotalAmtData()), and serializing a part also writes
     * that enclosing object.
     */
    public class FirstTotalAmtData implements Serializable {
        /**
         * firstTotalAmt : 10495300
         * month : 2016-02
         */
        private String firstTotalAmt;
        /**
         * month is a text label paired with the amount; nothing checks its format or that the
         * slots' months follow one another.
         */
        private String month;

        /**
         * Amounts are Strings; the sample 10495300 must be parsed, for example with
         * Long.parseLong, before summing, and an unset amount reads as null, not 0.
         */
        public String getFirstTotalAmt() {
            return firstTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setFirstTotalAmt(String firstTotalAmt) {
            this.firstTotalAmt = firstTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Same shape as FirstTotalAmtData with its amount field named twoTotalAmt; the slot classes
     * share no common type, so code treating slots alike must handle each class separately.
     */
    public class TwoTotalAmtData implements Serializable {
        /**
         * twoTotalAmt : 0
         * month : 2016-03
         */
        private String twoTotalAmt;
        private String month;

        public String getTwoTotalAmt() {
            return twoTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setTwoTotalAmt(String twoTotalAmt) {
            this.twoTotalAmt = twoTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Third slot, amount field threeTotalAmt; otherwise identical to the others.
     */
    public class ThreeTotalAmtData implements Serializable {
        /**
         * threeTotalAmt : 0
         * month : 2016-04
         */
        private String threeTotalAmt;
        private String month;

        public String getThreeTotalAmt() {
            return threeTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setThreeTotalAmt(String threeTotalAmt) {
            this.threeTotalAmt = threeTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Fourth slot, amount field fourTotalAmt.
     */
    public class FourTotalAmtData implements Serializable {
        /**
         * fourTotalAmt : 0
         * month : 2016-05
         */
        private String fourTotalAmt;
        private String month;

        public String getFourTotalAmt() {
            return fourTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setFourTotalAmt(String fourTotalAmt) {
            this.fourTotalAmt = fourTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Fifth slot, amount field fiveTotalAmt; like every slot, its amount is text.
     */
    public class FiveTotalAmtData implements Serializable {
        /**
         * fiveTotalAmt : 7246420
         * month : 2016-06
         */
        private String fiveTotalAmt;
        private String month;

        public String getFiveTotalAmt() {
            return fiveTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setFiveTotalAmt(String fiveTotalAmt) {
            this.fiveTotalAmt = fiveTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Sixth slot, amount field sixTotalAmt.
     */
    public class SixTotalAmtData implements Serializable {
        /**
         * sixTotalAmt : 0
         * month : 2016-07
         */
        private String sixTotalAmt;
        private String month;

        public String getSixTotalAmt() {
            return sixTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setSixTotalAmt(String sixTotalAmt) {
            this.sixTotalAmt = sixTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Slot held in currentTotalAmtData, shaped like the numbered ones with amount field
     * currentTotalAmt.
     */
    public class CurrentTotalAmtData implements Serializable {
        /**
         * currentTotalAmt : 0
         * month : 2016-08
         */
        private String currentTotalAmt;
        private String month;

        public String getCurrentTotalAmt() {
            return currentTotalAmt;
        }

        public String getMonth() {
            return month;
        }

        public void setCurrentTotalAmt(String currentTotalAmt) {
            this.currentTotalAmt = currentTotalAmt;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * Two amounts with no month label; nothing here relates totalTranAmt and tranAmt to each other
     * or to the monthly slots.
     */
    public class OtherData implements Serializable {
        /**
         * totalTranAmt : 0
         * tranAmt : 0
         */
        private String totalTranAmt;
        private String tranAmt;

        public String getTotalTranAmt() {
            return totalTranAmt;
        }

        public String getTranAmt() {
            return tranAmt;
        }

        public void setTotalTranAmt(String totalTranAmt) {
            this.totalTranAmt = totalTranAmt;
        }

        public void setTranAmt(String tranAmt) {
            this.tranAmt = tranAmt;
        }
    }
}
