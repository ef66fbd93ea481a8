package com.torderel.openmerchantsdk.network;

import com.torderel.openmerchantsdk.model.AccStatusModel;
import com.torderel.openmerchantsdk.model.ActivationModel;
import com.torderel.openmerchantsdk.model.ActivationSelectModel;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.openmerchantsdk.model.BankModel;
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

import x6.c_2;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface MerchantSDKService {

    /**
     * sign
     */
    @POST("oprInfo/generateSign")
    c_2<ApiResponse<SignModel>> getSign(@Body Map<String, Object> params);

    /**
     * 获取营业信息
     */
    @POST("hx/oprInfo/getOprInfo/v4")
    c_2<ApiResponse<OprInfoModel>> getOprInfo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 验证营业执照信息
     */
    @POST("mchtBase/verifyLicNo")
    c_2<ApiResponse<Boolean>> verifyLicNo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 验证银行账号
     */
    @POST("bankInfo/verifyAcctNo")
    c_2<ApiResponse<Boolean>> verifyAcctNo(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/file")
    c_2<ApiResponse<ImagePathModel>> uploadFile(@Part("image\"; filename=\"image.png\" ") RequestBody file, @Header("sign") String token);

    /**
     * 上传图片
     */
    @Multipart
    @POST("upload/file")
    c_2<ApiResponse<ImagePathModel>> uploadFile(@Part("image\"; filename=\"image.png\" ") RequestBody file, @Header("sign") String token, @PartMap() Map<String, RequestBody> params);

    /**
     * 验证收款商户号
     */
    @POST("oprInfo/isAuthorize")
    c_2<ApiResponse<Boolean>> isAuthorize(@Header("sign") String token);

    /**
     * 获取需要整改得商户数量
     */
    @POST("mchtBase/getNeedModifyCount")
    c_2<ApiResponse<ActivationModel>> getActivationList();

    /**
     * 商户列表
     */
    @POST("mchtBase/getMchtSummaryList")
    c_2<ApiResponse<MerchantListModel>> getMchtSummaryList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 查询商户列表
     */
    @POST("mchtBase/queryMchtList")
    c_2<ApiResponse<MerchantListModel>> queryMchtList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 获取全部商户的整改数量
     */
    @POST("mchtBase/getNeedModifyCount")
    c_2<ApiResponse<Integer>> getNeedModifyCount(@Header("sign") String token);

    /**
     * 获取优先整改数量
     */
    @POST("mchtBase/getPriorityTotalNum")
    c_2<ApiResponse<Integer>> getPriorityTotalNum(@Header("sign") String token);

    /**
     * 获取全部配置信息
     */
    @POST("common/getConfig")
    c_2<ApiResponse<ConfigModel>> getConfig(@Header("sign") String token);

    /**
     * 获取配置信息
     */
    @POST("common/getCustomConfig")
    c_2<ApiResponse<CustomerConfigModel>> getCustomConfig(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 验证营业执照地址是否合法
     */
    @POST("common/sensitive")
    c_2<ApiResponse<SensitiveModel>> sensitive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 创建商户号信息
     */
    @POST("hx/mchtBase/create")
    c_2<ApiResponse<MchtNoModel>> create(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 商户入驻前优先/普通列表查询
     */
    @POST("hx/mchtBase/getRingBrushList")
    c_2<ApiResponse<HsActivationModel>> getRingBrushList(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 商户入驻前_优先/普通 选择
     */
    @POST("hx/mchtBase/saveRingBrush")
    c_2<ApiResponse<HsActivationModel>> saveRingBrush(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 回填MchtNo
     */
    @POST("hx/mchtBase/addActive")
    c_2<ApiResponse> addActive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 逆地址解析
     */
    @POST("location/translate")
    c_2<ApiResponse<LocationModel>> translateLocation(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 商户查询
     */
    @POST("hx/mchtBase/getMchtDetail/v4")
    c_2<ApiResponse<MchtDetailModel>> getMchtDetail(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 查询银行卡卡BIN
     */
    @POST("bankInfo/getBankCardBin")
    c_2<ApiResponse<CardbinListModel>> getBankCardBin(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 查询清算行信息
     */
    @POST("bankInfo/getBankInfoList")
    c_2<ApiResponse<List<BankModel>>> getBankInfoList(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 查询联行号信息
     */
    @POST("bankInfo/getZBankInfoList")
    c_2<ApiResponse<List<BankBranchModel>>> getBankBranchList(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 获取国标行业一级分类
     */
    @GET("group/list")
    c_2<ApiResponse<List<BusinessFirstLevelModel>>> getBusinessFirstLevel(@Header("sign") String token);

    /**
     * 获取国标行业二级分类
     */
    @POST("group/getBusinessList")
    c_2<ApiResponse<List<BusinessSecondLevelModel>>> getBussinessSecondLevel(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 根据国标行业二级分类id获取父级及当前的国标行业分类名
     */
    @POST("group/getOneBusiness")
    c_2<ApiResponse<BusinessSecondLevelModel>> getOneBusiness(@Body Map<String, Object> params, @Header("sign") String token);



    /**
     * 获取活动类型
     */
    @POST("hx/mchtBase/getChannelKindActive")
    c_2<ApiResponse<KindActiveModel>>  getChannelKindActive(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 获取可选活动列表
     */
    @POST("hx/mchtBase/getXyfActive")
    c_2<ApiResponse<List<ActivationSelectModel>>> getXyfActive(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 检验验证码
     */
    @POST("mchtBase/checkVerifyCode")
    c_2<ApiResponse<Boolean>> checkVerifyCode(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 单卡单渠道商户名字验证
     */
    @POST("mchtBase/verifyIdNo")
    c_2<ApiResponse<Boolean>> verifyIdNo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     * 废弃商户号
     */
    @POST("mchtBase/getBackMcht")
    c_2<ApiResponse> getBackMcht(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     * 获取集群商户信息
     */
    @POST("mchtBase/getBrandMchtInfo")
    c_2<ApiResponse<List<GroupMerchantModel>>>getBrandMchtInfo(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *  获取验证码
     */
    @POST("mchtBase/sendVerifyCode")
    c_2<ApiResponse<Boolean>> sendVerifyCode(@Body Map<String, Object> params, @Header("sign") String token);


    /**
     *  入驻前校验
     */
    @POST("hx/mchtBase/beforeEnterMcht")
    c_2<ApiResponse> beforeEnterMcht(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *  查询营业通品商户资费
     */
    @POST("hx/pay/getPayRate/v2")
    c_2<ApiResponse<PayRateModel>> getPayRate(@Body Map<String, Object> params, @Header("sign") String token);

    /**
     *    入驻前活动
     */
    @POST("hx/pay/list/v2")
    c_2<ApiResponse<List<PayListModel>>> payList(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    活体识别
     */
    @POST("common/liveIndentify")
    c_2<ApiResponse<LiveIdentifyModel>> liveIndentify(@Body Map<String, Object> params, @Header("sign")String token);


    /**
     *    查询默认活动
     */
    @POST("mchtBase/2.0/accStatus")
    c_2<ApiResponse<AccStatusModel>> accStatus(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    单卡判断商户是否存在
     */
    @POST("hx/term/checkSN")
    c_2<ApiResponse<CheckSnModel>> checkSn(@Body Map<String, Object> params, @Header("sign")String token);


    /**
     *    单卡通道
     */
    @POST("hx/pay/getPayRate/v2")
    c_2<ApiResponse<List<PayRateBySnModel>>> getPayRateBySn(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    删除商户
     */
    @POST("mchtBase/deleteMcht")
    c_2<ApiResponse> deleteMcht(@Body Map<String, Object> params, @Header("sign")String token);

    /**
     *    解绑&设为代理商
     */
    @POST("term/unbund")
    c_2<ApiResponse> unbund(@Body Map<String, Object> params, @Header("sign")String token);
}
