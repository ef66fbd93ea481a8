/*
 * Stands in for the merchant-onboarding SDK's servers, which can't be had here: the partner-sdk API
 * (Consts.API_HOST_SDK, under /partner-sdk/) and its H5 pages (Consts.API_HOST_H5 under /extend,
 * API_HOST_SIGN_H5 under /hqk-extend, the help page under /assets). State is kept in memory, seeded
 * from backend/seed.json; uploads go to a temp dir and are served back under /upload/. The platform
 * API's paths at the server root are handed to PlatformApi.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final String OK = "PN-0000", FAIL = "PN-1001";
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> merchants = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> ringBrushAsked = new HashMap<>(); // the activation-fee product each operator last asked for
    private final Random random = new Random();
    private final Path uploads;
    private final PlatformApi platform;
    private final FaceApi face = new FaceApi();
    private int lastId, lastUpload;

    /** A request the server turns down: FAIL with this message and data. */
    private static class Refused extends RuntimeException {
        final JsonElement data;

        Refused(String msg, String data) {
            super(msg);
            this.data = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend: http://127.0.0.1:" + start(Integer.parseInt(args[0])).getPort());
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement m : seed.getAsJsonArray("merchants")) {
            merchants.add(m.getAsJsonObject());
            lastId = Math.max(lastId, Integer.parseInt(s(m.getAsJsonObject(), "id")));
        }
        uploads = Files.createTempDirectory("backend-upload");
        platform = new PlatformApi(seed, uploads);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/partner-sdk/")) {
                api(ex, path.substring("/partner-sdk/".length()));
            } else if (path.startsWith("/face/")) {
                face.serve(ex, path.substring("/face/".length()));
            } else if (PlatformApi.PATHS.contains(path.substring(1))) {
                platform.serve(ex, path.substring(1));
            } else if (path.matches("/upload/[\\w.-]+") && Files.exists(uploads.resolve(path.substring(8)))) {
                send(ex, 200, "image/png", Files.readAllBytes(uploads.resolve(path.substring(8))));
            } else if (path.matches("/static/study/[\\w-]+\\.pdf")) {
                send(ex, 200, "application/pdf", PlatformApi.pdf(path.substring(14)));
            } else if ((path.startsWith("/static/cardbin/") || path.startsWith("/static/apk/")) && platform.page(path, query(ex)) != null) {
                send(ex, 200, "application/json; charset=utf-8", platform.page(path, query(ex)).getBytes(UTF_8));
            } else {
                page(ex, path, query(ex));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String p) throws IOException {
        String sign = ex.getRequestHeaders().getFirst("sign");
        JsonObject opr = find(seed.getAsJsonArray("operators"), "sign", sign);
        boolean multipart = p.equals("upload/file");
        JsonObject in = multipart ? null : body(ex);
        JsonElement data;
        try {
            if (p.equals("oprInfo/generateSign")) {
                JsonObject o = find(seed.getAsJsonArray("operators"), "oprId", s(in, "oprId"));
                if (o == null || !s(o, "subOprId").equals(s(in, "subOprId"))) throw new Refused("操作员不存在", null);
                data = obj("sign", s(o, "sign"));
            } else if (p.equals("mchtBase/getNeedModifyCount") && sign == null) {
                data = seed.get("activation");
            } else if (opr == null) {
                envelope(ex, "PN-0401", "签名无效，请重新登录", JsonNull.INSTANCE);
                return;
            } else {
                data = multipart ? upload(ex) : call(p, in, opr, ex.getRequestHeaders().getFirst("Host"));
            }
        } catch (Refused r) {
            envelope(ex, FAIL, r.getMessage(), r.data);
            return;
        }
        if (data instanceof JsonObject && ((JsonObject) data).has("returnCode")) {
            JsonObject o = (JsonObject) data;
            envelope(ex, s(o, "returnCode"), s(o, "returnMsg"), o.get("data"));
        } else {
            envelope(ex, OK, "成功", data == null ? JsonNull.INSTANCE : data);
        }
    }

    private JsonElement call(String p, JsonObject in, JsonObject opr, String host) throws IOException {
        String oprId = s(opr, "oprId");
        switch (p) {
            case "hx/oprInfo/getOprInfo/v4": return oprInfo(opr);
            case "mchtBase/verifyLicNo": return tree(free("businessLicenseNo", s(in, "licNo"), s(in, "mchtId")));
            case "bankInfo/verifyAcctNo": return tree(free("bankAccout", s(in, "acctNo"), s(in, "mchtId")));
            case "mchtBase/verifyIdNo": return tree(free("cardId", s(in, "idNo"), s(in, "mchtId")));
            case "oprInfo/isAuthorize": return opr.get("authorized");
            case "mchtBase/getNeedModifyCount": return tree(mine(oprId, "5", "").size());
            case "mchtBase/getPriorityTotalNum": {
                int used = 0;
                for (JsonObject m : mine(oprId, null, "")) if ("1".equals(s(m, "usePriority"))) used++;
                return tree(Math.max(0, opr.get("priorityTotal").getAsInt() - used));
            }
            case "mchtBase/getMchtSummaryList": return page(mine(oprId, s(in, "status"), ""), in);
            case "mchtBase/queryMchtList": return page(mine(oprId, "0", s(in, "mchtName")), in);
            case "common/getConfig": return seed.get("config");
            case "common/getCustomConfig": return obj("liveIndentify", s(kind(s(in, "channelKind")), "liveIndentify"));
            case "common/sensitive": return obj("status", sensitive(s(in, "checkWord")) ? "1" : "0");
            case "hx/mchtBase/create": return create(in, oprId);
            case "hx/mchtBase/beforeEnterMcht": checkNew(in); return null;
            case "hx/mchtBase/getRingBrushList": {
                JsonElement list = seed.getAsJsonObject("ringBrush").get(s(in, "productCode"));
                if (list == null) throw new Refused("无可选激活方式", null);
                ringBrushAsked.put(oprId, s(in, "productCode"));
                return list;
            }
            case "hx/mchtBase/saveRingBrush": {
                // the fee must be one of the list of the product the operator asked for
                JsonObject m = byMchtNo(s(in, "merchantNo"), oprId);
                JsonElement list = seed.getAsJsonObject("ringBrush").get(ringBrushAsked.getOrDefault(oprId, ""));
                JsonObject fee = list == null ? null : find(list.getAsJsonObject().getAsJsonArray("data"), "activationFee", s(in, "activeFee"));
                if (fee == null) throw new Refused("激活费用不存在", null);
                m.addProperty("activeFee", s(in, "activeFee"));
                m.addProperty("reachFlag", s(in, "reachFlag"));
                return null;
            }
            case "hx/mchtBase/addActive": {
                JsonObject m = byMchtNo(s(in, "mchtNo"), oprId);
                if (find(kind(s(m, "channelKind")).getAsJsonArray("activities"), "activeId", s(in, "activityId")) == null) throw new Refused("活动不存在", null);
                m.addProperty("activityId", s(in, "activityId"));
                return null;
            }
            case "hx/mchtBase/getChannelKindActive": return obj("activeType", s(kind(s(in, "channelKind")), "activeType"));
            case "hx/mchtBase/getXyfActive": {
                // a terminal that lists its activities takes part in those only
                JsonObject t = find(seed.getAsJsonArray("terminals"), "sn", s(in, "sn"));
                JsonArray out = new JsonArray();
                for (JsonElement a : kind(s(in, "channelKind")).getAsJsonArray("activities"))
                    if (t == null || !t.has("activities") || t.getAsJsonArray("activities").contains(a.getAsJsonObject().get("activeId"))) out.add(a);
                return out;
            }
            case "hx/mchtBase/getMchtDetail/v4": return detail(byId(s(in, "merchantId"), oprId));
            case "mchtBase/getBackMcht": {
                // 取回修改: a merchant under review goes back to "waiting for modification"
                JsonObject m = byId(s(in, "merchantId"), oprId);
                if (!"2".equals(s(m, "status"))) throw new Refused("只能取回审核中的商户", null);
                m.addProperty("status", "5");
                return null;
            }
            case "mchtBase/deleteMcht": {
                JsonObject m = byId(s(in, "merchantId"), oprId);
                if (!"5".equals(s(m, "status"))) throw new Refused("只能删除待整改的商户", null);
                merchants.remove(m);
                return null;
            }
            case "location/translate": return translate(in);
            case "bankInfo/getBankCardBin": {
                JsonObject bins = seed.getAsJsonObject("cardBins");
                if (s(bins, "version").equals(s(in, "version"))) return null;
                JsonObject r = obj("returnCode", "PN-0001");
                r.addProperty("returnMsg", "卡BIN有更新");
                r.add("data", bins);
                return r;
            }
            case "bankInfo/getBankInfoList": {
                // the banks of the level the account screens ask for ("0")
                JsonArray out = new JsonArray();
                for (JsonElement b : seed.getAsJsonArray("banks")) if (s(b.getAsJsonObject(), "level").equals(s(in, "level"))) out.add(b);
                return out;
            }
            case "bankInfo/getZBankInfoList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (s(b, "bankCode").equals(s(in, "bankCode")) && s(b, "regionCode").startsWith(s(in, "regionCode"))
                            && s(b, "unionName").contains(s(in, "unionName"))) out.add(b);
                }
                return out.size() == 0 ? null : out;
            }
            case "group/list": {
                JsonArray out = new JsonArray();
                for (JsonElement g : seed.getAsJsonArray("groups")) {
                    JsonObject o = obj("grpBusName", s(g.getAsJsonObject(), "grpBusName"));
                    o.add("id", g.getAsJsonObject().get("id"));
                    out.add(o);
                }
                return out;
            }
            case "group/getBusinessList": return group(s(in, "groupId")).get("businesses");
            case "group/getOneBusiness": {
                JsonObject b = find(group(s(in, "groupId")).getAsJsonArray("businesses"), "id", s(in, "mccId"));
                if (b == null) throw new Refused("行业类别不存在", null);
                return b;
            }
            case "mchtBase/sendVerifyCode": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile(s(in, "mobile")), code);
                // the text message this stands in for
                System.out.println("backend: SMS code " + code + " to " + mobile(s(in, "mobile")));
                return tree(true);
            }
            case "mchtBase/checkVerifyCode": {
                String code = codes.get(mobile(s(in, "mobile")));
                boolean ok = code != null && code.equals(s(in, "verifyCode"));
                if (ok) codes.remove(mobile(s(in, "mobile")));
                return tree(ok);
            }
            case "mchtBase/2.0/accStatus": {
                for (JsonObject m : merchants)
                    if (s(m, "mchtMobile").equals(mobile(s(in, "mobile"))) && s(m, "channelKind").equals(s(in, "channelKind")))
                        throw new Refused("该手机号已在此产品下入驻", null);
                return new JsonObject();
            }
            case "mchtBase/getBrandMchtInfo": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("brands")) {
                    JsonObject b = e.getAsJsonObject();
                    if ((s(b, "merchantNO") + s(b, "brandMchtName") + s(b, "merchantName")).contains(s(in, "keyword"))) out.add(b);
                }
                return out;
            }
            case "hx/pay/list/v2": {
                JsonArray out = new JsonArray();
                for (JsonElement e : kind(s(in, "channelKind")).getAsJsonArray("pays")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("rates");
                    o.remove("rate");
                    out.add(o);
                }
                return out;
            }
            case "hx/pay/getPayRate/v2": {
                // getPayRate asks for a WeChat or Alipay service (one rate object), getPayRateBySn
                // for a POS or haoda one (the list of rates to pick from).
                JsonObject pay = find(kind(s(in, "channelKind")).getAsJsonArray("pays"), "payId", s(in, "payId"));
                if (pay == null) throw new Refused("该产品不支持此收款方式", null);
                return pay.has("rate") ? pay.get("rate") : pay.get("rates");
            }
            case "common/liveIndentify": {
                // the face is compared with the one held for the ID number, as the face service compares
                String img = s(in, "correctSideImage");
                boolean held = img.matches(".*/upload/[\\w.-]+") && Files.exists(uploads.resolve(img.substring(img.lastIndexOf('/') + 1)));
                boolean ok = held && !s(in, "name").isEmpty() && s(in, "idCardNo").matches("\\d{17}[\\dXx]");
                double similarity = ok ? face.compare(s(in, "idCardNo").toUpperCase(), Files.readAllBytes(uploads.resolve(img.substring(img.lastIndexOf('/') + 1)))) : 0;
                JsonObject r = obj("passed", similarity >= 75 ? "0" : "1");
                r.addProperty("mpssim", String.format("%.2f", similarity / 100));
                return r;
            }
            case "hx/term/checkSN": {
                JsonObject t = terminal(s(in, "sn"));
                if (!s(t, "type").equals(s(in, "type"))) throw new Refused("机具类型不符", null);
                // mchtKind: B1 a personal, B2 an enterprise merchant; a terminal may serve one of them only
                if (t.has("mchtKind") && !s(t, "mchtKind").equals(s(in, "mchtKind"))) throw new Refused("机具不支持该类商户", null);
                if (!s(in, "checkCode").isEmpty() && !s(in, "checkCode").equals(s(t, "checkCode"))) throw new Refused("绑定码错误", null);
                JsonObject r = obj("sn", s(t, "sn"));
                r.addProperty("termMachType", s(t, "termMachType"));
                return r;
            }
            case "term/unbund": {
                for (JsonElement sn : in.getAsJsonArray("sn")) {
                    JsonObject t = find(seed.getAsJsonArray("terminals"), "sn", sn.getAsString());
                    if (t == null) throw new Refused("机具不存在：" + sn.getAsString(), null);
                    t.addProperty("mchtNo", "");
                }
                return null;
            }
            default: throw new Refused("接口不存在：" + p, null);
        }
    }

    private JsonElement oprInfo(JsonObject opr) {
        JsonArray display = new JsonArray();
        for (JsonElement ck : opr.getAsJsonArray("channelKinds")) {
            JsonObject k = kind(ck.getAsString());
            JsonObject first = find(display, "name", s(k, "display"));
            if (first == null) display.add(first = named(s(k, "display")));
            JsonObject second = find(first.getAsJsonArray("data"), "name", s(k, "product"));
            if (second == null) first.getAsJsonArray("data").add(second = named(s(k, "product")));
            JsonObject item = obj("name", s(k, "name"));
            item.addProperty("value", s(k, "channelKind"));
            item.addProperty("style", s(k, "style"));
            second.getAsJsonArray("data").add(item);
        }
        JsonObject r = obj("brh", s(opr, "brh"));
        r.addProperty("system", s(opr, "system"));
        r.add("merchantTypeDatas", opr.get("channelKinds"));
        r.add("mchtDisplay", display);
        return r;
    }

    private JsonElement create(JsonObject in, String oprId) {
        checkNew(in);
        JsonObject m = in.deepCopy();
        JsonObject old = find(merchants, "id", s(in, "merchantId"));
        if (old != null && s(old, "oprId").equals(oprId) && "5".equals(s(old, "status"))) {
            merchants.remove(old);
            m.addProperty("id", s(old, "id"));
            m.addProperty("mchtNo", s(old, "mchtNo"));
        } else {
            m.addProperty("id", String.valueOf(++lastId));
            m.addProperty("mchtNo", "M" + lastId);
        }
        m.addProperty("oprId", oprId);
        m.addProperty("status", "2");
        m.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (String key : new String[]{"boxSN", "haoDaNo"})
            if (in.get(key) instanceof JsonArray)
                for (JsonElement sn : in.getAsJsonArray(key)) terminal(sn.getAsString()).addProperty("mchtNo", s(m, "mchtNo"));
        merchants.add(m);
        JsonObject r = obj("status", "2");
        r.addProperty("mchtNo", s(m, "mchtNo"));
        return r;
    }

    /** What beforeEnterMcht checks: data "1" ID number taken, "2" merchant name taken; SNs known and free; no sensitive name. */
    private void checkNew(JsonObject in) {
        if (!free("cardId", s(in, "cardId"), s(in, "merchantId"))) throw new Refused("该身份证号已入驻", "1");
        if (!free("merchantName", s(in, "merchantName"), s(in, "merchantId"))) throw new Refused("该商户名称已存在", "2");
        if (sensitive(s(in, "merchantName") + s(in, "mchtSimpleName") + s(in, "businessAddress"))) throw new Refused("商户信息含有敏感词", null);
        for (String key : new String[]{"boxSN", "haoDaNo"})
            if (in.get(key) instanceof JsonArray) for (JsonElement sn : in.getAsJsonArray(key)) terminal(sn.getAsString());
    }

    /** A known terminal that no merchant holds yet. */
    private JsonObject terminal(String sn) {
        JsonObject t = find(seed.getAsJsonArray("terminals"), "sn", sn);
        if (t == null) throw new Refused("机具不存在：" + sn, null);
        if (!s(t, "mchtNo").isEmpty()) throw new Refused("机具已被绑定：" + sn, null);
        return t;
    }

    private boolean free(String key, String value, String mchtId) {
        if (value.isEmpty()) throw new Refused("参数不能为空", null);
        for (JsonObject m : merchants) if (value.equals(s(m, key)) && !s(m, "id").equals(mchtId)) return false;
        return true;
    }

    private boolean sensitive(String text) {
        for (JsonElement w : seed.getAsJsonArray("sensitiveWords")) if (text.contains(w.getAsString())) return true;
        return false;
    }

    private List<JsonObject> mine(String oprId, String status, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : merchants)
            if (s(m, "oprId").equals(oprId) && (status == null || status.equals(s(m, "status"))) && s(m, "merchantName").contains(name)) out.add(m);
        return out;
    }

    /** pageCount is the page index from 0; size is the total. */
    private JsonElement page(List<JsonObject> list, JsonObject in) {
        int size = in.get("pageSize").getAsInt(), from = in.get("pageCount").getAsInt() * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            JsonObject o = obj("id", s(list.get(i), "id"));
            o.addProperty("name", s(list.get(i), "merchantName"));
            o.addProperty("createTime", s(list.get(i), "createTime"));
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("size", list.size());
        r.add("list", out);
        return r;
    }

    private JsonElement detail(JsonObject m) {
        JsonObject r = m.deepCopy();
        JsonObject group = find(seed.getAsJsonArray("groups"), "id", s(m, "mccGroup"));
        JsonObject mcc = group == null ? null : find(group.getAsJsonArray("businesses"), "id", s(m, "mccId"));
        JsonObject brand = find(seed.getAsJsonArray("brands"), "merchantNO", s(m, "brandMchtNo"));
        r.addProperty("merchantId", s(m, "id"));
        r.addProperty("mobile", s(m, "mchtMobile"));
        r.addProperty("modifyTime", s(m, "createTime"));
        r.addProperty("groupId", s(m, "mccGroup"));
        r.addProperty("mccGroupName", group == null ? "" : s(group, "grpBusName"));
        r.addProperty("mccName", mcc == null ? "" : s(mcc, "businessName"));
        r.addProperty("brandMchtName", brand == null ? "" : s(brand, "brandMchtName"));
        r.addProperty("channelKindName", s(kind(s(m, "channelKind")), "name"));
        r.addProperty("businessRegionName", regionName(s(m, "businessRegionCode")));
        r.addProperty("bankRegionName", regionName(s(m, "bankRegionCode")));
        if (!m.has("remark")) r.add("remark", new JsonArray());
        // the pay services it asked for: POS "1", haoda "2", WeChat "3", Alipay "4"
        JsonArray pays = new JsonArray();
        String[][] services = {{"posPay", "1"}, {"haodaPay", "2"}, {"wechatPay", "3"}, {"aliPay", "4"}};
        for (String[] service : services)
            if (m.has(service[0])) {
                JsonObject p = obj("serviceType", service[1]);
                p.addProperty("status", s(m, service[0]));
                pays.add(p);
            }
        r.add("payStatus", pays);
        r.add("posPaySn", sns(m, "boxSN"));
        r.add("haoDaPaySn", sns(m, "haoDaNo"));
        return r;
    }

    private JsonArray sns(JsonObject m, String key) {
        JsonArray out = new JsonArray();
        if (m.get(key) instanceof JsonArray)
            for (JsonElement sn : m.getAsJsonArray(key)) {
                JsonObject t = obj("sn", sn.getAsString());
                t.addProperty("termMachType", s(find(seed.getAsJsonArray("terminals"), "sn", sn.getAsString()), "termMachType"));
                out.add(t);
            }
        return out;
    }

    private String regionName(String districtCode) {
        JsonObject r = find(seed.getAsJsonArray("regions"), "districtCode", districtCode);
        return r == null ? "" : s(r, "provName") + s(r, "cityName") + s(r, "districtName");
    }

    private JsonElement translate(JsonObject in) {
        double lat = Double.parseDouble(s(in, "latitude")), lng = Double.parseDouble(s(in, "longitude")), best = Double.MAX_VALUE;
        JsonObject near = null;
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            double d = Math.pow(r.get("lat").getAsDouble() - lat, 2) + Math.pow(r.get("lng").getAsDouble() - lng, 2);
            if (d < best) {
                best = d;
                near = r;
            }
        }
        JsonObject r = near.deepCopy();
        r.remove("lat");
        r.remove("lng");
        return r;
    }

    private JsonElement upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(ex.getRequestBody().readAllBytes(), ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
        }
        String image = parts.get("image");
        if (image == null || image.isEmpty()) throw new Refused("上传文件为空", null);
        String file = parts.getOrDefault("picType", "9999").replaceAll("\\W", "") + "-" + ++lastUpload + ".png";
        Files.write(uploads.resolve(file), image.getBytes(ISO_8859_1));
        return obj("imagePath", "http://" + ex.getRequestHeaders().getFirst("Host") + "/upload/" + file);
    }

    /** The H5 pages: the list of documents, the signature page, the help page and the cashbox protocol. */
    private void page(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String html;
        if (path.equals("/extend/datum-list/index.html")) {
            // ?style= (1 personal, 2 enterprise) or the product's ?type= code (MchtTypeFactory)
            String style = q.containsKey("type") ? s(seed.getAsJsonObject("datumTypes"), q.get("type")) : q.getOrDefault("style", "1");
            JsonArray items = seed.getAsJsonObject("datum").getAsJsonArray(style);
            StringBuilder li = new StringBuilder();
            for (JsonElement e : items == null ? new JsonArray() : items) li.append("<li>").append(e.getAsString()).append("</li>");
            html = "<h3>" + q.getOrDefault("t", "") + " 所需资料</h3><ul>" + li + "</ul>";
        } else if (path.equals("/hqk-extend/sign/index.html")) {
            html = new String(Backend.class.getResourceAsStream("/backend/sign.html").readAllBytes(), UTF_8);
        } else if (path.equals("/assets/generate/1514528182528.html")) {
            html = "<p>" + seed.get("help").getAsString() + "</p>";
        } else if (path.equals("/extend/sign/hqb/") || path.equals("/assets/generate/1514961798435.html")) {
            html = "<h3>收银台服务协议书</h3><p>" + seed.get("protocol").getAsString() + "</p>";
        } else if ((html = platform.page(path, q)) == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + html + "</body></html>").getBytes(UTF_8));
    }

    private JsonObject kind(String channelKind) {
        JsonObject k = find(seed.getAsJsonArray("channelKinds"), "channelKind", channelKind);
        if (k == null) throw new Refused("产品类型不存在", null);
        return k;
    }

    private JsonObject group(String id) {
        JsonObject g = find(seed.getAsJsonArray("groups"), "id", id);
        if (g == null) throw new Refused("行业类别不存在", null);
        return g;
    }

    private JsonObject byId(String id, String oprId) {
        JsonObject m = find(merchants, "id", id);
        if (m == null || !s(m, "oprId").equals(oprId)) throw new Refused("商户不存在", null);
        return m;
    }

    private JsonObject byMchtNo(String mchtNo, String oprId) {
        JsonObject m = find(merchants, "mchtNo", mchtNo);
        if (m == null || !s(m, "oprId").equals(oprId)) throw new Refused("商户不存在", null);
        return m;
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Refused("手机号格式不正确", null);
        return mobile;
    }

    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** A string member; "" when missing or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject named(String name) {
        JsonObject o = obj("name", name);
        o.add("data", new JsonArray());
        return o;
    }

    private static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return q;
    }

    private static void envelope(HttpExchange ex, String code, String msg, JsonElement data) throws IOException {
        JsonObject o = obj("returnCode", code);
        o.addProperty("returnMsg", msg);
        o.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
