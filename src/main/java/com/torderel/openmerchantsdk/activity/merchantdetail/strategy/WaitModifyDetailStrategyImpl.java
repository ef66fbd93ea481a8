/*
 * Builds the merchant detail screen for an application that is waiting to be modified. It shows a
 * pending-change icon, a modify button and the audit remark. When the button is pressed, it copies
 * the fetched detail model into a new MerchantDetailInfoModel draft. The draft gets per-field
 * review statuses, opened payment services, terminal serial numbers and network photo entries. The
 * draft is then handed to the SDK application object and to the local cache, and one of two
 * editing screens is opened depending on the merchant level. mDetailModel, mContext and mBinding
 * come from AbsDetailStrategy and are read here only after the base class has received the
 * activity, binding and detail data.
 */
package com.torderel.openmerchantsdk.activity.merchantdetail.strategy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.OpenMerchantPersonInfoActivity;
import com.torderel.openmerchantsdk.activity.merchantbusinessinfo.OpenMerchantBusinessInfoHaodaActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantDetailBinding;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.util.CustomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.AppLogger;

/**
 * Detail strategy for the waiting-for-modification state; only the UI tweaks and the commit path
 * differ from the base strategy.
 */
public class WaitModifyDetailStrategyImpl extends AbsDetailStrategy {

