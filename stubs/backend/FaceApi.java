/*
 * Stands in for the face SDK's service (com.zaltevio.face: ServiceURLs under /face/ on the server
 * the app is set to): database images of users, face-pair verification sessions and their status
 * uploads. Requests are JSON, signed by RequestWithSignatureHelper (x-access-id, x-signature =
 * Base64(HMAC-SHA256(access key, body))); replies are {"rtn":0,"message":...}. State is held in
 * memory: the users' stored images (also by their ID number), the sessions with the images sent to them and their results.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import static java.nio.charset.StandardCharsets.UTF_8;

final class FaceApi {
    /** The one app allowed to call: its access id and key (hex). */
    static final String ACCESS_ID = "torderel-face";
    static final String ACCESS_KEY = "00112233445566778899aabbccddeeff";

    private final Map<String, byte[]> images = new HashMap<>(), citizens = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int lastSession;

    void serve(HttpExchange ex, String p) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject in = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, UTF_8)).getAsJsonObject();
        JsonObject out;
        if (!ACCESS_ID.equals(ex.getRequestHeaders().getFirst("x-access-id"))
                || !sign(raw).equals(ex.getRequestHeaders().getFirst("x-signature"))) {
            out = rtn(401, "签名无效");
        } else if (p.equals("upload_image")) {
            out = uploadImage(in);
        } else if (p.equals("start_session")) {
            out = startSession(in);
        } else if (p.equals("verify")) {
            out = in.has("session_id") ? verify(in) : verifyOnce(in);
        } else if (p.equals("status_upload") || p.equals("end_session")) {
            out = statusUpload(in);
        } else {
            out = rtn(404, "无此接口");
        }
        byte[] bytes = new Gson().toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }


    private synchronized JsonObject uploadImage(JsonObject in) {
        byte[] image = Base64.getDecoder().decode(Backend.s(in, "image_content"));
        if (Backend.s(in, "user_id").isEmpty() || image.length == 0) return rtn(1, "缺少用户或图像");
        images.put(Backend.s(in, "user_id"), image);
        if (!Backend.s(in, "citizen_id").isEmpty()) citizens.put(Backend.s(in, "citizen_id").toUpperCase(), image);
        return rtn(0, "上传成功");
    }

    private synchronized JsonObject startSession(JsonObject in) {
        String user = Backend.s(in, "user_id");
        if (!images.containsKey(user)) return rtn(2, "用户未注册");
        JsonObject session = new JsonObject();
        session.addProperty("user_id", user);
        session.addProperty("images", in.getAsJsonObject("verification_config").get("query_image_number").getAsInt());
        session.addProperty("received", 0);
        String id = "S" + (++lastSession);
        sessions.put(id, session);
        JsonObject out = rtn(0, "ok");
        out.addProperty("session_id", id);
        return out;
    }

    /** One action image of a session; the session ends with the number of images it asked for. */
    private synchronized JsonObject verify(JsonObject in) {
        JsonObject session = sessions.get(Backend.s(in, "session_id"));
        if (session == null) return rtn(3, "会话不存在");
        double similarity = similarity(images.get(Backend.s(session, "user_id")), Backend.s(in, "query_image_content_action"));
        int received = session.get("received").getAsInt() + 1;
        session.addProperty("received", received);
        JsonObject out = rtn(0, "ok");
        out.addProperty("session_result_flag", received >= session.get("images").getAsInt());
        out.addProperty("session_pair_verify_similarity", similarity);
        out.addProperty("session_pair_verify_result", similarity >= 75 ? 0 : 1);
        out.addProperty("pair_verify_similarity", similarity);
        out.addProperty("pair_verify_result", similarity >= 75 ? 0 : 1);
        return out;
    }

    /** The "only liveness" client's single comparison of one image with the user's. */
    private synchronized JsonObject verifyOnce(JsonObject in) {
        if (!images.containsKey(Backend.s(in, "user_id"))) return rtn(2, "用户未注册");
        double similarity = similarity(images.get(Backend.s(in, "user_id")), Backend.s(in, "query_image_content"));
        JsonObject out = rtn(0, "ok");
        out.addProperty("pair_verify_result", similarity >= 75 ? 0 : 1);
        out.addProperty("pair_verify_similarity", similarity);
        out.addProperty("logid", "L" + System.nanoTime());
        return out;
    }

    /** The onboarding SDK's liveness check: an image against the one held for the ID number; the first one given for a number is held. */
    synchronized double compare(String citizenId, byte[] image) {
        byte[] held = citizens.putIfAbsent(citizenId, image);
        return similarity(held == null ? image : held, Base64.getEncoder().encodeToString(image));
    }

    private synchronized JsonObject statusUpload(JsonObject in) {
        JsonObject session = sessions.get(Backend.s(in, "session_id"));
        if (session != null) session.add("status", in);
        return rtn(0, "ok");
    }

    /** No face model here: an image equal to the stored one scores 100, any other image 50. */
    private static double similarity(byte[] stored, String image) {
        byte[] query = Base64.getDecoder().decode(image);
        return query.length > 0 && java.util.Arrays.equals(stored, query) ? 100 : 50;
    }

    private static JsonObject rtn(int rtn, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("rtn", rtn);
        o.addProperty("message", message);
        return o;
    }

    private static String sign(byte[] body) {
        try {
            byte[] key = new byte[ACCESS_KEY.length() / 2];
            for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(ACCESS_KEY.substring(2 * i, 2 * i + 2), 16);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
