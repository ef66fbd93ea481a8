/*
 * Holds one merchant record with getters only, so screens can read it but nothing here changes it.
 * No field has an initializer, so any value the response leaves out reads as null, or 0 for
 * merchantId and accoutType. Images sit in fixed numbered slots rather than lists, several with a
 * Source partner of the same stem, and the four nested lists carry per-field audit results,
 * payment services and bound terminals.
 */
package com.torderel.openmerchantsdk.model;

import java.util.List;

/**
 * Data of hx/mchtBase/getMchtDetail/v4: a submitted merchant as the server holds it. Field names
 * follow MerchantDetailInfoModel, into which the wait-modify screen copies them; remark gives the
 * audit status of each field.
 */
public class MchtDetailModel {

    /**
     * A long, unlike the String ids elsewhere here, so a missing id shows as 0 rather than null.
     */
    private long merchantId;
    /**
     * Nine fixed picture slots; only picture1 to picture5 have a Source partner below, so picture6
     * to picture9 stand alone.
     */
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;
    private String picture5;
    private String picture6;
    private String picture7;
    private String picture8;
    private String picture9;
    private String picture1Source;
    private String picture2Source;
    private String picture3Source;
    private String picture4Source;
    private String picture5Source;
    /**
     * Has no Source partner, unlike the document images that follow.
     */
    private String userMerchantPic;
    /**
     * Each document image from bankCardPositive through orgCode is followed by its Source field.
     */
    private String bankCardPositive;
    private String bankCardPositiveSource;
    private String businessLicense;
    private String businessLicenseSource;
    private String legalIdPositive;
    private String legalIdPositiveSource;
    private String legalIdNegative;
    private String legalIdNegativeSource;
    private String taxRegistration;
    private String taxRegistrationSource;
    private String orgCode;
    private String orgCodeSource;
    /**
     * Ten fixed industry licence slots, none with a Source partner; an eleventh licence has no
     * field to go in.
     */
    private String industryLicense1;
    private String industryLicense2;
    private String industryLicense3;
    private String industryLicense4;
    private String industryLicense5;
    private String industryLicense6;
    private String industryLicense7;
    private String industryLicense8;
    private String industryLicense9;
    private String industryLicense10;
    /**
     * These three images have no Source partners.
     */
    private String priLicAgreement;
    private String agentCardIdPicture;
    private String agentProtocolPicture;
    /**
     * Agent ID card sides, support and signPicture each pair with a Source field.
     */
    private String agentIdCardFront;
    private String agentIdCardFrontSource;
    private String agentIdCardBack;
    private String agentIdCardBackSource;
    private String support;
    private String supportSource;
    private String signPicture;
    private String signPictureSource;
    private String merchantName;
    private String mchtSimpleName;
    private String merchantContact;
    /**
     * cardId and periodValidity sit apart from agentCardNo and agentPeriodValidity further down;
     * nothing here merges the two sets of values.
     */
    private String cardId;
    /**
     * Validity periods, dates and times are kept as the strings received; nothing here parses or
     * checks their format.
     */
    private String periodValidity;
    private String mobile;
    private String businessLicenseNo;
    private String organizationcode;
    private String taxRegistrationNo;
    private String licenceType;
    /**
     * The region code and its name come as separate fields, as do bankRegionCode and
     * bankRegionName; nothing here keeps each pair consistent.
     */
    private String businessRegionCode;
    private String businessRegionName;
    private String businessAddress;
    /**
     * mccId and groupId are Strings, while BusinessFirstLevelModel.getId() returns an int, so
     * matching a group means converting one side, for example comparing String.valueOf(12) with
     * "12".
     */
    private String mccId;
    private String groupId;
    private String mccGroupName;
    private String mccName;
    private String bankAccout;
    private String bankAccName;
    /**
     * The only int among the account fields, so an absent account type reads as 0.
     */
    private int accoutType;
    private String bankName;
    private String bankRegionCode;
    private String bankRegionName;
    private String collectBankCode;
    /**
     * unionNo and unionName hold the same pair BankBranchModel exposes for a bank branch.
     */
    private String unionNo;
    private String unionName;
    private String agentFlag;
    private String agentCardNo;
    private String agentCardIdOCR;
    private String agentGender;
    private String agentBirthDate;
    private String agentCardIdAdd;
    private String agentPeriodValidity;
    private String isCoMarketing;
    /**
     * brandMchtNo takes the merchantNO of a GroupMerchantModel, and brandMchtName matches that
     * model's field of the same name.
     */
    private String brandMchtNo;
    private String brandMchtName;
    private String level;
    /**
     * channelKind holds the code that ChannelKindModel.getValue() returns, with its name in
     * channelKindName.
     */
    private String channelKind;
    private String channelKindName;
    /**
     * Two single remark strings, separate from the per-field remark list below.
     */
    private String applyRemark;
    private String auditRemark;
    private String modifyTime;
    /**
     * None of the four lists is initialized here, so a caller must allow for null as well as empty
     * before iterating.
     */
    private List<RemarkBean> remark;
    private List<PayStatusBean> payStatus;
    private List<HaoDaPaySnBean> haoDaPaySn;
    private List<PosPaySnBean> posPaySn;

