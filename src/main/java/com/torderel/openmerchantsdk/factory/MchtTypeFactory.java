/*
 * Builds the display models for merchant channels from channel code strings. getMchtTypeList walks
 * an array of codes, picks one create method per known code through a switch, and returns the new
 * MerchantTypeModel objects in input order. Each create method fills a fresh model with a level
 * code, a name and edition label, an introduction, the channel code, logo and background drawable
 * resources, a product hint and a detail page URL. The factory keeps no state, so the create
 * methods can also be called directly on any instance, and each call returns a new object.
 */
package com.torderel.openmerchantsdk.factory;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.model.MerchantTypeModel;

import java.util.ArrayList;
import java.util.List;

public class MchtTypeFactory {

    /**
     * Level codes passed to setLevel: every builder whose second name is the personal edition uses
     * "1", and every enterprise-edition builder uses "2".
     */
    public static final String LEVEL_CASH_BOX = "1"; // 个人版
    public static final String LEVEL_HAODA = "2"; // 企业版

    /**
     * Channel codes matched by string equality in getMchtTypeList and stored with setChannelKind;
     * codes "10" to "19" are set only by personal-edition builders.
     */
    public static final String CHANNEL_HS = "10"; // 环刷
    public static final String CHANNEL_XPOS = "11"; // 迅POS
    public static final String CHANNEL_HPOS = "12"; // 环POS
    public static final String CHANNEL_HQB = "13"; // 环球宝
    public static final String CHANNEL_HPOSPRO = "14"; // 环POSpro
    public static final String CHANNEL_HSYX = "15"; // 环刷精英
    public static final String CHANNEL_XYF = "16"; // 迅易付
    public static final String CHANNEL_XYF_SIGN = "17"; // 迅易付 电签
    public static final String CHANNEL_XSF = "18"; // 迅收付（迅POS 精英版）
    public static final String CHANNEL_XSF_MINI = "19"; // 迅收付（迅POS mini 精英版）

    /**
     * Codes from "20" up are set only by enterprise-edition builders; "21" and "22" are also
     * appended to their detail URLs through the ?type= form.
     */
    public static final String CHANNEL_HS_PRISE = "20"; // 环刷企业版
    public static final String CHANNEL_XPOS_PRISE = "21"; // 迅POS企业版
    public static final String CHANNEL_HPOS_PRISE = "22"; // 环POS企业版
    public static final String CHANNEL_HPOSPRO_PRISE = "24"; // 环POSpro企业版

    /**
     * Like the codes above, these are compared as exact strings, so a leading zero or space in the
     * input gives no match.
     */
    public static final String CHANNEL_XYS = "25"; // 迅易收
    public static final String CHANNEL_XYF_PRO = "26"; // 迅易付 企业
    public static final String CHANNEL_XYF_SIGN_PRO = "27"; // 迅易付 电签 企业
    public static final String CHANNEL_XSF_PRO = "28"; // 迅收付（迅POS 精英版）企业
    public static final String CHANNEL_XSF_MINI_PRO = "29"; // 迅收付（迅POS mini 精英版）企业

