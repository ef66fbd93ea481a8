/*
 * Reads a named JSON asset as a stream and lets Gson deserialize it into a list of CardbinModel.
 * parseFullCardBinJson is the same call with the name fixed to card_bin.json.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.torderel.openmerchantsdk.model.CardbinModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

/**
 * 解析本行信息的帮助类
 */
public class BankDataHelper {
    /**
     * 简单解析json,返回list
     */
    public static List<CardbinModel> parseCardBinJson(String name, Context context) {
        // The list starts empty, so an IOException while opening or reading yields an empty list
        // rather than null.
        List<CardbinModel> cardbinJsonBeans = new ArrayList<>();
        try {
            AssetManager am = context.getAssets();
            // 用文件流的方式打开，需要试用Gson的JsonReader
            try (InputStream is = am.open(name);
                 JsonReader reader = new JsonReader(new InputStreamReader(is))) {
                Gson gson = new Gson();
                /*
                 * 参数1:json的文件流
                 *
                 * 参数2:介意token的类型 ,类型转换 List<>--->Type
                 */
                cardbinJsonBeans = gson.fromJson(reader, new TypeToken<List<CardbinModel>>() {
                }.getType());
            }
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
        return cardbinJsonBeans;
    }

    /**
     * 解析所有的银行信息
     */
    public static List<CardbinModel> parseFullCardBinJson(Context context) {
        return parseCardBinJson("card_bin.json", context);
    }
}
