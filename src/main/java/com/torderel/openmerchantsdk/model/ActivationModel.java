/*
 * Serializable holder for a default fee string and a list of fee options, each with an activation
 * fee, free days and an integer id.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;
import java.util.List;


public class ActivationModel implements Serializable {
    private String defaultFee;
    private List<ResultList> resultList;

    public String getDefaultFee() {
        return defaultFee;
    }

    public void setDefaultFee(String defaultFee) {
        this.defaultFee = defaultFee;
    }

    public List<ResultList> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultList> resultList) {
        this.resultList = resultList;
    }


    /**
     * A non-static inner class, so every ResultList keeps a reference to its enclosing
     * ActivationModel, and serializing one also serializes that outer object.
     */
    public class ResultList implements Serializable {

        private String activationFee;
        private String freeDays;
        /**
         * Stays 0 when never set.
         */
        private int id;

        public String getActivationFee() {
            return activationFee;
        }

        public void setActivationFee(String activationFee) {
            this.activationFee = activationFee;
        }

        public String getFreeDays() {
            return freeDays;
        }

        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
