/*
 * Declares the merchant HTTP endpoints as a Retrofit interface. Each method maps to one relative
 * path. A method with a @Body parameter sends its Map through the Retrofit converter as the
 * request body, and one with a @Header parameter passes the caller's token in a sign header. Every
 * result comes back as an Observable wrapping ApiResponse, and no request is sent until that
 * Observable is subscribed. Every endpoint uses POST except the first-level industry list, which
 * is a GET, and methods returning a raw ApiResponse declare no payload type.
 */
package com.torderel.openmerchantsdk.network;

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
import com.torderel.openmerchantsdk.model.MerchantListModel;
import com.torderel.openmerchantsdk.model.OprInfoModel;
import com.torderel.openmerchantsdk.model.PayListModel;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.model.PayRateModel;
import com.torderel.openmerchantsdk.model.SensitiveModel;
import com.torderel.openmerchantsdk.model.SignModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Two paths are each shared by a pair of methods expecting different payloads.
 * mchtBase/getNeedModifyCount is read as ActivationModel by getActivationList, which sends no sign
 * header, and as Integer by getNeedModifyCount. hx/pay/getPayRate/v2 is read as PayRateModel by
 * getPayRate and as a list of PayRateBySnModel by getPayRateBySn. The uploadFile part name embeds
 * a closing quote, so the Content-Disposition Retrofit writes names the part image and gives it
 * the filename image.png, making the body a file upload. The overload adds one extra part per
 * PartMap key.
 */
public interface MerchantSDKService {

    /**
     * sign
     */
    @POST("oprInfo/generateSign")
    Observable<ApiResponse<SignModel>> getSign(@Body Map<String, Object> params);