    /**
     * Returns the primitive, so callers cannot tell an absent id from a real 0.
     */
    public long getMerchantId() {
        return merchantId;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public String getPicture4() {
        return picture4;
    }

    public String getPicture5() {
        return picture5;
    }

    public String getPicture6() {
        return picture6;
    }

    public String getPicture7() {
        return picture7;
    }

    public String getPicture8() {
        return picture8;
    }

    public String getPicture9() {
        return picture9;
    }

    public String getPicture1Source() {
        return picture1Source;
    }

    public String getPicture2Source() {
        return picture2Source;
    }

    public String getPicture3Source() {
        return picture3Source;
    }

    public String getPicture4Source() {
        return picture4Source;
    }

    public String getPicture5Source() {
        return picture5Source;
    }

    public String getUserMerchantPic() {
        return userMerchantPic;
    }

    public String getBankCardPositive() {
        return bankCardPositive;
    }

    public String getBankCardPositiveSource() {
        return bankCardPositiveSource;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessLicenseSource() {
        return businessLicenseSource;
    }

    public String getLegalIdPositive() {
        return legalIdPositive;
    }

    public String getLegalIdPositiveSource() {
        return legalIdPositiveSource;
    }

    public String getLegalIdNegative() {
        return legalIdNegative;
    }

    public String getLegalIdNegativeSource() {
        return legalIdNegativeSource;
    }

    public String getTaxRegistration() {
        return taxRegistration;
    }

    public String getTaxRegistrationSource() {
        return taxRegistrationSource;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgCodeSource() {
        return orgCodeSource;
    }

    public String getIndustryLicense1() {
        return industryLicense1;
    }

    public String getIndustryLicense2() {
        return industryLicense2;
    }

    public String getIndustryLicense3() {
        return industryLicense3;
    }

    public String getIndustryLicense4() {
        return industryLicense4;
    }

    public String getIndustryLicense5() {
        return industryLicense5;
    }

    public String getIndustryLicense6() {
        return industryLicense6;
    }

    public String getIndustryLicense7() {
        return industryLicense7;
    }

    public String getIndustryLicense8() {
        return industryLicense8;
    }

    public String getIndustryLicense9() {
        return industryLicense9;
    }

    public String getIndustryLicense10() {
        return industryLicense10;
    }

    public String getPriLicAgreement() {
        return priLicAgreement;
    }

    public String getAgentCardIdPicture() {
        return agentCardIdPicture;
    }

    public String getAgentProtocolPicture() {
        return agentProtocolPicture;
    }

    public String getAgentIdCardFront() {
        return agentIdCardFront;
    }

    public String getAgentIdCardFrontSource() {
        return agentIdCardFrontSource;
    }

    public String getAgentIdCardBack() {
        return agentIdCardBack;
    }

    public String getAgentIdCardBackSource() {
        return agentIdCardBackSource;
    }

    public String getSupport() {
        return support;
    }

    public String getSupportSource() {
        return supportSource;
    }

    public String getSignPicture() {
        return signPicture;
    }

    public String getSignPictureSource() {
        return signPictureSource;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMchtSimpleName() {
        return mchtSimpleName;
    }

    public String getMerchantContact() {
        return merchantContact;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPeriodValidity() {
        return periodValidity;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getOrganizationcode() {
        return organizationcode;
    }

    public String getTaxRegistrationNo() {
        return taxRegistrationNo;
    }

    public String getLicenceType() {
        return licenceType;
    }

    public String getBusinessRegionCode() {
        return businessRegionCode;
    }

    public String getBusinessRegionName() {
        return businessRegionName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getMccId() {
        return mccId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMccGroupName() {
        return mccGroupName;
    }

    public String getMccName() {
        return mccName;
    }

    public String getBankAccout() {
        return bankAccout;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public int getAccoutType() {
        return accoutType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankRegionCode() {
        return bankRegionCode;
    }

    public String getBankRegionName() {
        return bankRegionName;
    }

    public String getCollectBankCode() {
        return collectBankCode;
    }

    public String getUnionNo() {
        return unionNo;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getAgentFlag() {
        return agentFlag;
    }

    public String getAgentCardNo() {
        return agentCardNo;
    }

    public String getAgentCardIdOCR() {
        return agentCardIdOCR;
    }

    public String getAgentGender() {
        return agentGender;
    }

    public String getAgentBirthDate() {
        return agentBirthDate;
    }

    public String getAgentCardIdAdd() {
        return agentCardIdAdd;
    }

    public String getAgentPeriodValidity() {
        return agentPeriodValidity;
    }

    public String getIsCoMarketing() {
        return isCoMarketing;
    }

    public String getBrandMchtNo() {
        return brandMchtNo;
    }

    public String getBrandMchtName() {
        return brandMchtName;
    }

    public String getLevel() {
        return level;
    }

    public String getChannelKind() {
        return channelKind;
    }

    public String getChannelKindName() {
        return channelKindName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes to it show up in this model.
     */
    public List<RemarkBean> getRemark() {
        return remark;
    }

    public List<PayStatusBean> getPayStatus() {
        return payStatus;
    }

    public List<HaoDaPaySnBean> getHaoDaPaySn() {
        return haoDaPaySn;
    }

    /**
     * Returns the POS terminal list itself, or null when none was sent.
     */
    public List<PosPaySnBean> getPosPaySn() {
        return posPaySn;
    }

    /**
     * Audit result of one field: status "1" passed.
     */
    public static class RemarkBean {

        /**
         * field names the audited field as text; status is a String, so checks must compare it
         * with "1" as text, not as a number.
         */
        private String field;
        private String status;

        public String getField() {
            return field;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A payment service of the merchant: status "0" not open; serviceType is the payId.
     */
    public static class PayStatusBean {

        /**
         * serviceType uses the payId codes of PayListModel; for example serviceType "4" with
         * status "0" means the Alipay service is not open.
         */
        private String status;
        private String serviceType;
        /**
         * rateName and cycleName share their names with PayRateModel's fields.
         */
        private String rateName;
        private String cycleName;

        public String getStatus() {
            return status;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getRateName() {
            return rateName;
        }

        public String getCycleName() {
            return cycleName;
        }
    }

    /**
     * A haoda terminal bound to the merchant.
     */
    public static class HaoDaPaySnBean {

        /**
         * Same two fields as CheckSnModel but with no setters and not Serializable, so turning one
         * into a CheckSnModel means copying sn and termMachType across by hand.
         */
        private String sn;
        private String termMachType;

        public String getSn() {
            return sn;
        }

        public String getTermMachType() {
            return termMachType;
        }
    }

    /**
     * A POS terminal bound to the merchant.
     */
    public static class PosPaySnBean {

        /**
         * Shaped like HaoDaPaySnBean but a separate type, so items of one terminal list cannot be
         * added to the other.
         */
        private String sn;
        private String termMachType;

        public String getSn() {
            return sn;
        }

        public String getTermMachType() {
            return termMachType;
        }
    }
}
