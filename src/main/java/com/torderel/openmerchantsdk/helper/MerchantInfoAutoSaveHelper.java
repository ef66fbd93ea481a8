/*
 * Keeps draft MerchantDetailInfoModel objects as serialized files, one per merchant key, at
 * <getDirectory>/<memberId>/merchant_<key>. It also builds paths for cached photos in a per-member
 * pictureCache folder. Consts.MEMBER_ID scopes every operation: when it is empty, reads give null
 * or an empty list and saves return false. The write path is saveMaterialModelToCache, which
 * stamps a modified time and creates the two directory levels. The read paths are
 * getMerchantDetailInfoModelFromCache for a single entry and
 * getAllMerchantDetailInfoModelFromCache for every entry. Only the read-all path remaps legacy
 * channel-kind codes through a lazily built map.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.torderel.openmerchantsdk.base.Consts;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.orhanobut.logger.Logger;

public class MerchantInfoAutoSaveHelper {
    /**
     * 新旧modelChannelKind转换map
     */
    private static Map<String, String> channelKindMap;

    /**
     * 修改缓存文件修改时间
     *
     * @param merchantModel 缓存的商户信息
     */
    private static void updateFileLastModifyTime(MerchantDetailInfoModel merchantModel) {
        // The time is formatted with the pattern yyyy-MM-dd HH:mm:ss, using the device's default
        // time zone. Only the in-memory model is changed here.
        merchantModel.setLastModifiedTime(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }

    /**
     * 删除缓存文件
     *
     * @param merchantKey 对应商户缓存的key 即商户地址
     * @param context     上下文
     * @return 是否删除成功
     */
    public static boolean deleteCache(String merchantKey, Context context) {

        // memberId是必须得，且merchantKey不为空时才进行删除
        if (CustomUtil.checkString(getMemberId()) &&
                CustomUtil.checkString(merchantKey)) {

            // The path matches the one saveMaterialModelToCache writes. The method returns false
            // when the member id or key fails checkString, when the file is absent, or when delete
            // fails.
            File file = new File(getDirectory(context)
                    + File.separator + getMemberId()
                    + File.separator + "merchant_" + merchantKey);
            // 删除相应的文件
            if (file.exists()) {
                Logger.i("delete material " + file.getPath());
                return file.delete();
            }
        }
        return false;
    }

    private static void deleteSinglePhoto(Context context, String pictureType, String imgPath) {
        // 设置imagePath
        StringBuilder outputImage = new StringBuilder();

        // This gives "/<pictureType>_<imgPath>.jpg", the same name that getSaveSinglePhotoPath
        // produces.
        outputImage.append(File.separator).append(pictureType).append("_").append(imgPath).append(".jpg");
        try {
            // An IOException from resolving the folder is printed and swallowed. A missing file is
            // a no-op, and the delete result is not checked.
            File picfolder = FileUtil.getBaseAndSysPath(context,
                    "pictureCache/", getMemberId());
            File f = new File(picfolder.getPath(),
                    outputImage.toString());
            //该文件是否存在
            if (f.exists()) {
                f.delete();
            }
        } catch (IOException paramBitmap) {
            paramBitmap.printStackTrace();
        }
        outputImage.setLength(0);

    }

    /**
     * 获得所有的保存的商户缓存列表。
     *
     * @return 一个ArrayList包含所有保存的商户信息缓存。如无法找到对应的model，则返回空的ArrayList。
     */
    public static ArrayList<MerchantDetailInfoModel> getAllMerchantDetailInfoModelFromCache(Context context) {
        ArrayList<MerchantDetailInfoModel> merchantDetailInfoModelArrayList = new ArrayList<>();

        // Without a member id there is no folder to scan, so the list is empty.
        if (TextUtils.isEmpty(getMemberId())) {
            return merchantDetailInfoModelArrayList;
        }

        String parent
                = getDirectory(context) + File.separator + getMemberId();
        File file = new File(parent);
        if (!file.exists()) {
            return merchantDetailInfoModelArrayList;
        }

        // 请求parent中的所有文件
        File[] fileList = file.listFiles();

        // 不存在文件，则直接返回空列表
        if (fileList.length <= 0) {
            return merchantDetailInfoModelArrayList;
        }

        Object saveObject;

        // 每找到一个文件都进行解析
        for (int i = 0; i < fileList.length; ++i) {

            // Only regular files are read. A file that yields null or an object of another type is
            // skipped. The order follows listFiles, which is unspecified.
            if (fileList[i].isFile()) {
                saveObject = FileUtil.getSerializableObjectFromFile(fileList[i]);

                MerchantDetailInfoModel merchantDetailInfoModel = null;
                if (saveObject instanceof MerchantDetailInfoModel) {
                    merchantDetailInfoModel = (MerchantDetailInfoModel) saveObject;
                }

                if (null != merchantDetailInfoModel) {
                    // Models loaded here come back with legacy channel kinds remapped. The file
                    // itself keeps the old code until the model is saved again.
                    merchantDetailInfoModelArrayList.add(convertModelChannelKind(merchantDetailInfoModel));
                }
            }
        }

        return merchantDetailInfoModelArrayList;
    }

    /**
     * 若需要转换，则转换旧数据modelChannelKind为新数据modelChannelKind
     */
    private static MerchantDetailInfoModel convertModelChannelKind(MerchantDetailInfoModel model) {
        // For example, a model whose channel kind is "1e" becomes "002101". Unmapped codes,
        // including already-new ones such as "002101", stay as they are, so applying this twice
        // changes nothing.
        initChannelKindMap();
        if (channelKindMap.containsKey(model.getChannelKind())) {
            model.setChannelKind(channelKindMap.get(model.getChannelKind()));
        }
        return model;
    }

    /**
     * 在记录本地时，记录哪些种类为旧的版本。
     */
    private static void initChannelKindMap() {
        // The map is filled only once. Later calls reuse it.
        if (channelKindMap == null) {
            channelKindMap = new HashMap<>();
            // 个体网络通道
            channelKindMap.put("10", "002120");
            channelKindMap.put("11", "002121");
            channelKindMap.put("12", "002122");
            channelKindMap.put("13", "002123");
            channelKindMap.put("14", "002124");
            channelKindMap.put("15", "002125");
            channelKindMap.put("16", "002126");
            channelKindMap.put("17", "002127");
            channelKindMap.put("18", "002128");
            channelKindMap.put("19", "002129");
            channelKindMap.put("1b", "002130");
            channelKindMap.put("1c", "002131");
            channelKindMap.put("1d", "002132");
            // 企业网络通道
            channelKindMap.put("1e", "002101");
            channelKindMap.put("1f", "002102");
            channelKindMap.put("1k", "002133");
            channelKindMap.put("1m", "002134");
            channelKindMap.put("1n", "002135");
            // 受理终端
            channelKindMap.put("1r", "002111");
            channelKindMap.put("1t", "002112");
            // 个体电子通道
            channelKindMap.put("1h", "002115");
            channelKindMap.put("1p", "002114");
            // 企业电子通道
            channelKindMap.put("20", "002220");
            channelKindMap.put("21", "002221");
            channelKindMap.put("22", "002222");
            channelKindMap.put("24", "002224");
            channelKindMap.put("25", "002225");
            channelKindMap.put("26", "002226");
            channelKindMap.put("27", "002227");
            channelKindMap.put("28", "002228");
            channelKindMap.put("29", "002229");
            channelKindMap.put("2c", "002231");
            channelKindMap.put("2d", "002232");
            channelKindMap.put("2k", "002233");
            channelKindMap.put("2m", "002234");
            channelKindMap.put("2n", "002235");
        }
    }

    /**
     * 获取商户存储路径
     */
    private static String getDirectory(Context context) {
        // Each member's subfolder, and each draft file inside it, lives under this directory.
        return FileUtil.getFilePath(context) + File.separator + "dir_merchants";
    }

    /**
     * 从本地获得商户的信息，需要是填写开通商户时的地址。
     *
     * @param merchantKey merchantKey是缓存在商户本地的地址，
     *                    并不一定是从服务器获取到的正确地址
     * @param context     上下文
     * @return 商户信息指定model，如没找到则返回null。
     */
    public static synchronized MerchantDetailInfoModel getMerchantDetailInfoModelFromCache(String merchantKey, Context context) {

        // The method returns null for an empty member id, a key that fails checkString, nothing
        // read, or an object that is not a MerchantDetailInfoModel. The stored channel kind is
        // returned as saved, without the remap used by the read-all method.
        if (TextUtils.isEmpty(getMemberId())) {
            return null;
        }

        // 检查校验码和商户地址地址是否正确
        if (!CustomUtil.checkString(merchantKey)) {
            return null;
        }

        // 生成路径地址
        String parent = getDirectory(context)
                + File.separator + getMemberId()
                + File.separator + "merchant_" + merchantKey;

        // 获得model
        Object saveModel = FileUtil.getSerializableObjectFromPath(parent);

        if (saveModel == null) {
            return null;
        } else if (saveModel instanceof MerchantDetailInfoModel) {
            return (MerchantDetailInfoModel) saveModel;
        } else {
            return null;
        }
    }

    /**
     * 获得商户模型单张照片本地存储路径
     *
     * @param context     上下文
     * @param pictureType 照片类型
     * @param imgPath     照片名称
     * @return 照片保存地址
     */
    public static String getSaveSinglePhotoPath(Context context, String pictureType, String imgPath) throws IOException {
        // For example, pictureType "id" and imgPath "front" give <pictureCache
        // folder>/id_front.jpg. An IOException from FileUtil is passed to the caller.
        return FileUtil.getBaseAndSysPath(context,
                "pictureCache/", getMemberId()).getPath()
                + File.separator + pictureType + "_" + imgPath + ".jpg";
    }

    /**
     * 保存商户信息到本地，需要在给定商户key(地址)的情况下，
     * 例如保存商户key=80的商户信息，那么key就为"80"。
     *
     * @param merchantKey            商户对应的key，如type=1，就为"1"
     * @param merchantDetailInfoModel 需要保存的商户信息model
     * @param context                上下文
     * @return 保存是否成功的布尔值
     */
    public static synchronized boolean saveMaterialModelToCache(String merchantKey, MerchantDetailInfoModel merchantDetailInfoModel, Context context) {

        // 检查校验码和商户地址地址是否正确
        if (TextUtils.isEmpty(getMemberId())
                || !CustomUtil.checkString(merchantKey)
                || merchantDetailInfoModel == null
                || merchantDetailInfoModel.isSkipSave()) {
            // When any of these checks fails, nothing is written, and the model's modified time is
            // left unchanged.
            return false;
        }

        // 修改修改时间
        updateFileLastModifyTime(merchantDetailInfoModel);

        // 如相应地址不存在，则创建相应地址
        File file = new File(getDirectory(context));
        // mkdir creates only one level, so dir_merchants is made here before the member folder
        // below. Neither return value is checked.
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(getDirectory(context)
                + File.separator + getMemberId());
        // 不存在相应地址时就创建
        if (!file.exists()) {
            file.mkdir();
        }

        // 生成路径地址
        String parent = getDirectory(context)
                + File.separator + getMemberId()
                + File.separator + "merchant_" + merchantKey;

        // A later save with the same key overwrites this file. The model's lastModifiedTime was
        // already updated in memory before the write.
        FileUtil.saveSerializableObjectToPath(merchantDetailInfoModel, parent);
        return true;
    }

    private static String getMemberId() {
        // The value is read on every call, so changing Consts.MEMBER_ID switches the folder that
        // all methods use.
        return Consts.MEMBER_ID;
    }
}