    /**
     * 创建不同的渠道对象
     *
     * @param channelKinds 渠道数组
     * @return List channelModel 渠道对象数组
     */
    public static List<MerchantTypeModel> getMchtTypeList(String[] channelKinds) {

        // The list starts empty and is always returned, so a null or zero-length input array
        // yields an empty list, never null.
        List<MerchantTypeModel> channelList = new ArrayList<MerchantTypeModel>();
        // The create methods read no fields, so this one short-lived instance serves every element
        // of the array.
        MchtTypeFactory factory = new MchtTypeFactory();

        // The null check comes before the loop because iterating a null array would throw a
        // NullPointerException.
        if (channelKinds != null && channelKinds.length > 0) {
            // Input order is kept and repeats are not removed: {"12", "10", "12"} gives a HuanPos
            // model, an HS model, then a second, separate HuanPos model.
            for (String channelKind : channelKinds) {
                // A switch on a String compares with equals after hashing, so a null element
                // throws a NullPointerException here. A code with no case, such as "99", matches
                // nothing, and with no default branch it is skipped without adding to the list.
                switch (channelKind) {
                    case CHANNEL_HS:
                        MerchantTypeModel hsModel = factory.createHS();
                        channelList.add(hsModel);
                        break;
                    case CHANNEL_XPOS:
                        MerchantTypeModel xpos = factory.createXunPos();
                        channelList.add(xpos);
                        break;
                    case CHANNEL_HPOS:
                        MerchantTypeModel hpos = factory.createHuanPos();
                        channelList.add(hpos);
                        break;
                    case CHANNEL_HQB:
                        MerchantTypeModel hqb = factory.createHuanQB();
                        channelList.add(hqb);
                        break;
                    case CHANNEL_HPOSPRO:
                        MerchantTypeModel hpospro = factory.createHuanPosPro();
                        channelList.add(hpospro);
                        break;
                    case CHANNEL_HSYX:
                        MerchantTypeModel hsyx = factory.createHsyx();
                        channelList.add(hsyx);
                        break;
                    case CHANNEL_XYF:
                        MerchantTypeModel xyf = factory.createXunYiFu();
                        channelList.add(xyf);
                        break;
                    // The cases are not in numeric order; each case only chooses which builder
                    // runs and appends its result, so reordering cases changes nothing.
                    case CHANNEL_XYF_PRO:
                        MerchantTypeModel xyfPro = factory.createXunYiFuPro();
                        channelList.add(xyfPro);
                        break;
                    case CHANNEL_XSF:
                        MerchantTypeModel xsf = factory.createXunShouFu();
                        channelList.add(xsf);
                        break;
                    case CHANNEL_XYF_SIGN:
                        MerchantTypeModel xyfSign = factory.createXunYiFuSign();
                        channelList.add(xyfSign);
                        break;
                    case CHANNEL_XYF_SIGN_PRO:
                        MerchantTypeModel xyfSignPro = factory.createXunYiFuSignPro();
                        channelList.add(xyfSignPro);
                        break;
                    case CHANNEL_XSF_MINI:
                        MerchantTypeModel xsfMiniModel = factory.createXunShouFuMini();
                        channelList.add(xsfMiniModel);
                        break;
                    case CHANNEL_XSF_PRO:
                        MerchantTypeModel xsfProModel = factory.createXunShouFuPro();
                        channelList.add(xsfProModel);
                        break;
                    case CHANNEL_XSF_MINI_PRO:
                        MerchantTypeModel xsfMiniProModel = factory.createXunShouFuMiniPro();
                        channelList.add(xsfMiniProModel);
                        break;
                    case CHANNEL_HS_PRISE:
                        MerchantTypeModel hsPriseModel = factory.createHSPrise();
                        channelList.add(hsPriseModel);
                        break;
                    case CHANNEL_XPOS_PRISE:
                        MerchantTypeModel xposPrise = factory.createXunPosPrise();
                        channelList.add(xposPrise);
                        break;
                    case CHANNEL_HPOS_PRISE:
                        MerchantTypeModel hPosPrise = factory.createHuanPosPrise();
                        channelList.add(hPosPrise);
                        break;
                    case CHANNEL_HPOSPRO_PRISE:
                        MerchantTypeModel hPosProPrise = factory.createHuanPosProPrise();
                        channelList.add(hPosProPrise);
                        break;
                    // Code "25" goes to an enterprise-level builder; no personal-level code leads
                    // to the same product name.
                    case CHANNEL_XYS:
                        MerchantTypeModel xyysPrise = factory.createXunYS();
                        channelList.add(xyysPrise);
                        break;
                }
            }
        }
        // The caller owns the returned ArrayList and can change it, since a new one is built on
        // every call.
        return channelList;
    }

