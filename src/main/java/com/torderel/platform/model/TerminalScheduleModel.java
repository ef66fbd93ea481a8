/*
 * Result of a terminal schedule request on top of TerminalBaseResponseModel: overall, failed and
 * succeeded counts, channel kinds, and a code and error string, with accessors that store and
 * return values unchanged.
 */
package com.torderel.platform.model;

public class TerminalScheduleModel extends TerminalBaseResponseModel {

    /**
     * The counts are ints, so each reads 0 until set; nothing here keeps allNum equal to failNum
     * plus successNum.
     */
    int allNum;
    int failNum;
    int successNum;
    String[] channelKinds;
    String code;
    String error;

    public int getAllNum() {
        return allNum;
    }

    public String[] getChannelKinds() {
        return channelKinds;
    }

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public int getFailNum() {
        return failNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setChannelKinds(String[] channelKinds) {
        this.channelKinds = channelKinds;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

}