    /**
     * Registers every known image URL of the detail model as a network PhotoModel under its upload
     * tag. It depends on cacheModel.remarkMap already being filled, because each entry's pass or
     * fail status is read from it. onCommitClick therefore calls this only after copying the
     * remarks.
     */
    private void putPhotoCache(MerchantDetailInfoModel cacheModel) {
        saveItemPhotoModel(cacheModel, "IDCARDHAND", mDetailModel.getPicture1(), "picture1");
        saveItemPhotoModel(cacheModel, "ATDOORPHOTO", mDetailModel.getPicture2(), "picture2");
        saveItemPhotoModel(cacheModel, "PHOTOCASHER", mDetailModel.getPicture3(), "picture3");
        saveItemPhotoModel(cacheModel, "STOREPHOTO", mDetailModel.getPicture4(), "picture4");
        saveItemPhotoModel(cacheModel, "GOODSPHOTO", mDetailModel.getPicture5(), "picture5");
        saveItemPhotoModel(cacheModel, "OPENPERMITLICENCE", mDetailModel.getPicture6(), "picture6");
        saveItemPhotoModel(cacheModel, "GROUPPHOTO", mDetailModel.getPicture7(), "picture7");
        saveItemPhotoModel(cacheModel, "GROUPPHOTO2", mDetailModel.getPicture8(), "picture8");
        saveItemPhotoModel(cacheModel, "GROUPPHOTO3", mDetailModel.getPicture9(), "picture9");
        saveItemPhotoModel(cacheModel, "PHOTOMERCHATGROUP", mDetailModel.getUserMerchantPic(), "userMerchantPic");
        saveItemPhotoModel(cacheModel, "BUSINESSBANKCARD", mDetailModel.getBankCardPositive(), "bankCardPositive");
        saveItemPhotoModel(cacheModel, "BUSINESSLICENSE", mDetailModel.getBusinessLicense(), "businessLicense");
        saveItemPhotoModel(cacheModel, "IDCARDPRE", mDetailModel.getLegalIdPositive(), "legalIdPositive");
        saveItemPhotoModel(cacheModel, "IDCARDBAK", mDetailModel.getLegalIdNegative(), "legalIdNegative");
        saveItemPhotoModel(cacheModel, "TAXREGISTRATIONCERTIFICATE", mDetailModel.getTaxRegistration(), "taxRegistration");
        saveItemPhotoModel(cacheModel, "ORGANIZATIONSTRUCTCODE", mDetailModel.getOrgCode(), "orgCode");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE1", mDetailModel.getIndustryLicense1(), "industryLicense1");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE2", mDetailModel.getIndustryLicense2(), "industryLicense2");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE3", mDetailModel.getIndustryLicense3(), "industryLicense3");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE4", mDetailModel.getIndustryLicense4(), "industryLicense4");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE5", mDetailModel.getIndustryLicense5(), "industryLicense5");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE6", mDetailModel.getIndustryLicense6(), "industryLicense6");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE7", mDetailModel.getIndustryLicense7(), "industryLicense7");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE8", mDetailModel.getIndustryLicense8(), "industryLicense8");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE9", mDetailModel.getIndustryLicense9(), "industryLicense9");
        saveItemPhotoModel(cacheModel, "INDUSTRYLICENSE10", mDetailModel.getIndustryLicense10(), "industryLicense10");
        saveItemPhotoModel(cacheModel, "PHOTOPRILICAGREEMENT", mDetailModel.getPriLicAgreement(), "priLicAgreement");
        saveItemPhotoModel(cacheModel, "PHOTOAGENTCARDID", mDetailModel.getAgentCardIdPicture(), "agentCardIdPicture");
        saveItemPhotoModel(cacheModel, "PHOTOAGENTPROTOCOL", mDetailModel.getAgentProtocolPicture(), "agentProtocolPicture");
        saveItemPhotoModel(cacheModel, "PHOTOAGENTCARDPRE", mDetailModel.getAgentIdCardFront(), "agentIdCardFront");
        saveItemPhotoModel(cacheModel, "PHOTOAGENTCARDBAK", mDetailModel.getAgentIdCardBack(), "agentIdCardBack");
        saveItemPhotoModel(cacheModel, "PHOTOSUPPORT", mDetailModel.getSupport(), "support");

    }

    /**
     * Adds one photo entry to the draft's photo map. Nothing is added when the URL is null or
     * empty, so slots without an image stay absent rather than holding an empty entry. A URL put
     * under an existing tag replaces the earlier entry.
     */
    private void saveItemPhotoModel(MerchantDetailInfoModel cacheModel, String tag, String url, String fieldName) {
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, PhotoModel> photoModels = cacheModel.getPhotoModels();
            PhotoModel photoModelChild = new PhotoModel();
            photoModelChild.networkPath = url;
            photoModelChild.isPathFromNet = true;
            // fieldName is the remark key for this image. A missing key yields null, and comparing
            // "1" with null is false, so that photo is treated as not passed.
            String photoStatus = cacheModel.remarkMap.get(fieldName);

            // Only an exact "1" (ignoring case) counts as passed. For example, remarkMap
            // {picture1=1, picture2=0} gives picture1 status 1, picture2 status 2, and picture3
            // (no entry) status 2.
            if (String.valueOf(1).equalsIgnoreCase(photoStatus)) {
                //通过
                photoModelChild.status = 1;
            } else {
                //不通过
                //不设置默认为不通过
                photoModelChild.status = 2;
            }
            photoModels.put(tag, photoModelChild);
        }
    }

    /**
     * Calls the base setup first so the shared binding and context are in place, then replaces the
     * result icon and the button text for this state.
     */
    @Override
    public void initData(Activity context, ActivityMerchantDetailBinding binding,String mComeId) {
        super.initData(context, binding,mComeId);
        this.mBinding.resultSdv.updateDrawable(R.drawable.icn_wait_change);
        this.mBinding.commitBt.setText(R.string.open_merchant_modify);
    }

    /**
     * Turns the server-side detail model into an editable draft and starts the edit flow. The
     * steps run in a fixed order: plain fields first, then remarks, then payment services and
     * serial numbers, then photos (which need the remarks), then the signature check, then storing
     * and navigation.
     */
    @Override
    public void onCommitClick() {
        MerchantDetailInfoModel cacheModel = new MerchantDetailInfoModel();
        // The branch code is not in the detail model; it is read from the launching intent's
        // "key_brh" extra and is null if the extra was not passed.
        cacheModel.setBrh(mContext.getIntent().getStringExtra("key_brh"));
        cacheModel.setBusinessLicenseNo(mDetailModel.getBusinessLicenseNo());
        cacheModel.setAgentFlag(mDetailModel.getAgentFlag());
        cacheModel.setAgentCardNo(mDetailModel.getAgentCardNo());
        cacheModel.setLegalIdNegativeSource(mDetailModel.getLegalIdNegativeSource());
        cacheModel.setBankCardPositive(mDetailModel.getBankCardPositive());
        cacheModel.setLegalIdNegative(mDetailModel.getLegalIdNegative());
        cacheModel.setPicture6(mDetailModel.getPicture6());
        cacheModel.setPicture5(mDetailModel.getPicture5());
        cacheModel.setPicture4(mDetailModel.getPicture4());
        cacheModel.setPicture3(mDetailModel.getPicture3());
        cacheModel.setPicture2(mDetailModel.getPicture2());
        cacheModel.setPicture1(mDetailModel.getPicture1());

        cacheModel.setPicture1Source(mDetailModel.getPicture1Source());
        cacheModel.setPicture2Source(mDetailModel.getPicture2Source());
        cacheModel.setPicture3Source(mDetailModel.getPicture3Source());
        cacheModel.setPicture4Source(mDetailModel.getPicture4Source());
        cacheModel.setPicture5Source(mDetailModel.getPicture5Source());

        cacheModel.setMerchantName(mDetailModel.getMerchantName());
        cacheModel.setMchtSimpleName(mDetailModel.getMchtSimpleName());
        cacheModel.setMccId(mDetailModel.getMccId());
        cacheModel.setSignPicture(mDetailModel.getSignPicture());
        cacheModel.setSignPictureSource(mDetailModel.getSignPictureSource());
        cacheModel.setIsCoMarketing(mDetailModel.getIsCoMarketing());
        // Only picture1 to picture6 and the sources of picture1 to picture5 are copied as fields
        // here; pictures 7 to 9 reach the draft only through the photo map built in putPhotoCache.
        cacheModel.setPeriodValidity(mDetailModel.getPeriodValidity());//证件有效期
        // The brand merchant number and name are wrapped in a new GroupMerchantModel, because the
        // draft keeps group data as one object rather than as flat fields.
        GroupMerchantModel groupMerchantModel = new GroupMerchantModel();
        groupMerchantModel.setMerchantNO(mDetailModel.getBrandMchtNo());
        groupMerchantModel.setBrandMchtName(mDetailModel.getBrandMchtName());
        cacheModel.setGroupMerchantModel(groupMerchantModel);
        cacheModel.setLastModifiedTime(mDetailModel.getModifyTime());
        cacheModel.setMerchantId(String.valueOf(mDetailModel.getMerchantId()));

        cacheModel.setUnionNo(mDetailModel.getUnionNo());

        cacheModel.setLegalIdPositiveSource(mDetailModel.getLegalIdPositiveSource());
        cacheModel.setBusinessAddress(mDetailModel.getBusinessAddress());
        cacheModel.setBankAccout(mDetailModel.getBankAccout());

        cacheModel.setOrganizationcode(mDetailModel.getOrganizationcode());
        // level is kept in a local because it later decides which open-service list is filled and
        // which editing screen is opened.
        String level = mDetailModel.getLevel();
        cacheModel.setLevel(level);
        cacheModel.setTaxRegistration(mDetailModel.getTaxRegistration());
        cacheModel.setMerchantContact(mDetailModel.getMerchantContact());
        cacheModel.setTaxRegistrationSource(mDetailModel.getTaxRegistrationSource());
        cacheModel.setBankAccName(mDetailModel.getBankAccName());
        cacheModel.setCardId(mDetailModel.getCardId());
        cacheModel.setBankRegionCode(mDetailModel.getBankRegionCode());
        cacheModel.setBankCardPositiveSource(mDetailModel.getBankCardPositiveSource());
        cacheModel.setBankName(mDetailModel.getBankName());
        cacheModel.setBusinessRegionCode(mDetailModel.getBusinessRegionCode());
        cacheModel.setBusinessRegionTxt(mDetailModel.getBusinessRegionName());
        cacheModel.setOrgCode(mDetailModel.getOrgCode());
        cacheModel.setBankRegionName(mDetailModel.getBankRegionName());
        cacheModel.setLegalIdPositive(mDetailModel.getLegalIdPositive());
        int accoutType = mDetailModel.getAccoutType();
        // An account type of 2 is stored as "0", and any other value is stored unchanged as text;
        // for example, 2 becomes "0" and 1 becomes "1".
        cacheModel.setAccoutType(String.valueOf(accoutType == 2 ? 0 : accoutType));
        cacheModel.setMchtMobile(mDetailModel.getMobile());
        cacheModel.setUnionName(mDetailModel.getUnionName());
        cacheModel.setCollectBankCode(mDetailModel.getCollectBankCode());
        cacheModel.setApplyRemark(mDetailModel.getApplyRemark());
        cacheModel.setTaxRegistrationNo(mDetailModel.getTaxRegistrationNo());

        cacheModel.setOrgCodeSource(mDetailModel.getOrgCodeSource());
        cacheModel.setBusinessLicenseSource(mDetailModel.getBusinessLicenseSource());

        cacheModel.setIndustryLicense1(mDetailModel.getIndustryLicense1());
        cacheModel.setIndustryLicense2(mDetailModel.getIndustryLicense2());
        cacheModel.setIndustryLicense3(mDetailModel.getIndustryLicense3());
        cacheModel.setIndustryLicense4(mDetailModel.getIndustryLicense4());
        cacheModel.setIndustryLicense5(mDetailModel.getIndustryLicense5());
        cacheModel.setIndustryLicense6(mDetailModel.getIndustryLicense6());
        cacheModel.setIndustryLicense7(mDetailModel.getIndustryLicense7());
        cacheModel.setIndustryLicense8(mDetailModel.getIndustryLicense8());
        cacheModel.setIndustryLicense9(mDetailModel.getIndustryLicense9());
        cacheModel.setIndustryLicense10(mDetailModel.getIndustryLicense10());

        cacheModel.setBusinessFirstLevelDes(mDetailModel.getMccGroupName());
        cacheModel.setBusinessSecondLevelDes(mDetailModel.getMccName());
        cacheModel.setMccGroup(mDetailModel.getGroupId());

        cacheModel.setPriLicAgreement(mDetailModel.getPriLicAgreement());
        cacheModel.setAgentCardIdPicture(mDetailModel.getAgentCardIdPicture());
        cacheModel.setAgentProtocolPicture(mDetailModel.getAgentProtocolPicture());
        // An empty licence type becomes "0", so the draft always carries a licence type value.
        cacheModel.setLicenceType(CustomUtil.isEmpty(mDetailModel.getLicenceType()) ? "0" : mDetailModel.getLicenceType());
        cacheModel.setSupport(mDetailModel.getSupport());
        cacheModel.setAgentIdCardFront(mDetailModel.getAgentIdCardFront());
        cacheModel.setAgentIdCardBack(mDetailModel.getAgentIdCardBack());

        cacheModel.setAgentIdCardFrontSource(mDetailModel.getAgentIdCardFrontSource());
        cacheModel.setAgentIdCardBackSource(mDetailModel.getAgentIdCardBackSource());
        cacheModel.setSupportSource(mDetailModel.getSupportSource());

        cacheModel.setAgentCardIdOCR(mDetailModel.getAgentCardIdOCR());
        cacheModel.setAgentGender(mDetailModel.getAgentGender());
        cacheModel.setAgentBirthDate(mDetailModel.getAgentBirthDate());
        cacheModel.setAgentCardIdAdd(mDetailModel.getAgentCardIdAdd());
        cacheModel.setAgentPeriodValidity(mDetailModel.getAgentPeriodValidity());

        //平台标识
        cacheModel.setChannelKind(mDetailModel.getChannelKind());
        cacheModel.setChannelKindDesc(mDetailModel.getChannelKindName());

        // Copies each review remark into remarkMap as field name to status. If the list holds two
        // entries for the same field, the later one overwrites the earlier one. This map is read
        // afterwards by saveItemPhotoModel and by the signature check.
        List<MchtDetailModel.RemarkBean> remark = mDetailModel.getRemark();
        for (MchtDetailModel.RemarkBean remarkBean : remark) {
            String filed = remarkBean.getField();
            String status = remarkBean.getStatus();
            cacheModel.remarkMap.put(filed, status);
        }

        List<MchtDetailModel.PayStatusBean> payStatus = mDetailModel.getPayStatus();
        // Level "1" fills the cashbox service list and any other level fills the haoda service
        // list. Both branches use the same rule.
        if ("1".equalsIgnoreCase(level)) {
            List<String> cashboxOpenServiceList = cacheModel.getCashboxOpenServiceList();
            for (MchtDetailModel.PayStatusBean payStatusBean : payStatus) {
                String status = payStatusBean.getStatus();
                String serviceType = payStatusBean.getServiceType();
                // Every service whose status is anything but "0" counts as opened, including a
                // null status. A serviceType of "1" also records its rate and cycle names as the
                // POS rate; if several such entries exist, the last one wins.
                if (!"0".equalsIgnoreCase(status)) {
                    cashboxOpenServiceList.add(serviceType);
                    if ("1".equals(serviceType)) {
                        PayRateBySnModel payRateBySnModel = new PayRateBySnModel();
                        payRateBySnModel.setRateName(payStatusBean.getRateName());
                        payRateBySnModel.setCycleName(payStatusBean.getCycleName());
                        cacheModel.setPosRate(payRateBySnModel);
                    }
                }
            }
        } else {
            // Same rule as the level "1" branch, but applied to the haoda service list.
            List<String> haodaOpenServiceList = cacheModel.getHaodaOpenServiceList();
            for (MchtDetailModel.PayStatusBean payStatusBean : payStatus) {
                if (!"0".equalsIgnoreCase(payStatusBean.getStatus())) {
                    haodaOpenServiceList.add(payStatusBean.getServiceType());
                    if ("1".equals(payStatusBean.getServiceType())) {
                        PayRateBySnModel payRateBySnModel = new PayRateBySnModel();
                        payRateBySnModel.setRateName(payStatusBean.getRateName());
                        payRateBySnModel.setCycleName(payStatusBean.getCycleName());
                        cacheModel.setPosRate(payRateBySnModel);
                    }
                }
            }
        }
        // Serial numbers from both terminal lists are rebuilt as CheckSnModel items that keep only
        // the serial and the machine type; the haoda and POS lists stay separate.
        List<CheckSnModel> haodaList = new ArrayList<>();
        List<MchtDetailModel.HaoDaPaySnBean> haoDaPaySn = mDetailModel.getHaoDaPaySn();
        for (MchtDetailModel.HaoDaPaySnBean haoDaPaySnBean : haoDaPaySn) {
            CheckSnModel bean = new CheckSnModel();
            bean.setSn(haoDaPaySnBean.getSn());
            bean.setTermMachType(haoDaPaySnBean.getTermMachType());
            haodaList.add(bean);
        }
        cacheModel.setHaodaSnList(haodaList);
        List<CheckSnModel> posList = new ArrayList<>();
        List<MchtDetailModel.PosPaySnBean> posPaySn = mDetailModel.getPosPaySn();

        for (MchtDetailModel.PosPaySnBean posPaySnBean : posPaySn) {
            CheckSnModel bean = new CheckSnModel();
            bean.setSn(posPaySnBean.getSn());
            bean.setTermMachType(posPaySnBean.getTermMachType());
            posList.add(bean);
        }
        cacheModel.setPosSnList(posList);

        // Must come after the remark loop, since each photo's status depends on remarkMap.
        putPhotoCache(cacheModel);

        // Marks the draft as built from existing server data and sets skipSave so the basic
        // information is not saved again.
        cacheModel.setSource("0");
        //基础信息不再更新
        cacheModel.setSkipSave(true);
        AppLogger.log("onCommitClick: channelKind=" + cacheModel.getChannelKind());
        Map<String, String> remarkMap = cacheModel.remarkMap;

        // When the review produced remarks and the signature is not reported as passed, the
        // signature and its source are cleared so a new one must be captured. With no remarks at
        // all, the existing signature is kept.
        if (null != remarkMap && remarkMap.size() > 0) {
            if (!cacheModel.isRemarkPass("signPicture")) {
                cacheModel.setSignPicture("");
                cacheModel.setSignPictureSource("");
            }
        }
        ((IGetOpenMerchantSdkApplication) mContext.getApplication())
                .getOpenMerchantSdkApplication()
                .setDetailInfoModel(cacheModel);

        // Besides being set on the application object above, the draft is also written to the
        // local material cache together with the merchant's mobile number.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(cacheModel.getMchtMobile(), cacheModel, mContext);

        // Uses the same level value as the service-list branch: level "1" continues to personal
        // info with "0" as the extra argument, and every other level goes to the business info
        // screen.
        if ("1".equalsIgnoreCase(level)) {
            OpenMerchantPersonInfoActivity.navigate(mContext, "0");
        } else {
            OpenMerchantBusinessInfoHaodaActivity.navigate(mContext);
        }
    }

    /**
     * After the base handling, shows the audit remark text, or hides the reason area when the
     * remark is null or empty.
     */
    @Override
    protected void showAuditRemarkReason() {
        super.showAuditRemarkReason();
        String auditRemark = mDetailModel.getAuditRemark();
        if (TextUtils.isEmpty(auditRemark)) {
            mBinding.reasonLy.setVisibility(View.GONE);
        } else {
            mBinding.reasonLy.setVisibility(View.VISIBLE);
            mBinding.reasonTv.setText(auditRemark);
        }
    }

    /**
     * The modify button is shown only after the detail response has been passed to the base class,
     * so it is never visible before data exists to copy on commit.
     */
    @Override
    protected void showRequestDetailModel(MchtDetailModel body) {
        super.showRequestDetailModel(body);
        mBinding.commitBt.setVisibility(View.VISIBLE);
    }
}