    /**
     * 创建环刷对象
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHS() {
        // Each builder creates its own model, so two calls never share an instance and editing one
        // result leaves the others unchanged.
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("环刷");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("环刷个人版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HS);
        channelModel.setLogo(R.drawable.icn_logo_cashbox);
        channelModel.setBackgroundDrawable(R.drawable.img_hshua_personer);
        // Type-form detail URL: the channel code is the query value, so this one becomes
        // Consts.API_HOST_H5 followed by /datum-list/index.html?type=10.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?type=" + CHANNEL_HS);
        channelModel.setProduct("推荐开通 : MPOS系列");
        return channelModel;
    }

    /**
     * 创建环刷企业
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHSPrise() {
        // The only builder that sets no background drawable, so the model keeps whatever value
        // MerchantTypeModel starts with for that field.
        MerchantTypeModel channelModel = new MerchantTypeModel();

        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("环刷");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("企业商户解决方案");
        channelModel.setChannelKind(CHANNEL_HS_PRISE);
        // Reuses the logo resource that createXunPosPrise also sets, not one of its own.
        channelModel.setLogo(R.drawable.icn_logo_xpos_prise);
        // The only detail URL not built on Consts.API_HOST_H5; it is a bare literal with no scheme
        // or path.
        channelModel.setDetailUrl("www.baidu.com");
        // The product hint ends at the colon with no product listed after it.
        channelModel.setProduct("推荐开通：");
        return channelModel;
    }

    /**
     * 创建环刷精英
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHsyx() {
        MerchantTypeModel channelModel = new MerchantTypeModel();

        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("环刷精英");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("环刷精英收款解决方案");
        channelModel.setChannelKind(CHANNEL_HSYX);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_hsyx_personer);
        // Style-form detail URL: style=1 goes with personal-edition builders and style=2 with
        // enterprise ones, and t holds the display name plus edition as raw, unencoded text
        // appended to the string.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=环刷精英个人版");
        channelModel.setProduct("推荐开通 : 环刷精英");
        return channelModel;
    }

    /**
     * 创建环POS
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHuanPos() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("环POS");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("环POS个人版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HPOS);
        channelModel.setLogo(R.drawable.icn_logo_hpos);
        channelModel.setBackgroundDrawable(R.drawable.img_hpos_personer);
        // Type form with this channel's code, giving the path /datum-list/index.html?type=12 after
        // the host prefix.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?type=" + CHANNEL_HPOS);
        channelModel.setProduct("推荐开通 : 环POS系列");
        return channelModel;
    }

    /**
     * 创建环POS企业
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHuanPosPrise() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("环POS");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("环POS企业版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HPOS_PRISE);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_hpos_enterprise);
        // Type form again, here ending in ?type=22; its product hint is identical to the personal
        // HuanPos one, so only level, edition, code, logo, background and URL tell them apart.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?type=" + CHANNEL_HPOS_PRISE);
        channelModel.setProduct("推荐开通 : 环POS系列");
        return channelModel;
    }

    /**
     * 创建环POS-pro
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHuanPosPro() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("环POSpro");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("环POSpro个人版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HPOSPRO);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_hpos_pro);
        // Style form with style=1, matching the personal level set on this model.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=环POSpro个人版");
        channelModel.setProduct("推荐开通 : 环POSpro系列");
        return channelModel;
    }

    /**
     * 创建环POS-pro 企业
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHuanPosProPrise() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("环POSpro");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("环POSpro企业版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HPOSPRO_PRISE);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_hpos_pro_prise);
        // Same name, introduction pattern and product hint as the personal HuanPosPro model, but
        // style=2 in the URL, enterprise level "2" and channel code "24".
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=环POSpro企业版");
        channelModel.setProduct("推荐开通 : 环POSpro系列");
        return channelModel;
    }

    /**
     * 创建环球宝
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createHuanQB() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("环球宝");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("环球宝个人版收款解决方案");
        channelModel.setChannelKind(CHANNEL_HQB);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_hqb_personer);
        // Unlike the other style-form URLs, the t value here is given already percent-encoded
        // instead of as raw text.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=%E7%8E%AF%E7%90%83%E5%AE%9D%E4%B8%AA%E4%BA%BA%E7%89%88");
        channelModel.setProduct("推荐开通 : 环球宝系列");
        return channelModel;
    }

    /**
     * 创建迅POS 个人版
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunPos() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("迅POS");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("迅POS个人版收款解决方案");
        channelModel.setChannelKind(CHANNEL_XPOS);
        channelModel.setLogo(R.drawable.icn_logo_pos);
        channelModel.setBackgroundDrawable(R.drawable.img_xpos_personer);
        // Type form with code "11", giving /datum-list/index.html?type=11 after the host prefix.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?type=" + CHANNEL_XPOS);
        channelModel.setProduct("推荐开通 : 迅POS系列");
        return channelModel;
    }

    /**
     * 创建迅POS企业版
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunPosPrise() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("迅POS");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅POS企业版收款解决方案");
        channelModel.setChannelKind(CHANNEL_XPOS_PRISE);
        channelModel.setLogo(R.drawable.icn_logo_xpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xpos_enterprise);
        // Type form with code "21" for the enterprise edition.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?type=" + CHANNEL_XPOS_PRISE);
        // The product hint names products that differ from the XunPos name, unlike the builders
        // whose hint repeats their own name.
        channelModel.setProduct("推荐开通 : 慧POS系列、好哒立牌");
        return channelModel;
    }

    /**
     * 创建迅收付
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunShouFu() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        // The display name differs from the method name; the model is still keyed by CHANNEL_XSF,
        // so lookups by channel kind give "18".
        channelModel.setName("迅POS精英");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("迅POS精英收款解决方案");
        channelModel.setChannelKind(CHANNEL_XSF);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xsf_personer);
        // Style form with style=1; the t text equals the display name followed by the edition
        // label.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=迅POS精英个人版");
        channelModel.setProduct("推荐开通 : 迅POS精英");
        return channelModel;
    }

    /**
     * 创建迅收付mini
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunShouFuMini() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_CASH_BOX);
        // Personal mini counterpart of createXunShouFu, keyed by code "19" and with its own mini
        // background.
        channelModel.setName("迅POSmini精英");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("迅POSmini精英收款解决方案");
        channelModel.setChannelKind(CHANNEL_XSF_MINI);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xsf_mini_personer);
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=迅POSmini精英个人版");
        channelModel.setProduct("推荐开通 : 迅POSmini精英");
        return channelModel;
    }

    /**
     * 创建迅收付mini Pro
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunShouFuMiniPro() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        channelModel.setLevel(LEVEL_HAODA);
        // Shares name, introduction and product hint with createXunShouFuMini; level "2", code
        // "29", the enterprise background and style=2 are what differ.
        channelModel.setName("迅POSmini精英");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅POSmini精英收款解决方案");
        channelModel.setChannelKind(CHANNEL_XSF_MINI_PRO);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xsf_mini_enterprise);
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=迅POSmini精英企业版");
        channelModel.setProduct("推荐开通 : 迅POSmini精英");
        return channelModel;
    }

    /**
     * 创建迅收付pro
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunShouFuPro() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Enterprise counterpart of createXunShouFu: same name, introduction and product hint,
        // with level "2" and code "28".
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("迅POS精英");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅POS精英收款解决方案");
        channelModel.setChannelKind(CHANNEL_XSF_PRO);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xsf_enterprise);
        // style=2 matches the enterprise level set above; t ends in the enterprise label instead
        // of the personal one.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=迅POS精英企业版");
        channelModel.setProduct("推荐开通 : 迅POS精英");
        return channelModel;
    }

    /**
     * 创建迅易收
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunYS() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Enterprise level with code "25"; like the other style-form builders, it uses style=2 for
        // enterprise.
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("迅易收");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅易收收款解决方案");
        channelModel.setChannelKind(CHANNEL_XYS);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xys_enterprise);
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=迅易收企业版");
        channelModel.setProduct("推荐开通 : 迅易收");
        return channelModel;
    }

    /**
     * 创建迅易付
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunYiFu() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Personal edition keyed by "16"; its introduction text is also used by the three other
        // XunYiFu builders.
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("迅易付");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("迅易付收款解决方案");
        channelModel.setChannelKind(CHANNEL_XYF);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xyf_personal);
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=迅易付个人版");
        channelModel.setProduct("推荐开通 : 迅易付");
        return channelModel;
    }

    /**
     * 创建迅易付企业
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunYiFuPro() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Enterprise edition keyed by "26", same product hint as the personal version.
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("迅易付");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅易付收款解决方案");
        channelModel.setChannelKind(CHANNEL_XYF_PRO);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xyf_enterprise);
        // style=2 and the enterprise label in t are what separate this URL from the personal
        // XunYiFu one.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=迅易付企业版");
        channelModel.setProduct("推荐开通 : 迅易付");
        return channelModel;
    }

    /**
     * 创建迅易付 电签
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunYiFuSign() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Display name adds the electronic-signature suffix, while the introduction repeats the
        // plain XunYiFu text.
        channelModel.setLevel(LEVEL_CASH_BOX);
        channelModel.setName("迅易付电签");
        channelModel.setName2("个人版");
        channelModel.setIntroduction("迅易付收款解决方案");
        // Keyed by "17", which getMchtTypeList reaches through the CHANNEL_XYF_SIGN case.
        channelModel.setChannelKind(CHANNEL_XYF_SIGN);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xyf_sign_personal);
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=1&t=迅易付电签个人版");
        channelModel.setProduct("推荐开通 : 迅易付电签");
        return channelModel;
    }

    /**
     * 创建迅易付 电签 企业
     *
     * @return MerchantTypeModel
     */
    public MerchantTypeModel createXunYiFuSignPro() {
        MerchantTypeModel channelModel = new MerchantTypeModel();
        // Enterprise edition of the signature variant, keyed by "27", with level "2" and its own
        // enterprise background.
        channelModel.setLevel(LEVEL_HAODA);
        channelModel.setName("迅易付电签");
        channelModel.setName2("企业版");
        channelModel.setIntroduction("迅易付收款解决方案");
        channelModel.setChannelKind(CHANNEL_XYF_SIGN_PRO);
        channelModel.setLogo(R.drawable.icn_logo_hpos_prise);
        channelModel.setBackgroundDrawable(R.drawable.img_xyf_sign_enterprise);
        // style=2 with the signature name and enterprise label in t, in the same raw-text form as
        // the other style-form URLs.
        channelModel.setDetailUrl(Consts.API_HOST_H5 + "/datum-list/index.html?style=2&t=迅易付电签企业版");
        channelModel.setProduct("推荐开通 : 迅易付电签");
        return channelModel;
    }
}