    /**
     * 获取营业信息
     */
    @POST("hx/oprInfo/getOprInfo/v4")
    Observable<ApiResponse<OprInfoModel>> getOprInfo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 验证营业执照信息
     */
    @POST("mchtBase/verifyLicNo")
    Observable<ApiResponse<Boolean>> verifyLicNo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 验证银行账号
     */
    @POST("bankInfo/verifyAcctNo")
    Observable<ApiResponse<Boolean>> verifyAcctNo(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/file")
    Observable<ApiResponse<ImagePathModel>> uploadFile(@Part("image\"; filename=\"image.png\" ") RequestBody file, @Header("sign") String token);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/file")
    Observable<ApiResponse<ImagePathModel>> uploadFile(@Part("image\"; filename=\"image.png\" ") RequestBody file, @Header("sign") String token, @PartMap() Map<String, RequestBody> params);

    /**
     * 验证收款商户号
     */
    @POST("oprInfo/isAuthorize")
    Observable<ApiResponse<Boolean>> isAuthorize(@Header("sign") String token);

    /**
     * 获取需要整改得商户数量
     */
    @POST("mchtBase/getNeedModifyCount")
    Observable<ApiResponse<ActivationModel>> getActivationList();

    /**
     * 商户列表
     */
    @POST("mchtBase/getMchtSummaryList")
    Observable<ApiResponse<MerchantListModel>> getMchtSummaryList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 查询商户列表
     */
    @POST("mchtBase/queryMchtList")
    Observable<ApiResponse<MerchantListModel>> queryMchtList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 获取全部商户的整改数量
     */
    @POST("mchtBase/getNeedModifyCount")
    Observable<ApiResponse<Integer>> getNeedModifyCount(@Header("sign") String token);

    /**
     * 获取优先整改数量
     */
    @POST("mchtBase/getPriorityTotalNum")
    Observable<ApiResponse<Integer>> getPriorityTotalNum(@Header("sign") String token);

    /**
     * 获取全部配置信息
     */
    @POST("common/getConfig")
    Observable<ApiResponse<ConfigModel>> getConfig(@Header("sign") String token);

    /**
     * 获取配置信息
     */
    @POST("common/getCustomConfig")
    Observable<ApiResponse<CustomerConfigModel>> getCustomConfig(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 验证营业执照地址是否合法
     */
    @POST("common/sensitive")
    Observable<ApiResponse<SensitiveModel>> sensitive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 创建商户号信息
     */
    @POST("hx/mchtBase/create")
    Observable<ApiResponse<MchtNoModel>> create(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 商户入驻前优先/普通列表查询
     */
    @POST("hx/mchtBase/getRingBrushList")
    Observable<ApiResponse<HsActivationModel>> getRingBrushList(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 商户入驻前_优先/普通 选择
     */
    @POST("hx/mchtBase/saveRingBrush")
    Observable<ApiResponse<HsActivationModel>> saveRingBrush(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 回填MchtNo
     */
    @POST("hx/mchtBase/addActive")
    Observable<ApiResponse> addActive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 逆地址解析
     */
    @POST("location/translate")
    Observable<ApiResponse<LocationModel>> translateLocation(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 商户查询
     */
    @POST("hx/mchtBase/getMchtDetail/v4")
    Observable<ApiResponse<MchtDetailModel>> getMchtDetail(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 查询银行卡卡BIN
     */
    @POST("bankInfo/getBankCardBin")
    Observable<ApiResponse<CardbinListModel>> getBankCardBin(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 查询清算行信息
     */
    @POST("bankInfo/getBankInfoList")
    Observable<ApiResponse<List<BankModel>>> getBankInfoList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 查询联行号信息
     */
    @POST("bankInfo/getZBankInfoList")
    Observable<ApiResponse<List<BankBranchModel>>> getBankBranchList(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 获取国标行业一级分类
     */
    @GET("group/list")
    Observable<ApiResponse<List<BusinessFirstLevelModel>>> getBusinessFirstLevel(@Header("sign") String token);

    /**
     * 获取国标行业二级分类
     */
    @POST("group/getBusinessList")
    Observable<ApiResponse<List<BusinessSecondLevelModel>>> getBussinessSecondLevel(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 根据国标行业二级分类id获取父级及当前的国标行业分类名
     */
    @POST("group/getOneBusiness")
    Observable<ApiResponse<BusinessSecondLevelModel>> getOneBusiness(@Body Map<String, Object> params, @Header("sign") String token);



    /**
     * 获取活动类型
     */
    @POST("hx/mchtBase/getChannelKindActive")
    Observable<ApiResponse<KindActiveModel>>  getChannelKindActive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 获取可选活动列表
     */
    @POST("hx/mchtBase/getXyfActive")
    Observable<ApiResponse<List<ActivationSelectModel>>> getXyfActive(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 检验验证码
     */
    @POST("mchtBase/checkVerifyCode")
    Observable<ApiResponse<Boolean>> checkVerifyCode(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 单卡单渠道商户名字验证
     */
    @POST("mchtBase/verifyIdNo")
    Observable<ApiResponse<Boolean>> verifyIdNo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 废弃商户号
     */
    @POST("mchtBase/getBackMcht")
    Observable<ApiResponse> getBackMcht(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 获取集群商户信息
     */
    @POST("mchtBase/getBrandMchtInfo")
    Observable<ApiResponse<List<GroupMerchantModel>>>getBrandMchtInfo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *  获取验证码
     */
    @POST("mchtBase/sendVerifyCode")
    Observable<ApiResponse<Boolean>> sendVerifyCode(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     *  入驻前校验
     */
    @POST("hx/mchtBase/beforeEnterMcht")
    Observable<ApiResponse<String>> beforeEnterMcht(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *  查询营业通品商户资费
     */
    @POST("hx/pay/getPayRate/v2")
    Observable<ApiResponse<PayRateModel>> getPayRate(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *    入驻前活动
     */
    @POST("hx/pay/list/v2")
    Observable<ApiResponse<List<PayListModel>>> payList(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    活体识别
     */
    @POST("common/liveIndentify")
    Observable<ApiResponse<LiveIdentifyModel>> liveIndentify(@Body Map<String, Object> params, @Header("sign")String token);


    /**
     *    查询默认活动
     */
    @POST("mchtBase/2.0/accStatus")
    Observable<ApiResponse<AccStatusModel>> accStatus(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    单卡判断商户是否存在
     */
    @POST("hx/term/checkSN")
    Observable<ApiResponse<CheckSnModel>> checkSn(@Body Map<String, Object> params, @Header("sign")String token);


    /**
     *    单卡通道
     */
    @POST("hx/pay/getPayRate/v2")
    Observable<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    删除商户
     */
    @POST("mchtBase/deleteMcht")
    Observable<ApiResponse> deleteMcht(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    解绑&设为代理商
     */
    @POST("term/unbund")
    Observable<ApiResponse> unbund(@Body Map<String, Object> params, @Header("sign")String token);
}
