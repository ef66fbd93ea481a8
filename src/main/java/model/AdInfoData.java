/*
 * Public-field record of the same ad values; describe() copies them into a JSONObject keyed by the
 * field names, for logging.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写入数据库的 push 广告信息
 */
public class AdInfoData {

    public int switchState;
    public int maxCount;
    public int serverMaxCount;
    public int curCount;
    public long curTimeStamp;

    /**
     * 以 JSON 描述各字段，用于日志
     */
    public JSONObject describe() {
        JSONObject json = new JSONObject();
        try {
            json.put("switchState", switchState);
            json.put("maxCount", maxCount);
            json.put("serverMaxCount", serverMaxCount);
            json.put("curCount", curCount);
            json.put("curTimeStamp", curTimeStamp);
        } catch (JSONException e) {
            // 键与值都固定，不会出错
        }
        // A new object is built on each call, so changing it does not touch these fields.
        return json;
    }
}
