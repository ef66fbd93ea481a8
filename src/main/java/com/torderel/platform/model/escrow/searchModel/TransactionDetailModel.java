/*
 * Holds one transaction detail record: header text fields such as codes, names, types and money,
 * plus an ordered list of ListDetail entries, each a type code with its content text. It extends
 * BaseDetailModel only to become serializable and, like the other models, stores every value
 * exactly as set.
 */
package com.torderel.platform.model.escrow.searchModel;

import java.util.List;

public class TransactionDetailModel extends BaseDetailModel {

    /**
     * brhCode : 111C2110302
     * discName : #北京市-北京市-浴山根号-测试6貌似是二级-接口业务二级-接口业务三级-接口业务四级
     * code : 086114142450001
     * name : 六级16点32
     * type : 9
     * transType : 商户注册通知
     * cardType : -1
     * money : null
     * payType : 原始支付通道：点刷P50机具号
     * listDetail : [{"type":"0","content":"商户注册甲方通道：超级管理员"},{"type":"1","content":"商户注册乙方通道：供应链-3"},{"type":"2","content":"商户合作模式：自主经营"},{"type":"3","content":"所属代理商：#北京市-北京市-浴山根号-测试6貌似是二级-接口业务二级-接口业务三级-接口业务四级"}]
     */

    private String brhCode;
    private String discName;
    private String code;
    private String name;
    private String type;
    private String transType;
    private String cardType;
    /**
     * money is a String that may be null, as in the sample, so formatting or summing it needs a
     * null check and parsing.
     */
    private String money;
    private String payType;
    /**
     * Entries keep the order of the list given to setListDetail, and the getter returns that same
     * list, not a copy.
     */
    private List<ListDetail> listDetail;

    public String getBrhCode() {
        return brhCode;
    }

    public String getDiscName() {
        return discName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTransType() {
        return transType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMoney() {
        return money;
    }

    public String getPayType() {
        return payType;
    }

    public List<ListDetail> getListDetail() {
        return listDetail;
    }

    public void setBrhCode(String brhCode) {
        this.brhCode = brhCode;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setListDetail(List<ListDetail> listDetail) {
        this.listDetail = listDetail;
    }

    /**
     * Static nested class, so entries can be created without an enclosing TransactionDetailModel,
     * unlike the row classes in the search models.
     */
    public static class ListDetail implements java.io.Serializable {
        /**
         * type : 0
         * content : 商户注册甲方通道：超级管理员
         */

        private String type;
        private String content;

        /**
         * The only constructor takes both values, so a new entry gets its type and content at
         * once; either may still be changed later through the setters.
         */
        public ListDetail(String type, String content) {
            this.type = type;
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
