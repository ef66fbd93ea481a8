/*
 * Builds request parameters for the merchant onboarding backend and hands them to
 * MerchantSDKService. The service returns RxJava Observables wrapped in ApiResponse. Most methods
 * copy their arguments into a fresh HashMap under the wire key names the service expects, then
 * pass that map with the token read from TokenUtil.getToken() during that call. The two large
 * builders, create and beforeEnterMcht, flatten a MerchantDetailInfoModel into one map. They add
 * device serials, a rate id and haoda numbers only when conditions checked in place are met. File
 * uploads send OkHttp RequestBody parts instead of maps, and getActivationList and getSign send no
 * token at all.
 */
package com.torderel.openmerchantsdk.repository;

import android.text.TextUtils;

import com.torderel.openmerchantsdk.model.AccStatusModel;
import com.torderel.openmerchantsdk.model.ActivationModel;
import com.torderel.openmerchantsdk.model.ActivationSelectModel;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.platform.model.BankModel;
import com.torderel.openmerchantsdk.model.BusinessFirstLevelModel;
import com.torderel.openmerchantsdk.model.BusinessSecondLevelModel;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.model.CheckSnModel;
import com.torderel.openmerchantsdk.model.ConfigModel;
import com.torderel.openmerchantsdk.model.CustomerConfigModel;
import com.torderel.openmerchantsdk.model.GroupMerchantModel;
import com.torderel.openmerchantsdk.model.HsActivationModel;
import com.torderel.openmerchantsdk.model.ImagePathModel;
import com.torderel.openmerchantsdk.model.KindActiveModel;
import com.torderel.openmerchantsdk.model.LiveIdentifyModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MchtDetailModel;
import com.torderel.openmerchantsdk.model.MchtNoModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.model.SignModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSDKService;
import com.torderel.openmerchantsdk.util.TokenUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * The only instance state is the final service reference. Each method builds its own local map, so
 * no mutable data is shared between calls.
 */
public class MerchantSDKRepository {

    /**
     * Every request method delegates to this service. The repository itself does no parsing,
     * retrying or error mapping.
     */
    private final MerchantSDKService merchantSDKService;

    /**
     * The service is stored as given. Whoever constructs the repository decides which service
     * implementation and network setup the requests go through.
     */
    public MerchantSDKRepository(MerchantSDKService mMerchantSDKService) {
        this.merchantSDKService = mMerchantSDKService;
    }

    /**
     * The keyword is sent as-is under "keyword". A null keyword still creates the key, because
     * HashMap accepts null values, and how it is serialized is left to the service.
     */
    public Observable<ApiResponse<List<GroupMerchantModel>>> getBrandMchtInfo(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        return merchantSDKService.getBrandMchtInfo(map, TokenUtil.getToken());
    }

    /**
     * The bankName argument is sent under the key "level", so the parameter name does not appear
     * on the wire. Callers must pass whatever value that key expects.
     */
    public Observable<ApiResponse<List<BankModel>>> getBankInfoList(String bankName) {
        Map<String, Object> map = new HashMap<>();
        map.put("level", bankName);
        return merchantSDKService.getBankInfoList(map, TokenUtil.getToken());
    }

