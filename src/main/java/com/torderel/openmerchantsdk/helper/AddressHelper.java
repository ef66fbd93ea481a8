/*
 * Reads the bundled asset area.json into a string and turns it into a tree of BiggerAreaModel
 * objects. getWholeAreaList is the entry point: it takes the text from getAreaJsonToText, builds a
 * JSONArray and hands it to parse. parse calls itself on any nested "region" array to fill each
 * node's child list.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.content.res.AssetManager;

import com.torderel.openmerchantsdk.model.BiggerAreaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class AddressHelper {

    /**
     * 获得地区（省份、地级市）文字信息
     *
     * @return 地区（省份、地级市）文字信息
     */
    public static String getAreaJsonToText(Context context) {
        String text = null;
        try {
            AssetManager am = context.getAssets();
            InputStream is = null;
            is = am.open("area.json");
            // The buffer is sized from available() and filled by a single read. The bytes are then
            // decoded with the platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            text = new String(buffer);
        } catch (IOException e) {
            // On IOException the message is logged and null is returned in place of the text.
            Logger.e(e.getMessage());
        }
        return text;
    }

    /**
     * 获得全国的区域数据。
     *
     * @param context 上下文
     * @return 数据集合，List[BiggerAreaModel0,BiggerAreaModel1,...]
     */
    public static ArrayList<BiggerAreaModel> getWholeAreaList(Context context) throws JSONException {
        try {
            // Any failure here is caught below, and the method returns null instead of throwing.
            // This includes null text from a failed read and malformed JSON.
            String jsonText = getAreaJsonToText(context);
            JSONArray jsonRootObject = new JSONArray(jsonText);

            return parse(jsonRootObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据解析
     *
     * @param array 要解析的数组
     * @return 区域Model列表
     */
    private static ArrayList<BiggerAreaModel> parse(JSONArray array) {
        ArrayList<BiggerAreaModel> regionList = new ArrayList<BiggerAreaModel>();
        int i = 0;
        // Each element is handled in its own try. An element with a missing key or a wrong type
        // throws JSONException, is skipped, and the loop moves on to the next index.
        while (i < array.length()) {

            try {
                JSONObject jsonObject = array.getJSONObject(i);

                String name;
                String code;
                char firstLetter;
                String geziCapital;

                name = jsonObject.getString("name");
                code = jsonObject.getString("code");
                // "capital" is read as an int and cast to char, so it holds a character code; for
                // example, 65 becomes 'A'.
                firstLetter = (char) jsonObject.getInt("capital");
                geziCapital = jsonObject.getString("geziCapital");

                BiggerAreaModel biggerAreaModel = new BiggerAreaModel();

                biggerAreaModel.name = name;
                biggerAreaModel.firstLetterAtFirstChinese = firstLetter;
                biggerAreaModel.firstLetterForAllChinese = geziCapital;
                biggerAreaModel.id = code;

                // 若省份（直辖市）下还有地级市
                if (jsonObject.has("region")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("region");
                    // Nesting can go to any depth, because each level is parsed by the same
                    // method.
                    biggerAreaModel.regionList = parse(jsonArray);
                }
                regionList.add(biggerAreaModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            i += 1;
        }

        return regionList;
    }
}
