/*
 * Serializable container with a title, content text and a list of Data entries. Each entry
 * describes one option through string fields for free days, activation fee, branch code, channel
 * kind and three flags. Every field is a plain string with get and set access; nothing here
 * parses, converts or checks the values, so callers receive exactly what was set.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;


public class HsActivationModel implements Serializable {


    private String title;
    private String content;
    private List<Data> data;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Data> getData() {
        return data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data instance holds a reference to its HsActivationModel,
     * and serializing a Data also writes that outer object with its title, content and whole list.
     */
    public class Data implements Serializable {



        private String freeDays;
        private String activationFee;
        /**
         * The three flags are held as strings, so comparisons against them need string equality
         * rather than reference comparison.
         */
        private String displayFlag;
        private String branchCode;
        private String channelKind;
        private String reachFlag;
        private String validFlag;

        public String getFreeDays() {
            return freeDays;
        }

        public String getActivationFee() {
            return activationFee;
        }

        public String getDisplayFlag() {
            return displayFlag;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getChannelKind() {
            return channelKind;
        }

        public String getReachFlag() {
            return reachFlag;
        }

        public String getValidFlag() {
            return validFlag;
        }

        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }

        public void setActivationFee(String activationFee) {
            this.activationFee = activationFee;
        }

        public void setDisplayFlag(String displayFlag) {
            this.displayFlag = displayFlag;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public void setChannelKind(String channelKind) {
            this.channelKind = channelKind;
        }

        public void setReachFlag(String reachFlag) {
            this.reachFlag = reachFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }
    }
}