    /**
     * All three filters are always put into the map, even when null or empty. Filtering or
     * ignoring blank values is up to the service.
     */
    public Observable<ApiResponse<List<BankBranchModel>>> getBankBranchList(String regionCode, String bankCode, String unionName) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", regionCode);
        map.put("bankCode", bankCode);
        map.put("unionName", unionName);
        return merchantSDKService.getBankBranchList(map, TokenUtil.getToken());
    }

    /**
     * Only the version key is sent. The reply is a single CardbinListModel rather than a list,
     * unlike the other lookup calls here.
     */
    public Observable<ApiResponse<CardbinListModel>> getBankCardBin(String version) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        return merchantSDKService.getBankCardBin(map, TokenUtil.getToken());
    }

    /**
     * Takes no parameters, so the token is the only thing this call supplies.
     */
    public Observable<ApiResponse<List<BusinessFirstLevelModel>>> getBusinessFirstLevel() {
        return merchantSDKService.getBusinessFirstLevel(TokenUtil.getToken());
    }

    /**
     * groupId is an int here and is autoboxed to Integer in the map. getOneBusiness below sends
     * groupId as a String, so the two calls may serialize it differently.
     */
    public Observable<ApiResponse<List<BusinessSecondLevelModel>>> getBussinessSecondLevel(int groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        return merchantSDKService.getBussinessSecondLevel(map, TokenUtil.getToken());
    }

    /**
     * Looks up one business entry by the pair groupId and mccId. Both are sent as strings and
     * neither is checked for emptiness.
     */
    public Observable<ApiResponse<BusinessSecondLevelModel>> getOneBusiness(String groupId, String mccId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("mccId", mccId);
        return merchantSDKService.getOneBusiness(map, TokenUtil.getToken());
    }

    /**
     * No token is passed here, so this request goes out without the TokenUtil token, unlike the
     * calls around it.
     */
    public Observable<ApiResponse<ActivationModel>> getActivationList() {
        return merchantSDKService.getActivationList();
    }

    /**
     * The single word to check is sent under "checkWord". The SensitiveModel reply carries the
     * result.
     */
    public Observable<ApiResponse<SensitiveModel>> sensitive(String checkWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("checkWord", checkWord);
        return merchantSDKService.sensitive(map, TokenUtil.getToken());
    }

    /**
     * Pairs the merchant id with the licence number so the check is tied to one merchant. The
     * answer comes back as an ApiResponse wrapping a Boolean.
     */
    public Observable<ApiResponse<Boolean>> verifyLicNo(String mchtId, String licNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("licNo", licNo);
        return merchantSDKService.verifyLicNo(map, TokenUtil.getToken());
    }

    /**
     * Same pattern as verifyLicNo: mchtId and idNo go together in one map. The Boolean result
     * arrives through the response wrapper.
     */
    public Observable<ApiResponse<Boolean>> verifyIdNo(String mchtId, String idNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("idNo", idNo);
        return merchantSDKService.verifyIdNo(map, TokenUtil.getToken());
    }

    /**
     * Same pattern again, with the account number under "acctNo".
     */
    public Observable<ApiResponse<Boolean>> verifyAcctNo(String mchtId, String acctNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("mchtId", mchtId);
        map.put("acctNo", acctNo);
        return merchantSDKService.verifyAcctNo(map, TokenUtil.getToken());
    }

    /**
     * Sends an image reference together with the name and id card number it should match. The
     * result is a LiveIdentifyModel.
     */
    public Observable<ApiResponse<LiveIdentifyModel>> liveIndentify(String correctSideImage, String name, String idCardNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("correctSideImage", correctSideImage);
        map.put("name", name);
        map.put("idCardNo", idCardNo);
        return merchantSDKService.liveIndentify(map, TokenUtil.getToken());
    }

    /**
     * 保存进件信息（入网阶段）【需要】登录-token
     *
     * @param merchantDetailInfoModel detail info
     */
    public Observable<ApiResponse<MchtNoModel>> create(MerchantDetailInfoModel merchantDetailInfoModel) {
        // Almost every field of the model is copied whether null or not, so these keys are always
        // present in the request. The exceptions are brandMchtNo and the POS and haoda dependent
        // keys further down, which are added only under the conditions checked there.
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("merchantId", merchantDetailInfoModel.getMerchantId());
        paraMap.put("merchantContact", merchantDetailInfoModel.getMerchantContact());
        paraMap.put("cardId", merchantDetailInfoModel.getCardId());
        paraMap.put("merchantName", merchantDetailInfoModel.getMerchantName());
        paraMap.put("mchtSimpleName", merchantDetailInfoModel.getMchtSimpleName());
        paraMap.put("businessRegionCode", merchantDetailInfoModel.getBusinessRegionCode());
        paraMap.put("businessRegionTxt", merchantDetailInfoModel.getBusinessRegionTxt());
        paraMap.put("businessAddress", merchantDetailInfoModel.getBusinessAddress());
        paraMap.put("bankRegionCode", merchantDetailInfoModel.getBankRegionCode());
        paraMap.put("unionNo", merchantDetailInfoModel.getUnionNo());
        paraMap.put("unionName", merchantDetailInfoModel.getUnionName());
        paraMap.put("agentFlag", merchantDetailInfoModel.getAgentFlag());
        paraMap.put("agentCardNo", merchantDetailInfoModel.getAgentCardNo());
        paraMap.put("accoutType", merchantDetailInfoModel.getAccoutType());
        paraMap.put("bankAccout", merchantDetailInfoModel.getBankAccout());
        paraMap.put("bankAccName", merchantDetailInfoModel.getBankAccName());
        paraMap.put("businessLicenseNo", merchantDetailInfoModel.getBusinessLicenseNo());
        paraMap.put("mchtMobile", merchantDetailInfoModel.getMchtMobile());
        paraMap.put("level", merchantDetailInfoModel.getLevel());
        paraMap.put("picture1", merchantDetailInfoModel.getPicture1());
        paraMap.put("picture2", merchantDetailInfoModel.getPicture2());
        paraMap.put("picture3", merchantDetailInfoModel.getPicture3());
        paraMap.put("picture4", merchantDetailInfoModel.getPicture4());
        paraMap.put("picture5", merchantDetailInfoModel.getPicture5());
        paraMap.put("picture6", merchantDetailInfoModel.getPicture6());
        paraMap.put("picture7", merchantDetailInfoModel.getPicture7());
        paraMap.put("picture8", merchantDetailInfoModel.getPicture8());
        paraMap.put("picture9", merchantDetailInfoModel.getPicture9());
        paraMap.put("bankCardPositive", merchantDetailInfoModel.getBankCardPositive());
        paraMap.put("businessLicense", merchantDetailInfoModel.getBusinessLicense());
        paraMap.put("legalIdPositive", merchantDetailInfoModel.getLegalIdPositive());
        paraMap.put("legalIdNegative", merchantDetailInfoModel.getLegalIdNegative());
        paraMap.put("latitude", merchantDetailInfoModel.getLatitude());
        paraMap.put("longitude", merchantDetailInfoModel.getLongitude());
        paraMap.put("applyRemark", merchantDetailInfoModel.getApplyRemark());
        paraMap.put("bankName", merchantDetailInfoModel.getBankName());
        paraMap.put("channelKind", merchantDetailInfoModel.getChannelKind());
        paraMap.put("signPicture", merchantDetailInfoModel.getSignPicture());
        paraMap.put("signPictureSource", merchantDetailInfoModel.getSignPictureSource());
        paraMap.put("collectBankCode", merchantDetailInfoModel.getCollectBankCode());
        paraMap.put("clientVersion", merchantDetailInfoModel.getClientVersion());
        paraMap.put("userMerchantPic", merchantDetailInfoModel.getUserMerchantPic());
        // TextUtils.isEmpty is true for both null and "", so brandMchtNo is left out entirely
        // rather than sent blank. The server then sees no key at all for merchants without a
        // brand.
        String brandMchtNo = merchantDetailInfoModel.getBrandMchtNo();
        if (!TextUtils.isEmpty(brandMchtNo)) {
            paraMap.put("brandMchtNo", brandMchtNo);
        }
        // Agent documents are sent alongside agentFlag and agentCardNo above. They are copied
        // unconditionally, regardless of the agent flag's value.
        paraMap.put("agentCardIdPicture", merchantDetailInfoModel.getAgentCardIdPicture());
        paraMap.put("agentProtocolPicture", merchantDetailInfoModel.getAgentProtocolPicture());
        paraMap.put("priLicAgreement", merchantDetailInfoModel.getPriLicAgreement());
        paraMap.put("organizationcode", merchantDetailInfoModel.getOrganizationcode());
        paraMap.put("taxRegistrationNo", merchantDetailInfoModel.getTaxRegistrationNo());
        paraMap.put("taxRegistration", merchantDetailInfoModel.getTaxRegistration());
        paraMap.put("orgCode", merchantDetailInfoModel.getOrgCode());
        paraMap.put("mccGroup", merchantDetailInfoModel.getMccGroup());
        // Each picture field above has a matching Source key here. Both members of a pair are
        // copied independently, and nothing checks that they agree.
        paraMap.put("picture1Source", merchantDetailInfoModel.getPicture1Source());
        paraMap.put("picture2Source", merchantDetailInfoModel.getPicture2Source());
        paraMap.put("picture3Source", merchantDetailInfoModel.getPicture3Source());
        paraMap.put("picture4Source", merchantDetailInfoModel.getPicture4Source());
        paraMap.put("picture5Source", merchantDetailInfoModel.getPicture5Source());
        paraMap.put("picture6Source", merchantDetailInfoModel.getPicture6Source());
        paraMap.put("picture7Source", merchantDetailInfoModel.getPicture7Source());
        paraMap.put("picture8Source", merchantDetailInfoModel.getPicture8Source());
        paraMap.put("picture9Source", merchantDetailInfoModel.getPicture9Source());
        paraMap.put("agentCardIdPictureSource", merchantDetailInfoModel.getAgentCardIdPictureSource());
        paraMap.put("agentProtocolPictureSource", merchantDetailInfoModel.getAgentProtocolPictureSource());
        paraMap.put("priLicAgreementSource", merchantDetailInfoModel.getPriLicAgreementSource());
        paraMap.put("businessLicenseSource", merchantDetailInfoModel.getBusinessLicenseSource());
        paraMap.put("legalIdPositiveSource", merchantDetailInfoModel.getLegalIdPositiveSource());
        paraMap.put("legalIdNegativeSource", merchantDetailInfoModel.getLegalIdNegativeSource());
        paraMap.put("bankCardPositiveSource", merchantDetailInfoModel.getBankCardPositiveSource());
        paraMap.put("orgCodeSource", merchantDetailInfoModel.getOrgCodeSource());
        paraMap.put("taxRegistrationSource", merchantDetailInfoModel.getTaxRegistrationSource());
        paraMap.put("userMerchantPicSource", merchantDetailInfoModel.getUserMerchantPicSource());


        // pay types: "1" pos, "2" haoda, "3" wechat, "4" ali
        paraMap.put("aliPay", merchantDetailInfoModel.getOpenState("4"));
        paraMap.put("wechatPay", merchantDetailInfoModel.getOpenState("3"));
        // posPay is kept in a local because it also decides whether device data is sent.
        // "1".equalsIgnoreCase(posPay) is null-safe, so a null state simply skips the block.
        // Example: state "1" adds boxSN and possibly settleRate, while state "0" or null adds
        // neither key.
        String posPay = merchantDetailInfoModel.getOpenState("1");
        paraMap.put("posPay", posPay);
        if ("1".equalsIgnoreCase(posPay)) {
            // The POS serial array goes under "boxSN" as returned by getPosArr. It may itself be
            // null here, because only the open state was checked.
            paraMap.put("boxSN", merchantDetailInfoModel.getPosArr());

            // settleRate needs both a non-null rate model and a non-empty rate id. Otherwise no
            // settleRate key is sent, even with POS switched on.
            PayRateBySnModel posRate = merchantDetailInfoModel.getPosRate();
            if (posRate != null) {
                String posRateId = posRate.getRateId();
                if (!TextUtils.isEmpty(posRateId)) {
                    paraMap.put("settleRate", posRateId);
                }
            }
        }
        // Haoda follows the same rule as POS. The haodaPay state is always sent, but "haoDaNo" is
        // added only when that state equals "1", ignoring case.
        String haodaPay = merchantDetailInfoModel.getOpenState("2");
        paraMap.put("haodaPay", haodaPay);
        if ("1".equalsIgnoreCase(haodaPay)) {
            paraMap.put("haoDaNo", merchantDetailInfoModel.getHaodaArr());
        }
        // The ten industry licence slots are always sent. Empty slots go out with whatever the
        // getters return, including null.
        paraMap.put("industryLicense1", merchantDetailInfoModel.getIndustryLicense1());
        paraMap.put("industryLicense2", merchantDetailInfoModel.getIndustryLicense2());
        paraMap.put("industryLicense3", merchantDetailInfoModel.getIndustryLicense3());
        paraMap.put("industryLicense4", merchantDetailInfoModel.getIndustryLicense4());
        paraMap.put("industryLicense5", merchantDetailInfoModel.getIndustryLicense5());
        paraMap.put("industryLicense6", merchantDetailInfoModel.getIndustryLicense6());
        paraMap.put("industryLicense7", merchantDetailInfoModel.getIndustryLicense7());
        paraMap.put("industryLicense8", merchantDetailInfoModel.getIndustryLicense8());
        paraMap.put("industryLicense9", merchantDetailInfoModel.getIndustryLicense9());
        paraMap.put("industryLicense10", merchantDetailInfoModel.getIndustryLicense10());
        paraMap.put("usePriority", merchantDetailInfoModel.getUsePriority());
        paraMap.put("isCoMarketing", merchantDetailInfoModel.getIsCoMarketing());
        paraMap.put("frontalPortrait", merchantDetailInfoModel.getFrontalPortrait());
        paraMap.put("frontalPortraitSource", merchantDetailInfoModel.getFrontalPortraitSource());
        // authScore is copied next to the portrait fields without any range check in this method.
        paraMap.put("authScore", merchantDetailInfoModel.getAuthScore());
        paraMap.put("mccId", merchantDetailInfoModel.getMccId());
        // The OCR values are sent alongside the user-entered card and account fields. Nothing here
        // compares the two.
        paraMap.put("cardIdOCR", merchantDetailInfoModel.getCardIdOCR());
        paraMap.put("bankAccoutOCR", merchantDetailInfoModel.getBankAccoutOCR());
        paraMap.put("gender", merchantDetailInfoModel.getGender());
        paraMap.put("birthDate", merchantDetailInfoModel.getBirthDate());
        paraMap.put("cardIdAdd", merchantDetailInfoModel.getCardIdAdd());
        paraMap.put("periodValidity", merchantDetailInfoModel.getPeriodValidity());
        paraMap.put("licenceType", merchantDetailInfoModel.getLicenceType());
        paraMap.put("support", merchantDetailInfoModel.getSupport());
        // The agent's id card images and their OCR-derived gender, birth date, address and
        // validity mirror the legal person's fields above, using "agent" prefixed keys.
        paraMap.put("agentIdCardFront", merchantDetailInfoModel.getAgentIdCardFront());
        paraMap.put("agentIdCardBack", merchantDetailInfoModel.getAgentIdCardBack());
        paraMap.put("agentIdCardFrontSource", merchantDetailInfoModel.getAgentIdCardFrontSource());
        paraMap.put("agentIdCardBackSource", merchantDetailInfoModel.getAgentIdCardBackSource());
        paraMap.put("supportSource", merchantDetailInfoModel.getSupportSource());
        paraMap.put("agentCardIdOCR", merchantDetailInfoModel.getAgentCardIdOCR());
        paraMap.put("agentGender", merchantDetailInfoModel.getAgentGender());
        paraMap.put("agentBirthDate", merchantDetailInfoModel.getAgentBirthDate());
        paraMap.put("agentCardIdAdd", merchantDetailInfoModel.getAgentCardIdAdd());
        paraMap.put("agentPeriodValidity", merchantDetailInfoModel.getAgentPeriodValidity());
        // The request goes out only after the whole map is built. A getter that throws earlier
        // means no request is made at all.
        return merchantSDKService.create(paraMap, TokenUtil.getToken());
    }

    /**
     * 解绑sn
     *
     * @param snArr sn array
     * @return unbind result
     */
    public Observable<ApiResponse> unbund(String[] snArr) {
        // The whole String array is placed under the single key "sn"; encoding it is left to the
        // service. An empty array is sent rather than skipped.
        Map<String, Object> map = new HashMap<>();
        map.put("sn", snArr);
        return merchantSDKService.unbund(map, TokenUtil.getToken());
    }

    /**
     * 获取商户列表【需要】登录-token
     *
     * @param QW        key word
     * @param pageSize  每页展示数量
     * @param pageCount 页码
     * @return responseData
     */
    public Observable<ApiResponse<MerchantListModel>> queryMchtList(String QW, int pageSize, int pageCount) {
        // The QW keyword is sent under "mchtName", and the page numbers are boxed to Integer.
        // Example: queryMchtList("abc", 20, 1) sends mchtName=abc, pageSize=20 and pageCount=1.
        Map<String, Object> map = new HashMap<>();
        map.put("mchtName", QW);
        map.put("pageSize", pageSize);
        map.put("pageCount", pageCount);
        return merchantSDKService.queryMchtList(map, TokenUtil.getToken());
    }

    /**
     * 获取商户资料-简版【需要】登录-token
     *
     * @param pageSize  页大小
     * @param pageCount 页码
     * @param status    状态
     * @return merchantSummaryList
     */
    public Observable<ApiResponse<MerchantListModel>> getMchtSummaryList(int pageSize, int pageCount, String status) {
        // Same paging keys as queryMchtList, plus a status filter sent as a string. Both calls
        // return the same MerchantListModel type.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageCount", pageCount);
        map.put("status", status);
        return merchantSDKService.getMchtSummaryList(map, TokenUtil.getToken());
    }

    /**
     * 查看商户详情【需要】登录-token
     *
     * @param id merchant id
     * @return detail
     */
    public Observable<ApiResponse<MchtDetailModel>> getMchtDetail(String id) {
        // The id argument is sent under the key "merchantId".
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", id);
        return merchantSDKService.getMchtDetail(map, TokenUtil.getToken());
    }

    /**
     * 退回编辑
     */
    public Observable<ApiResponse> getBackMcht(String merchantId) {
        // Only the merchant id is sent. The raw ApiResponse type means callers get no typed
        // payload.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        return merchantSDKService.getBackMcht(map, TokenUtil.getToken());
    }

    /**
     * 获取配置项
     *
     * @return config info
     */
    public Observable<ApiResponse<ConfigModel>> getConfig() {
        // Token-only call. Any configuration selection happens on the server side.
        return merchantSDKService.getConfig(TokenUtil.getToken());
    }

    /**
     * 获取自定义配置
     *
     * @param pcode channelKind
     * @return customer config
     */
    public Observable<ApiResponse<CustomerConfigModel>> getCustomConfig(String pcode) {
        // The pcode argument is sent under the key "channelKind".
        Map<String, Object> map = new HashMap<>();
        map.put("channelKind", pcode);
        return merchantSDKService.getCustomConfig(map, TokenUtil.getToken());
    }

    /**
     * 查询商户账户信息
     *
     * @param mobile tel number
     * @return account status
     */
    public Observable<ApiResponse<AccStatusModel>> accStatus(String mobile, String channelKind) {
        // The mobile number and channel kind are sent together. The reply describes the account
        // state for that pair.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("channelKind", channelKind);
        return merchantSDKService.accStatus(map, TokenUtil.getToken());
    }

    /**
     * 查询要求补充资料商户的数量
     */
    public Observable<ApiResponse<Integer>> getNeedModifyCount() {
        // Token-only call whose payload is a plain Integer count.
        return merchantSDKService.getNeedModifyCount(TokenUtil.getToken());
    }

    /**
     * 上传文件
     */
    public Observable<ApiResponse<ImagePathModel>> uploadFile(File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        return merchantSDKService.uploadFile(fileBody, TokenUtil.getToken());
    }

    /**
     * 申领活动
     */
    public Observable<ApiResponse<List<ActivationSelectModel>>> getXyfActive(String channelKind, String sn) {
        // Both channelKind and sn are always sent. The reply is a list of selectable activation
        // entries.
        Map<String, Object> map = new HashMap<>();
        map.put("channelKind", channelKind);
        map.put("sn", sn);
        return merchantSDKService.getXyfActive(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse<HsActivationModel>> getRingBrushList(String merchantNo) {
        // The merchantNo argument is sent under "productCode".
        Map<String, Object> map = new HashMap<>();
        map.put("productCode", merchantNo);
        return merchantSDKService.getRingBrushList(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse<HsActivationModel>> saveRingBrush(String insNo, String terminalNo, String programId) {
        // The three arguments are sent under keys unrelated to their names: insNo goes to
        // "activeFee", terminalNo to "merchantNo" and programId to "reachFlag". Callers must order
        // their values by these wire keys.
        Map<String, Object> map = new HashMap<>();
        map.put("activeFee", insNo);
        map.put("merchantNo", terminalNo);
        map.put("reachFlag", programId);
        return merchantSDKService.saveRingBrush(map, TokenUtil.getToken());
    }

    /**
     * 查询活动
     *
     * @param productNo 开通的产品编号
     */
    public Observable<ApiResponse<KindActiveModel>> getChannelKindActive(String productNo) {
        // The productNo argument is sent under "channelKind".
        Map<String, Object> map = new HashMap<>();
        map.put("channelKind", productNo);
        return merchantSDKService.getChannelKindActive(map, TokenUtil.getToken());
    }

    /**
     * 定位
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return LocationModel
     */
    public Observable<ApiResponse<LocationModel>> translateLocation(String latitude, String longitude) {
        // Coordinates stay strings, so no rounding, parsing or range checking happens before they
        // reach the service.
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return merchantSDKService.translateLocation(map, TokenUtil.getToken());
    }

    /**
     * 获取商户费率，使用调用方给出的 token
     *
     * @param activeId payId
     * @param sn       channelKind
     * @param mchtName token passed to the service
     */
    public Observable<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(int activeId, String sn, String mchtName) {
        // Differs from the two-argument overload below only in where the token comes from. The int
        // activeId is boxed under "payId" and sn goes out as "channelKind".
        Map<String, Object> map = new HashMap<>();
        map.put("payId", activeId);
        map.put("channelKind", sn);
        return merchantSDKService.getPayRateBySn(map, mchtName);
    }

    /**
     * 获取sign
     */
    public Observable<ApiResponse<SignModel>> getSign(String userPhone, String subOperNo) {
        // No token is passed here. The userPhone argument is sent as "oprId" and subOperNo as
        // "subOprId".
        Map<String, Object> map = new HashMap<>();
        map.put("oprId", userPhone);
        map.put("subOprId", subOperNo);
        return merchantSDKService.getSign(map);
    }

    /**
     * Token-only call returning a Boolean.
     */
    public Observable<ApiResponse<Boolean>> isAuthorize() {
        return merchantSDKService.isAuthorize(TokenUtil.getToken());
    }

    /**
     * 优先级接口
     */
    public Observable<ApiResponse<Integer>> getPriorityTotalNum() {
        // Token-only call whose result is an Integer total.
        return merchantSDKService.getPriorityTotalNum(TokenUtil.getToken());
    }

    public Observable<ApiResponse<List<PayListModel>>> payList(String channelKind) {
        // Sends only the channel kind. The reply lists the pay entries available for it.
        Map<String, Object> map = new HashMap<>();
        map.put("channelKind", channelKind);
        return merchantSDKService.payList(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse<OprInfoModel>> getOprInfo(String clientVersion) {
        // The client version is the sole parameter. The same getter feeds "clientVersion" in
        // create.
        Map<String, Object> map = new HashMap<>();
        map.put("clientVersion", clientVersion);
        return merchantSDKService.getOprInfo(map, TokenUtil.getToken());
    }

    /**
     * 发送验证码
     */
    public Observable<ApiResponse<Boolean>> sendVerifyCode(String mobNumber) {
        // The number is sent under "mobile". The Boolean reply reports the service's outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobNumber);
        return merchantSDKService.sendVerifyCode(map, TokenUtil.getToken());
    }

    /**
     * 校验码核对
     */
    public Observable<ApiResponse<Boolean>> checkVerifyCode(String mobNumber, String verifyCode) {
        // Must pair the same mobile number used in sendVerifyCode with the code the user entered.
        // Both go into one map.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobNumber);
        map.put("verifyCode", verifyCode);
        return merchantSDKService.checkVerifyCode(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse<CheckSnModel>> checkSn(String snNO, String beforeEnter, String mchtName, String channelKind) {
        // The arguments are renamed on the wire: snNO goes to "sn", beforeEnter to "type",
        // mchtName to "checkCode" and channelKind to "mchtKind".
        Map<String, Object> map = new HashMap<>();
        map.put("sn", snNO);
        map.put("type", beforeEnter);
        map.put("checkCode", mchtName);
        map.put("mchtKind", channelKind);
        return merchantSDKService.checkSn(map, TokenUtil.getToken());
    }

    /**
     * pos先激后进
     */
    public Observable<ApiResponse<String>> beforeEnterMcht(MerchantDetailInfoModel merchantDetailModel) {
        // Unlike create, boxSN and haoDaNo are added whenever their arrays are non-null, without
        // checking the POS or haoda open state. The settleRate rule is the same as in create.
        Map<String, Object> paraMap = new HashMap<>();
        String[] boxSnList = merchantDetailModel.getPosArr();
        if (boxSnList != null) {
            paraMap.put("boxSN", boxSnList);
        }
        PayRateBySnModel payRateBySnModel = merchantDetailModel.getPosRate();
        if (payRateBySnModel != null) {
            String rateId = payRateBySnModel.getRateId();
            if (!TextUtils.isEmpty(rateId)) {
                paraMap.put("settleRate", rateId);
            }
        }
        paraMap.put("cardId", merchantDetailModel.getCardId());
        paraMap.put("businessRegionCode", merchantDetailModel.getBusinessRegionCode());
        paraMap.put("merchantContact", merchantDetailModel.getMerchantContact());
        paraMap.put("collectBankCode", merchantDetailModel.getCollectBankCode());
        paraMap.put("unionName", merchantDetailModel.getUnionName());
        paraMap.put("merchantName", merchantDetailModel.getMerchantName());
        paraMap.put("businessAddress", merchantDetailModel.getBusinessAddress());
        paraMap.put("bankAccout", merchantDetailModel.getBankAccout());
        paraMap.put("bankAccName", merchantDetailModel.getBankAccName());
        paraMap.put("mchtMobile", merchantDetailModel.getMchtMobile());
        paraMap.put("mchtSimpleName", merchantDetailModel.getMchtSimpleName());
        paraMap.put("businessLicenseNo", merchantDetailModel.getBusinessLicenseNo());
        // terminalPrice and assessmentMethod are sent only by this call, not by create. Most
        // picture and licence fields are sent only by create.
        paraMap.put("terminalPrice", merchantDetailModel.getTerminalPrice());
        paraMap.put("assessmentMethod", merchantDetailModel.getAssessmentMethod());
        paraMap.put("level", merchantDetailModel.getLevel());
        paraMap.put("bankName", merchantDetailModel.getBankName());
        paraMap.put("channelKind", merchantDetailModel.getChannelKind());
        String[] haodaArr = merchantDetailModel.getHaodaArr();
        if (haodaArr != null) {
            paraMap.put("haoDaNo", haodaArr);
        }
        paraMap.put("merchantId", merchantDetailModel.getMerchantId());
        // pay types: "1" pos, "2" haoda, "3" wechat, "4" ali
        paraMap.put("haodaPay", merchantDetailModel.getOpenState("2"));
        paraMap.put("posPay", merchantDetailModel.getOpenState("1"));
        paraMap.put("aliPay", merchantDetailModel.getOpenState("4"));
        paraMap.put("wechatPay", merchantDetailModel.getOpenState("3"));
        return merchantSDKService.beforeEnterMcht(paraMap, TokenUtil.getToken());
    }

    /**
     * 上传图片
     */
    public Observable<ApiResponse<ImagePathModel>> uploadFile(File file, String type) {
        // The picture type travels as a separate text/plain body stored under "picType" in the map
        // given to the three-argument service call. The image part is built the same way as in the
        // single-argument uploadFile.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody typeBody = RequestBody.create(MediaType.parse("text/plain"), type);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("picType", typeBody);
        return merchantSDKService.uploadFile(fileBody, TokenUtil.getToken(), map);
    }

    /**
     * Same request as the three-argument overload above, except the token comes from TokenUtil.
     */
    public Observable<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(int activeId, String sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("payId", activeId);
        map.put("channelKind", sn);
        return merchantSDKService.getPayRateBySn(map, TokenUtil.getToken());
    }

    /**
     * Same parameters as getPayRateBySn, but the reply is a single PayRateModel instead of a list.
     */
    public Observable<ApiResponse<PayRateModel>> getPayRate(int activeId, String sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("payId", activeId);
        map.put("channelKind", sn);
        return merchantSDKService.getPayRate(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse> addActive(String insNO, String payId) {
        // The insNO argument is sent as "mchtNo" and payId as "activityId". The raw ApiResponse
        // carries no typed payload.
        Map<String, Object> map = new HashMap<>();
        map.put("mchtNo", insNO);
        map.put("activityId", payId);
        return merchantSDKService.addActive(map, TokenUtil.getToken());
    }

    public Observable<ApiResponse> deleteMcht(String merChantID) {
        // Only the merchant id is sent, under "merchantId". The result is an untyped ApiResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merChantID);
        return merchantSDKService.deleteMcht(map, TokenUtil.getToken());
    }
}
