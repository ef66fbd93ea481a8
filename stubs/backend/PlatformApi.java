/*
 * Stands in for the platform API server the app reaches through app.api.ServerApi at
 * ApiConfig.BASE_URL (paths at the server root, e.g. /operator/v1/login). Envelope as ApiRequestBase
 * reads it: {"returnCode":0,"errorNo":"","errorInfo":"","result":...}; an unknown or logged-out
 * access_token gets returnCode 1 / errorNo "1006" (back to login). State: the "platform" section of
 * backend/seed.json, held in memory; statistics are computed from the transactions held.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.find;
import static backend.Backend.obj;
import static backend.Backend.s;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

final class PlatformApi {
    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "operator/v1/login", "operator/v1/logout", "operator/v1/realNameAuthInfo", "sms/v1/send",
            "opr_modify/v1/check_verify_code", "opr_modify/v1/send_changepwd_sms", "opr_modify/v1/change_password",
            "opr_modify/v1/check_login_password", "opr_modify/v1/modify_mobile", "home/v1/services",
            "other/v1/findMessageHomePage", "home/v1/badgeInfo", "merchant/v1/statistics", "merchant/v1/select",
            "merchant/v1/branch", "trade/v1/select", "trade/v1/statistics/echarts", "term/new/v1/select",
            "term/new/v1/allocate", "term/new/v1/allocateRecord", "term/new/v1/allocateRecordDetail",
            "term/new/v1/unbindMachine", "term/new/v1/branchs", "msg/v1/moduleList", "msg/v1/page",
            "msg/v1/msgTypeList", "msg/v1/pushEnable", "bank/v1/bankList", "bank/v1/branchBankList",
            "bank/v1/cardBin", "other/v1/checkGrayRelease", "sdk/v1/getSystemId",
            "img/v1/upload/oprHeadImage", "img/v1/upload/uploadFile", "mcht/v1/selectServiceRate", "mcht/v1/modifyMchtRate",
            "term/new/v1/terminalInfoDetail", "term/new/v1/selectApplication", "term/new/v1/activeStatus",
            "merchant/v1/statistics/echarts", "merchant/v1/selectByName", "merchant/v1/active", "branch/v1/activity/activityList",
            "home/v2/oprInfoState", "register/v1/threeElementValidate", "register/v1/isRealName", "register/v1/bankInfoIsUpdated",
            "register/v1/supplementAgentScope", "register/v2/supplementBankInfo", "other/v1/getAdvertListByOne",
            "other/v1/translate_lat_lon", "operator/v1/enter_mobile_devices"));

    private final JsonObject st;
    /** The seed's "today"; empty where the seed gives none. */
    private static String seedDay = "";
    private final JsonArray regions;
    private final Path uploads;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int lastAllocate, lastUpload;
    private String host; // this server as the app calls it, for the download links it hands out

    /** A refusal: returnCode, errorNo, errorInfo. */
    static class Fail extends RuntimeException {
        final int code;
        final String no;

        Fail(int code, String no, String msg) {
            super(msg);
            this.code = code;
            this.no = no;
        }
    }

    PlatformApi(JsonObject seed, Path uploads) {
        st = seed.getAsJsonObject("platform");
        seedDay = s(st, "today");
        regions = seed.getAsJsonArray("regions");
        this.uploads = uploads;
        for (JsonElement r : st.getAsJsonArray("allocations"))
            lastAllocate = Math.max(lastAllocate, r.getAsJsonObject().get("allocateId").getAsInt());
    }

    /** A one-page PDF (course files under /static/study/) with the file name printed on it. */
    static byte[] pdf(String name) {
        String text = "BT /F1 18 Tf 40 100 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(ISO_8859_1);
    }

    void serve(HttpExchange ex, String p) throws IOException {
        JsonObject out = new JsonObject();
        try {
            JsonElement r;
            if (p.startsWith("img/")) {
                r = upload(ex);
            } else if (p.equals("bank/v1/cardBin")) {
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/static/cardbin/";
                JsonObject c = st.getAsJsonObject("cardBin").deepCopy();
                c.addProperty("cardBinUrl", base + "card.json");
                c.addProperty("regCardBinUrl", base + "card_18.json");
                r = c;
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject in = body.get("params") instanceof JsonObject ? body.getAsJsonObject("params") : body;
                JsonObject head = body.get("requestHeader") instanceof JsonObject ? body.getAsJsonObject("requestHeader") : new JsonObject();
                if (!in.has("access_token") && ex.getRequestHeaders().getFirst("access_token") != null)
                    in.addProperty("access_token", ex.getRequestHeaders().getFirst("access_token"));
                host = ex.getRequestHeaders().getFirst("Host");
                r = call(p, in, head);
            }
            out.addProperty("returnCode", 0);
            out.addProperty("errorNo", "");
            out.addProperty("errorInfo", "");
            out.add("result", r == null ? JsonNull.INSTANCE : r);
        } catch (Fail f) {
            out.addProperty("returnCode", f.code);
            out.addProperty("errorNo", f.no);
            out.addProperty("errorInfo", f.getMessage());
        }
        byte[] bytes = out.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private JsonElement call(String p, JsonObject in, JsonObject head) {
        switch (p) {
            case "operator/v1/login": return login(in, head);
            case "sms/v1/send": case "opr_modify/v1/send_changepwd_sms": return send(s(in, "mobile"));
            case "opr_modify/v1/check_verify_code": // checked here, used up by the step that follows
                if (s(in, "verifyCode").isEmpty() || !s(in, "verifyCode").equals(codes.get(s(in, "mobile")))) throw fail("验证码错误");
                return new JsonObject();
            case "opr_modify/v1/change_password": {
                JsonObject o = find(st.getAsJsonArray("operators"), "mobile", s(in, "mobile"));
                if (o == null) throw fail("该手机号未注册");
                checkCode(s(in, "mobile"), s(in, "verifyCode"));
                if (!s(in, "newPwd").matches("[0-9A-F]{32}")) throw fail("新密码格式不正确");
                o.addProperty("password", s(in, "newPwd"));
                tokens.values().removeIf(o::equals);
                return new JsonObject();
            }
            case "bank/v1/bankList": return st.get("banks");
            case "other/v1/checkGrayRelease": return version(s(head, "version"));
            case "other/v1/translate_lat_lon": return translate(in);
            default: break;
        }
        JsonObject opr = opr(in);
        switch (p) {
            case "operator/v1/logout": tokens.remove(s(in, "access_token")); return new JsonObject();
            case "operator/v1/realNameAuthInfo": return realName(opr);
            case "opr_modify/v1/check_login_password":
                if (!s(opr, "password").equalsIgnoreCase(s(in, "password"))) throw fail("登录密码错误");
                return new JsonObject();
            case "opr_modify/v1/modify_mobile": {
                if (find(st.getAsJsonArray("operators"), "mobile", s(in, "mobile")) != null) throw fail("该手机号已被使用");
                checkCode(s(in, "mobile"), s(in, "verifyCode"));
                opr.addProperty("mobile", s(in, "mobile"));
                return new JsonObject();
            }
            case "home/v1/services": return hosted(st.get("services"), "serviceUrl");
            case "home/v1/badgeInfo": return hosted(st.get("badges"), "imageUrl");
            case "other/v1/findMessageHomePage": {
                JsonObject last = null;
                for (JsonElement e : st.getAsJsonArray("notices"))
                    if (last == null || s(e.getAsJsonObject(), "addtime").compareTo(s(last, "addtime")) > 0) last = e.getAsJsonObject();
                return last;
            }
            case "sdk/v1/getSystemId": return obj("sign", s(opr, "sign"));
            case "merchant/v1/statistics": {
                List<JsonObject> ms = mine(opr, "merchants", m -> matchKind(m, in));
                JsonObject r = obj("merchantTotal", String.valueOf(ms.size()));
                r.addProperty("newMerchantTotal", String.valueOf(ms.stream().filter(m -> s(m, "registeDate").startsWith(month(0))).count()));
                return r;
            }
            case "merchant/v1/branch": {
                List<JsonObject> ms = mine(opr, "merchants", m -> true), ts = mine(opr, "terminals", t -> true), tx = mine(opr, "transactions", t -> true);
                JsonObject r = new JsonObject();
                r.addProperty("merchantTotal", ms.size());
                r.addProperty("newMerchantTotal", ms.stream().filter(m -> s(m, "registeDate").startsWith(month(0))).count());
                r.addProperty("termTotal", ts.size());
                r.addProperty("newTermTotal", ts.stream().filter(t -> s(t, "bindDate").startsWith(month(0))).count());
                r.addProperty("tradeTotal", yuan(sum(tx)));
                r.addProperty("newTradeTotal", yuan(sum(filter(tx, t -> s(t, "date").startsWith(month(0))))));
                return r;
            }
            case "merchant/v1/select": {
                String kw = s(in, "merchantInfo");
                // timeType: 0 one month, 1 three months, 2 half a year, 3 all (by registeDate)
                String since = Arrays.asList("0", "1", "2").contains(s(in, "timeType")) ? monthsAgo(new int[]{1, 3, 6}[Integer.parseInt(s(in, "timeType"))]) : "";
                // the type panel: isSilence 0 silent, 1 not; activityId the activity taken part in
                List<JsonObject> ms = mine(opr, "merchants", m -> matchKind(m, in) && s(m, "registeDate").compareTo(since) >= 0
                        && (s(m, "mchtName") + "|" + s(m, "mchtNo") + "|" + s(m, "phone")).contains(kw) && eqOrEmpty(m, "isSilence", in) && eqOrEmpty(m, "activityId", in));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : ms) {
                    JsonObject c = m.deepCopy();
                    c.remove("rates");
                    c.remove("rateChanges");
                    c.addProperty("branchName", branchName(s(m, "brhCode")));
                    c.addProperty("discName", s(feeModel(currentDisc(m)), "modelNm"));
                    out.add(c);
                }
                return page(out, in, "pageNum");
            }
            case "trade/v1/select": {
                // the app's filter codes: paymentMethod 0 all, 201-204 the channel; acType 2 all, 0 credit, 1 debit;
                // tradeType 9 all; discCycle 2 all, 0 T+1, 1 D+0; timeType 0 yesterday, 1/2 one/two weeks, 3 all, "" the dates;
                // code: selectType 0 a branch's brhCode (agent-name search), else an order or merchant number or name
                String pay = Arrays.asList("201", "202", "203", "204").contains(s(in, "paymentMethod")) ? new String[]{"刷卡消费", "微信支付", "支付宝支付", "银联二维码"}[Integer.parseInt(s(in, "paymentMethod")) - 201] : "";
                String tt = s(in, "timeType"), from = tt.equals("0") ? daysAgo("1") : tt.equals("1") ? daysAgo("7") : tt.equals("2") ? daysAgo("14") : tt.isEmpty() ? s(in, "beginDate") : "";
                String to = tt.equals("0") ? daysAgo("1") : tt.isEmpty() ? s(in, "endDate") : "";
                List<JsonObject> tx = mine(opr, "transactions", t -> ("0".equals(s(in, "selectType")) ? s(in, "code").isEmpty() || s(in, "code").equals(s(t, "brhCode"))
                        : (s(t, "orderNo") + "|" + s(t, "mchtNo") + "|" + s(t, "name")).contains(s(in, "code")))
                        && (pay.isEmpty() || pay.equals(s(t, "paymentMethod")))
                        && (!"0".equals(s(in, "acType")) || "23".contains(s(t, "acType"))) && (!"1".equals(s(in, "acType")) || "14".contains(s(t, "acType")))
                        && (!"0".equals(s(in, "tradeType")) || "消费".equals(s(t, "txName"))) && (!"7".equals(s(in, "tradeType")) && !"8".equals(s(in, "tradeType")) || !"消费".equals(s(t, "txName")))
                        && (!"0".equals(s(in, "discCycle")) || "1".equals(s(t, "discCycle"))) && (!"1".equals(s(in, "discCycle")) || "s0".equals(s(t, "discCycle")))
                        && (from.isEmpty() || s(t, "date").compareTo(from) >= 0)
                        && (to.isEmpty() || s(t, "date").compareTo(to) <= 0));
                tx.sort((a, b) -> (s(b, "date") + s(b, "time")).compareTo(s(a, "date") + s(a, "time")));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : tx) {
                    JsonObject c = t.deepCopy();
                    c.addProperty("amt", yuan(t.get("amt").getAsLong()));
                    c.addProperty("branchName", branchName(s(t, "brhCode")));
                    c.addProperty("ibox43", s(t, "name"));
                    c.addProperty("ibox42", s(t, "mchtNo"));
                    out.add(c);
                }
                JsonObject r = page(out, in, "pageNum");
                JsonObject stat = obj("count", String.valueOf(tx.size()));
                stat.addProperty("totalAmt", yuan(sum(tx)));
                r.add("statDataMap", stat);
                return r;
            }
            case "trade/v1/statistics/echarts": {
                List<JsonObject> tx = mine(opr, "transactions", t -> matchKind(t, in));
                String[] names = {"six", "five", "four", "three", "two", "first"};
                JsonObject r = new JsonObject();
                for (int back = 6; back >= 0; back--) {
                    String m = month(back), key = back == 0 ? "current" : names[6 - back];
                    JsonObject b = obj(key + "TotalAmt", yuan(sum(filter(tx, t -> s(t, "date").startsWith(m)))));
                    b.addProperty("month", m);
                    r.add(key + "TotalAmtData", b);
                }
                JsonObject other = obj("totalTranAmt", yuan(sum(tx)));
                other.addProperty("tranAmt", yuan(sum(filter(tx, t -> s(t, "date").equals(day())))));
                r.add("otherData", other);
                return r;
            }
            case "term/new/v1/select": {
                // type is the key's kind (1 agent name, 2 SN); status 0 bound, 1 unbound, 5 all;
                // timeType (bind time) 0 one week, 1 one month, 2 three months, 3 all; activeState the terminal's status code
                String bound = "0".equals(s(in, "timeType")) ? daysAgo("7") : Arrays.asList("1", "2").contains(s(in, "timeType")) ? monthsAgo("1".equals(s(in, "timeType")) ? 1 : 3) : "";
                List<JsonObject> ts = mine(opr, "terminals", t -> ("1".equals(s(in, "type")) ? branchName(s(t, "brhCode")) : s(t, "snNo")).contains(s(in, "termInfo"))
                        && (bound.isEmpty() || s(t, "bindDate").compareTo(bound) >= 0) && (s(in, "activeState").isEmpty() || s(in, "activeState").equals(s(t, "status")))
                        && (!"0".equals(s(in, "status")) || !s(t, "mchtNo").isEmpty()) && (!"1".equals(s(in, "status")) || s(t, "mchtNo").isEmpty()) && eqOrEmpty(t, "application", in));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : ts) out.add(termView(t));
                return page(out, in, "pageNum");
            }
            case "term/new/v1/unbindMachine": {
                JsonObject t = find(mine(opr, "terminals", x -> true), "snNo", s(in, "snNo"));
                if (t == null) throw fail("机具不存在");
                if (s(t, "mchtNo").isEmpty()) throw fail("机具未绑定商户");
                t.addProperty("mchtNo", "");
                t.addProperty("bindDate", "");
                t.addProperty("status", "0");
                return new JsonObject();
            }
            case "term/new/v1/branchs": {
                JsonArray list = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (s(b, "parent").equals(s(opr, "brhCode")) && s(b, "brhName").contains(s(in, "brhName"))) list.add(b);
                }
                JsonObject r = new JsonObject();
                r.add("content", list);
                r.addProperty("page", 1);
                r.addProperty("size", String.valueOf(list.size()));
                r.addProperty("totalElements", String.valueOf(list.size()));
                r.addProperty("totalPages", "1");
                return r;
            }
            case "term/new/v1/allocate": return allocate(opr, in);
            case "term/new/v1/allocateRecord": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : st.getAsJsonArray("allocations")) {
                    JsonObject a = e.getAsJsonObject();
                    if (s(a, "oprBrhCode").equals(s(opr, "brhCode"))) {
                        JsonObject c = a.deepCopy();
                        c.remove("details");
                        out.add(0, c);
                    }
                }
                return page(out, in, "pageNo");
            }
            case "term/new/v1/allocateRecordDetail": {
                JsonObject a = find(st.getAsJsonArray("allocations"), "allocateId", s(in, "allocateId"));
                if (a == null || !s(a, "oprBrhCode").equals(s(opr, "brhCode"))) throw fail("划拨记录不存在");
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : a.getAsJsonArray("details")) out.add(e.getAsJsonObject());
                return page(out, in, "pageNo");
            }
            case "msg/v1/moduleList": return modules(opr, in);
            case "msg/v1/page": {
                List<JsonObject> ms = messages(s(in, "moduleType"));
                JsonObject r = new JsonObject();
                r.addProperty("time", ms.isEmpty() ? "" : s(ms.get(0), "pushTime"));
                r.addProperty("newMsgCount", ms.stream().filter(m -> s(m, "pushTime").compareTo(s(in, "lastTime")) > 0).count());
                int size = Math.max(1, in.has("pageSize") ? in.get("pageSize").getAsInt() : 10);
                int from = Math.max(0, in.has("pageIndex") ? in.get("pageIndex").getAsInt() : 0) * size;
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(ms.size(), from + size); i++) list.add(ms.get(i));
                r.add("list", list);
                return r;
            }
            case "msg/v1/msgTypeList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("msgTypes")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!s(in, "moduleType").isEmpty() && !s(t, "moduleType").equals(s(in, "moduleType"))) continue;
                    JsonObject c = t.deepCopy();
                    c.addProperty("enable", pushOff(opr).contains(t.get("msgType")) ? 0 : 1);
                    out.add(c);
                }
                return out;
            }
            case "msg/v1/pushEnable": {
                JsonObject t = find(st.getAsJsonArray("msgTypes"), "msgType", s(in, "msgType"));
                if (t == null) throw fail("消息类型不存在");
                if (t.get("allowClose").getAsInt() == 0 && "0".equals(s(in, "enable"))) throw fail("该类消息不可关闭");
                pushOff(opr).remove(t.get("msgType"));
                if ("0".equals(s(in, "enable"))) pushOff(opr).add(t.get("msgType"));
                return new JsonObject();
            }
            case "bank/v1/branchBankList": {
                JsonArray out = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("bankBranches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (s(b, "bankCode").equals(s(in, "bankCode")) && s(b, "regionCode").startsWith(s(in, "regionCode"))
                            && s(b, "unionName").contains(s(in, "unionName"))) out.add(b);
                }
                return out;
            }
            case "mcht/v1/selectServiceRate": return serviceRate(myMerchant(opr, s(in, "mchtNo")));
            case "mcht/v1/modifyMchtRate": return modifyRate(myMerchant(opr, s(in, "mchtNo")), s(in, "oldMchtDiscId"), s(in, "mchtDiscId"));
            case "term/new/v1/terminalInfoDetail": {
                JsonObject t = find(mine(opr, "terminals", x -> true), "snNo", s(in, "snNo"));
                if (t == null) throw fail("机具不存在");
                JsonObject r = new JsonObject();
                r.add("content", termView(t));
                return r;
            }
            case "term/new/v1/selectApplication": return codes("applications", mine(opr, "terminals", t -> true), "application");
            case "term/new/v1/activeStatus": return codes("termStatuses", mine(opr, "terminals", t -> true), "status");
            case "merchant/v1/active": return st.get("products");
            case "branch/v1/activity/activityList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("activities"))
                    if (s(in, "productTypeId").isEmpty() || s(e.getAsJsonObject(), "productTypeId").equals(s(in, "productTypeId"))) list.add(e);
                JsonObject r = new JsonObject();
                r.add("activityList", list);
                return r;
            }
            case "merchant/v1/statistics/echarts": return merchantWeeks(mine(opr, "merchants", m -> matchKind(m, in)));
            case "merchant/v1/selectByName": {
                JsonArray list = new JsonArray();
                if ("0".equals(s(in, "type"))) {
                    for (JsonElement e : st.getAsJsonArray("branches")) {
                        JsonObject b = e.getAsJsonObject();
                        if ((s(b, "brhCode").equals(s(opr, "brhCode")) || s(b, "parent").equals(s(opr, "brhCode"))) && s(b, "brhName").contains(s(in, "kw"))) {
                            JsonObject h = obj("name", s(b, "brhName"));
                            h.addProperty("value", s(b, "brhCode"));
                            list.add(h);
                        }
                    }
                } else {
                    for (JsonObject m : mine(opr, "merchants", m -> s(m, "mchtName").contains(s(in, "kw")))) {
                        JsonObject h = obj("name", s(m, "mchtName"));
                        h.addProperty("value", s(m, "mchtNo"));
                        list.add(h);
                    }
                }
                JsonObject r = new JsonObject();
                r.add("list", list);
                return r;
            }
            case "home/v2/oprInfoState": {
                JsonObject svc = find(st.getAsJsonArray("services"), "serverId", s(in, "serviceId"));
                JsonArray seen = arr(opr, "seenServices");
                JsonObject r = obj("oprState", !isReal(opr) ? "1" : opr.get("bank") instanceof JsonObject ? "0" : "5");
                // no service asked (My info): the settlement card's state, 5 none yet
                r.addProperty("serviceState", s(in, "serviceId").isEmpty() ? (opr.get("bank") instanceof JsonObject ? "0" : "5")
                        : svc == null || "1".equals(s(svc, "state")) ? "0" : "2");
                r.addProperty("firstAlertFlag", seen.contains(in.get("serviceId")) ? "0" : "1");
                if (in.has("serviceId") && !seen.contains(in.get("serviceId"))) seen.add(in.get("serviceId"));
                return r;
            }
            case "register/v1/threeElementValidate": {
                if (!s(in, "certNo").matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
                if (!s(in, "cardNo").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
                if (s(in, "cardHolderName").isEmpty()) throw fail("请输入持卡人姓名");
                if (isReal(opr) && !s(opr, "cardId").equalsIgnoreCase(s(in, "certNo"))) throw fail("与已认证身份不一致");
                JsonObject holder = find(st.getAsJsonArray("cardHolders"), "cardNo", s(in, "cardNo"));
                if (holder == null || !s(holder, "name").equals(s(in, "cardHolderName")) || !s(holder, "certNo").equalsIgnoreCase(s(in, "certNo")))
                    throw fail("持卡人姓名、身份证号与银行卡不符");
                checkCode(s(in, "loginMobile"), s(in, "verifyCode"));
                opr.addProperty("realName", s(in, "cardHolderName"));
                opr.addProperty("cardId", s(in, "certNo").toUpperCase());
                opr.addProperty("authStatus", "1");
                return authState(opr);
            }
            case "register/v1/isRealName": return authState(opr);
            case "register/v1/bankInfoIsUpdated": {
                boolean recent = !s(opr, "bankUpdateDate").isEmpty() && s(opr, "bankUpdateDate").compareTo(daysAgo(s(st.getAsJsonObject("feeRule"), "bankDays"))) > 0;
                JsonObject r = obj("isUpdated", recent ? "1" : "0");
                r.addProperty("desc", recent ? "结算卡已于" + s(opr, "bankUpdateDate") + "变更，暂不可再次修改" : "");
                return r;
            }
            case "register/v1/supplementAgentScope": {
                JsonObject reg = null;
                for (JsonElement e : regions)
                    if (!s(in, "regionCode").isEmpty() && s(e.getAsJsonObject(), "districtCode").startsWith(s(in, "regionCode").replaceAll("(00)+$", ""))) { reg = e.getAsJsonObject(); break; }
                if (reg == null) throw fail("地区不存在");
                opr.addProperty("regionCode", s(in, "regionCode"));
                JsonObject r = obj("regionCode", s(in, "regionCode"));
                r.addProperty("regionName", s(reg, "provName") + (s(in, "regionCode").endsWith("0000") ? "" : s(reg, "cityName")));
                return r;
            }
            case "register/v2/supplementBankInfo": return supplementBank(opr, in);
            case "other/v1/getAdvertListByOne": {
                JsonObject best = null;
                for (JsonElement e : st.getAsJsonArray("adverts")) {
                    JsonObject a = e.getAsJsonObject();
                    if (s(a, "beginDate").compareTo(day()) <= 0 && s(a, "endDate").compareTo(day()) >= 0 && (best == null || s(a, "beginDate").compareTo(s(best, "beginDate")) > 0)) best = a;
                }
                return best == null ? new JsonObject() : hosted(hosted(best, "imgSrc"), "link");
            }
            case "operator/v1/enter_mobile_devices": {
                JsonObject d = null;
                for (JsonElement e : st.getAsJsonArray("devices"))
                    if (s(e.getAsJsonObject(), "systemId").equals(s(opr, "systemId")) && s(e.getAsJsonObject(), "model").equals(s(in, "model"))) d = e.getAsJsonObject();
                if (d == null) st.getAsJsonArray("devices").add(d = obj("systemId", s(opr, "systemId")));
                for (String k : new String[]{"registerId", "manufacturer", "model", "operator", "os", "osVersion", "appType", "appVersion"}) d.addProperty(k, s(in, k));
                d.addProperty("enterTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return new JsonObject();
            }
            default: throw fail("接口不存在：" + p);
        }
    }

    private JsonElement login(JsonObject in, JsonObject head) {
        JsonObject o = find(st.getAsJsonArray("operators"), "systemName", s(in, "systemName"));
        if (o == null) o = find(st.getAsJsonArray("operators"), "mobile", s(in, "systemName"));
        if (o == null || !s(o, "password").equalsIgnoreCase(s(in, "systemPW"))) throw new Fail(2, "1001", "用户名或密码错误");
        String token;
        do token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); while (tokens.containsKey(token));
        tokens.put(token, o);
        JsonObject u = o.deepCopy();
        if (o.has("blockedAfterLogin")) o.add("userStatus", o.remove("blockedAfterLogin")); // the platform blocks the account right after this login
        for (String k : new String[]{"password", "bank", "pushOff", "realName", "sign", "blockedAfterLogin"}) u.remove(k);
        u.addProperty("access_token", token);
        u.addProperty("id", o.get("systemId").getAsInt());
        u.add("version", version(s(head, "version")));
        return u;
    }

    /** GET files and H5 pages under /static/: the card-bin lists and the agreement, privacy and SN pages; null when not one. */
    String page(String path, Map<String, String> q) {
        for (JsonElement e : st.getAsJsonArray("versions")) // a release's package: its bytes stand in for the APK
            if (path.equals(s(e.getAsJsonObject(), "fileURL"))) return "APK " + s(e.getAsJsonObject(), "version");
        switch (path) {
            case "/static/cardbin/card.json": case "/static/cardbin/card_18.json": {
                JsonArray out = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("banks")) {
                    JsonObject b = e.getAsJsonObject(), c = obj("bankName", s(b, "bankName"));
                    c.addProperty("bankCode", s(b, "bankCode"));
                    c.addProperty("binNum", s(b, "binNum"));
                    out.add(c);
                }
                return out.toString();
            }
            case "/static/agreement/index.html": return "<h3>用户服务协议</h3><p>" + s(st, "agreement") + "</p>";
            case "/static/privacy/index.html": return "<h3>隐私政策</h3><p>" + s(st, "privacy") + "</p>";
            case "/static/kf/index.html": return "<h3>在线咨询</h3><p>客服在线时间：每天 9:00-21:00</p>";
            case "/static/SNSelect/index.html": {
                JsonObject o = tokens.get(q.getOrDefault("access_token", ""));
                if (o == null) return "<p>登录已失效，请重新登录</p>";
                StringBuilder li = new StringBuilder();
                for (JsonObject t : mine(o, "terminals", t -> true))
                    li.append("<li>").append(s(t, "snNo")).append(" ").append(s(t, "modelName")).append(" ").append("1".equals(s(t, "status")) ? "已激活" : "未激活").append("</li>");
                return "<h3>机具列表</h3><ul>" + li + "</ul>";
            }
            default: return null;
        }
    }

    private JsonObject opr(JsonObject in) {
        JsonObject o = tokens.get(s(in, "access_token"));
        if (o == null) throw new Fail(1, "1006", "登录已失效，请重新登录");
        return o;
    }

    private JsonElement realName(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"authStatus", "userStatus", "regionCode", "oprInviteCode", "headImage", "realName", "apiKey", "mgApiKey",
                "openOrderMateriel", "openEnterMccMcht", "openEnterHaoDaMcht", "ztserviceOpen", "kfWebChatUrl", "agentProtocolStatus", "systemType", "dataStatus"})
            if (o.has(k)) r.add(k, o.get(k));
        r.addProperty("auditStatus", s(o, "authStatus")); // the app's model reads the auth status under this name
        if (s(o, "kfWebChatUrl").startsWith("/")) r.addProperty("kfWebChatUrl", "http://" + host + s(o, "kfWebChatUrl"));
        r.addProperty("isCorporate", o.has("isCorporate") ? s(o, "isCorporate") : "1"); // the settlement account's type: 0 corporate, 1 personal (unless stored otherwise), 2 sole trader
        r.addProperty("id", o.get("systemId").getAsInt());
        r.addProperty("bombShow", o.has("bombShow") ? o.get("bombShow").getAsInt() : 0);
        JsonObject proxy = obj("proxyNo", s(o, "proxyNo"));
        proxy.add("proxyId", o.get("proxyId"));
        proxy.add("proxyLevel", o.get("proxyLevel"));
        proxy.addProperty("proxyName", branchName(s(o, "brhCode")));
        r.add("proxy", proxy);
        JsonObject user = obj("userName", s(o, "userName"));
        user.addProperty("mobile", s(o, "mobile"));
        user.addProperty("cardId", s(o, "cardId")); // SystemUserModel reads the ID number as cardId
        user.add("proxyId", o.get("proxyId"));
        r.add("systemUser", user);
        JsonElement bank = o.get("bank") instanceof JsonObject ? o.getAsJsonObject("bank").deepCopy() : o.get("bank");
        if (bank instanceof JsonObject) bank.getAsJsonObject().add("cardId", bank.getAsJsonObject().get("bankCardId")); // UserBankModel reads the card number as "cardId"
        r.add("systemUserBank", bank);
        return r;
    }

    private JsonElement send(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("backend: SMS code " + code + " to " + mobile); // the text message this stands in for
        return new JsonObject();
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
    }

    /** status 0 up to date, 1 update offered, 2 update required (a forced release lies between). */
    private JsonObject version(String current) {
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : st.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (cmp(s(v, "version"), current) > 0) forced |= v.get("forced").getAsBoolean();
            if (latest == null || cmp(s(v, "version"), s(latest, "version")) > 0) latest = v;
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", cmp(s(latest, "version"), current) <= 0 ? 0 : forced ? 2 : 1);
        r.addProperty("lastestVersion", s(latest, "version"));
        for (String k : new String[]{"content", "fileSize", "fileURL", "md5"}) r.addProperty(k, s(latest, k));
        if (s(latest, "fileURL").startsWith("/")) r.addProperty("fileURL", "http://" + host + s(latest, "fileURL"));
        return r;
    }

    private static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    /** Moves the operator's unbound terminals with SNs in [beginSn, endSn] to a sub-branch; records it. */
    private JsonElement allocate(JsonObject opr, JsonObject in) {
        String begin = s(in, "beginSn"), end = s(in, "endSn").isEmpty() ? s(in, "beginSn") : s(in, "endSn");
        // allocateType: 1 preview (the range's channel kinds), 2/3 check a branch/rate change, 4/5 carry it out
        String type = s(in, "allocateType");
        boolean commit = !"1".equals(type) && !"2".equals(type) && !"3".equals(type), rateOnly = "3".equals(type) || "5".equals(type);
        JsonObject to = rateOnly ? find(st.getAsJsonArray("branches"), "brhCode", s(opr, "brhCode")) : find(st.getAsJsonArray("branches"), "brhCode", s(in, "allocateBrhCode"));
        if (!"1".equals(type) && !rateOnly && (to == null || !s(to, "parent").equals(s(opr, "brhCode")))) throw fail("只能划拨给下级机构");
        if (begin.isEmpty() || begin.length() != end.length() || begin.compareTo(end) > 0) throw fail("SN号段不正确");
        JsonArray details = new JsonArray(), kinds = new JsonArray();
        int ok = 0;
        for (JsonElement e : st.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            String sn = s(t, "snNo");
            if (sn.length() != begin.length() || sn.compareTo(begin) < 0 || sn.compareTo(end) > 0) continue;
            if (!kinds.contains(t.get("channelKind"))) kinds.add(t.get("channelKind"));
            String failType = !s(t, "brhCode").equals(s(opr, "brhCode")) ? "1" : !s(t, "mchtNo").isEmpty() ? "2"
                    : rateOnly && s(t, "feeModelId").equals(s(in, "feeModelId")) ? "3" : ""; // "3": the terminal has that rate already
            if (failType.isEmpty()) {
                if (commit) t.addProperty("brhCode", s(to, "brhCode"));
                if (commit && !s(in, "feeModelId").isEmpty()) t.addProperty("feeModelId", s(in, "feeModelId"));
                ok++;
            } else {
                JsonObject d = obj("sn", sn);
                d.addProperty("failType", failType);
                details.add(d);
            }
        }
        if (ok + details.size() == 0) throw fail("号段内没有机具");
        JsonObject c = new JsonObject();
        c.addProperty("allNum", ok + details.size());
        c.addProperty("successNum", ok);
        c.addProperty("failNum", details.size());
        c.addProperty("code", "0");
        c.addProperty("error", details.size() == 0 ? "" : "部分机具划拨失败");
        if ("1".equals(type)) c.add("channelKinds", kinds); // the onboarding products of the range's terminals, whose rates the screen offers
        JsonObject r = new JsonObject();
        r.add("content", c);
        if (!commit) return r;
        JsonObject rec = obj("allocateId", String.valueOf(++lastAllocate));
        rec.addProperty("beginSn", begin);
        rec.addProperty("endSn", end);
        rec.addProperty("allocateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        rec.addProperty("allocateType", s(in, "allocateType"));
        rec.addProperty("allocateStatus", details.size() == 0 ? "1" : ok == 0 ? "2" : "3");
        rec.addProperty("allocateBrhCode", s(to, "brhCode"));
        rec.addProperty("allocateBrhName", s(to, "brhName"));
        rec.addProperty("rate", s(in, "feeModelId"));
        rec.addProperty("oprBrhCode", s(opr, "brhCode"));
        rec.add("details", details);
        st.getAsJsonArray("allocations").add(rec);
        return r;
    }

    private JsonObject termView(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.addProperty("branchName", branchName(s(t, "brhCode")));
        c.addProperty("canUnbind", s(t, "mchtNo").isEmpty() ? "0" : "1");
        c.addProperty("status", s(t, "mchtNo").isEmpty() ? "1" : "0");
        return c;
    }

    /** The rows of a code table (productCode/productName) whose code some of the given items carry under key. */
    private JsonArray codes(String table, List<JsonObject> items, String key) {
        Set<String> used = new HashSet<>();
        for (JsonObject i : items) used.add(s(i, key));
        JsonArray out = new JsonArray();
        for (JsonElement e : st.getAsJsonArray(table)) if (used.contains(s(e.getAsJsonObject(), "productCode"))) out.add(e);
        return out;
    }

    private JsonObject myMerchant(JsonObject opr, String mchtNo) {
        JsonObject m = find(mine(opr, "merchants", x -> true), "mchtNo", mchtNo);
        if (m == null) throw fail("商户不存在");
        return m;
    }

    private String currentDisc(JsonObject m) {
        JsonArray rates = m.getAsJsonArray("rates");
        return rates == null || rates.size() == 0 ? "" : s(rates.get(0).getAsJsonObject(), "mchtDiscId");
    }

    private JsonObject feeModel(String id) {
        return find(st.getAsJsonArray("feeModels"), "modelId", id);
    }

    /** Rate changes of the last feeRule.days days, at most feeRule.count of them. */
    private List<String> recentChanges(JsonObject m) {
        List<String> out = new ArrayList<>();
        String since = daysAgo(s(st.getAsJsonObject("feeRule"), "days"));
        for (JsonElement e : arr(m, "rateChanges")) if (e.getAsString().compareTo(since) > 0) out.add(e.getAsString());
        return out;
    }

    /** The fee models of the merchant's channel; the current one's modelNm is nowModelId (the app matches the two). */
    private JsonElement serviceRate(JsonObject m) {
        JsonObject rule = st.getAsJsonObject("feeRule");
        String now = s(feeModel(currentDisc(m)), "modelNm");
        JsonArray infos = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("feeModels")) {
            JsonObject f = e.getAsJsonObject();
            if (!s(f, "channelKind").equals(s(m, "channelKind"))) continue;
            JsonObject i = obj("modelId", s(f, "modelId"));
            i.addProperty("modelNm", s(f, "modelNm"));
            i.addProperty("nowModelId", now);
            i.addProperty("chkFlag", "1".equals(s(m, "status")) ? "1" : "0"); // a model can be chosen while the merchant is open
            infos.add(i);
        }
        List<String> recent = recentChanges(m);
        JsonObject r = obj("activityTitle", s(rule, "activityTitle"));
        r.addProperty("mchtFeeConfigFlag", infos.size() > 1 ? "1" : "0");
        r.addProperty("isFeeUpdateStatus", recent.size() < Integer.parseInt(s(rule, "count")) ? "1" : "0");
        r.addProperty("lastUpdateDate", recent.isEmpty() ? "" : recent.get(recent.size() - 1));
        r.addProperty("modifyMchtFeeOfDays", s(rule, "days"));
        r.addProperty("modifyMchtCountOfDays", s(rule, "count"));
        r.add("modelInfos", infos);
        return r;
    }

    /** oldMchtDiscId may name the current model by id or by modelNm (the app sends nowModelId). */
    private JsonElement modifyRate(JsonObject m, String old, String to) {
        JsonObject cur = feeModel(currentDisc(m)), f = feeModel(to);
        if (cur == null || !(old.equals(s(cur, "modelId")) || old.equals(s(cur, "modelNm")))) throw fail("商户当前费率已变化，请刷新");
        if (f == null || !s(f, "channelKind").equals(s(m, "channelKind"))) throw fail("费率不可用");
        if (f == cur) throw fail("新费率与当前费率相同");
        if (recentChanges(m).size() >= Integer.parseInt(s(st.getAsJsonObject("feeRule"), "count")))
            throw fail(s(st.getAsJsonObject("feeRule"), "days") + "天内改费次数已用完");
        JsonObject rate = m.getAsJsonArray("rates").get(0).getAsJsonObject();
        rate.addProperty("mchtDiscId", s(f, "modelId"));
        rate.addProperty("rate", s(f, "rate"));
        arr(m, "rateChanges").add(day());
        return obj("mchtDiscId", s(f, "modelId"));
    }

    /** New merchants a day over the last seven days against the seven before. */
    private JsonElement merchantWeeks(List<JsonObject> ms) {
        JsonArray date = new JsonArray(), now = new JsonArray(), before = new JsonArray();
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd"), shortDay = new SimpleDateFormat("MM-dd");
        for (int back = 6; back >= 0; back--) {
            Calendar c = today();
            c.add(Calendar.DAY_OF_MONTH, -back);
            String d = full.format(c.getTime());
            date.add(shortDay.format(c.getTime()));
            now.add(String.valueOf(ms.stream().filter(m -> s(m, "registeDate").equals(d)).count()));
            c.add(Calendar.DAY_OF_MONTH, -7);
            String w = full.format(c.getTime());
            before.add(String.valueOf(ms.stream().filter(m -> s(m, "registeDate").equals(w)).count()));
        }
        JsonObject up = obj("name", "上周");
        up.add("data", before);
        JsonObject m = obj("name", "本周");
        m.add("date", date);
        m.add("data", now);
        m.add("upWeek", up);
        JsonObject r = new JsonObject();
        r.add("merchant", m);
        return r;
    }

    /** Real-named: auth status 1, or 3 (audit passed), the one the app's home lets open merchants. */
    private static boolean isReal(JsonObject opr) {
        return "1".equals(s(opr, "authStatus")) || "3".equals(s(opr, "authStatus"));
    }

    /** A copy whose key values given as a path on this server ("/...") are full addresses. */
    private JsonElement hosted(JsonElement e, String key) {
        JsonArray c = e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
        if (!e.isJsonArray()) c.add(e.deepCopy());
        for (JsonElement i : c)
            if (s(i.getAsJsonObject(), key).startsWith("/")) i.getAsJsonObject().addProperty(key, "http://" + host + s(i.getAsJsonObject(), key));
        return e.isJsonArray() ? c : c.get(0);
    }

    private JsonObject authState(JsonObject opr) {
        boolean real = isReal(opr), bank = opr.get("bank") instanceof JsonObject;
        JsonObject r = obj("isReal", real ? "1" : "0");
        r.addProperty("realDesc", real ? "已实名认证" : "未实名认证");
        r.addProperty("isBegin", real && bank ? "0" : "1");
        r.addProperty("beginDesc", real && bank ? "" : real ? "请补充结算卡信息" : "请先完成实名认证");
        return r;
    }

    /** Stores the settlement card realNameAuthInfo returns; a card may change once in feeRule.bankDays days. */
    private JsonElement supplementBank(JsonObject opr, JsonObject in) {
        // an operator whose audit failed (2, 4, 6) gives the card again in the registration overview
        if (!isReal(opr) && !s(opr, "authStatus").matches("[246]")) throw fail("请先完成实名认证");
        if (!s(in, "cardName").equals(s(opr, "realName")) || !s(in, "idCardNo").equalsIgnoreCase(s(opr, "cardId"))) throw fail("持卡人须为实名认证本人");
        if (!s(in, "bankCardId").matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        if (find(st.getAsJsonArray("banks"), "bankCode", s(in, "bankId")) == null) throw fail("不支持该银行");
        boolean had = opr.get("bank") instanceof JsonObject;
        if (had && !s(opr, "bankUpdateDate").isEmpty() && s(opr, "bankUpdateDate").compareTo(daysAgo(s(st.getAsJsonObject("feeRule"), "bankDays"))) > 0)
            throw fail("结算卡近期已变更，暂不可修改");
        checkCode(s(in, "mobile"), s(in, "smsCode"));
        JsonObject b = new JsonObject();
        b.addProperty("id", opr.get("systemId").getAsInt());
        b.addProperty("bankCardId", s(in, "bankCardId"));
        b.addProperty("bankName", s(in, "bankName"));
        b.addProperty("bankId", s(in, "bankId"));
        b.addProperty("branchId", s(in, "bankBranchId"));
        b.addProperty("branchName", s(in, "bankBranchName"));
        opr.add("bank", b);
        if (had) opr.addProperty("bankUpdateDate", day());
        return b;
    }

    /** The seeded region nearest to the point, with its province and city codes. */
    private JsonElement translate(JsonObject in) {
        double lat, lng, best = Double.MAX_VALUE;
        try {
            lat = Double.parseDouble(s(in, "latitude"));
            lng = Double.parseDouble(s(in, "longitude"));
        } catch (NumberFormatException e) {
            throw fail("经纬度不正确");
        }
        JsonObject near = null;
        for (JsonElement e : regions) {
            JsonObject r = e.getAsJsonObject();
            double d = Math.pow(r.get("lat").getAsDouble() - lat, 2) + Math.pow(r.get("lng").getAsDouble() - lng, 2);
            if (d < best) {
                best = d;
                near = r;
            }
        }
        if (near == null) return new JsonObject();
        String code = s(near, "districtCode");
        JsonObject r = obj("provCode", code.substring(0, 2) + "0000");
        r.addProperty("provName", s(near, "provName"));
        r.addProperty("cityCode", code.substring(0, 4) + "00");
        r.addProperty("cityName", s(near, "cityName"));
        r.addProperty("districtCode", code);
        r.addProperty("districtName", s(near, "districtName"));
        r.addProperty("latitude", s(in, "latitude"));
        r.addProperty("longitude", s(in, "longitude"));
        return r;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** yyyy-MM-dd of the day `months` months ago. */
    private static String monthsAgo(int months) {
        Calendar c = today();
        c.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** yyyy-MM-dd of the day `days` days ago. */
    private static String daysAgo(String days) {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(days));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private JsonElement modules(JsonObject opr, JsonObject in) {
        JsonObject last = in.get("lastTimeMap") instanceof JsonObject ? in.getAsJsonObject("lastTimeMap") : new JsonObject();
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : st.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            List<JsonObject> ms = messages(s(m, "moduleType"));
            int n = (int) ms.stream().filter(x -> s(x, "pushTime").compareTo(s(last, s(m, "moduleType"))) > 0).count();
            total += n;
            m.addProperty("newMsgCount", n);
            m.addProperty("pushTime", ms.isEmpty() ? "" : s(ms.get(0), "pushTime"));
            if (!ms.isEmpty()) m.add("msgRecord", ms.get(0));
            list.add(m);
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalNewMsgCount", total);
        r.add("list", list);
        return r;
    }

    /** A module's messages, newest first. */
    private List<JsonObject> messages(String moduleType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("messages"))
            if (s(e.getAsJsonObject(), "moduleType").equals(moduleType)) out.add(e.getAsJsonObject());
        out.sort((a, b) -> s(b, "pushTime").compareTo(s(a, "pushTime")));
        return out;
    }

    private JsonArray pushOff(JsonObject opr) {
        if (!(opr.get("pushOff") instanceof JsonArray)) opr.add("pushOff", new JsonArray());
        return opr.getAsJsonArray("pushOff");
    }

    private JsonElement upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(ex.getRequestBody().readAllBytes(), ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (name.find()) parts.put(name.group(1), part.substring(h + 4, Math.max(h + 4, part.length() - 2)));
        }
        JsonObject in = obj("access_token", parts.getOrDefault("access_token", String.valueOf(ex.getRequestHeaders().getFirst("access_token"))));
        JsonObject opr = opr(in);
        String image = parts.get("image");
        if (image == null || image.isEmpty()) throw fail("上传文件为空");
        String file = "opr" + s(opr, "systemId") + "-" + ++lastUpload + ".png";
        Files.write(uploads.resolve(file), image.getBytes(ISO_8859_1));
        // uploadFile answers the path relative to the server root (the app puts ApiConfig.IMAGE_BASE_URL
        // before it); the head image is answered and kept with its full address
        if (!ex.getRequestURI().getPath().endsWith("oprHeadImage")) return obj("imagePath", "upload/" + file);
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/upload/" + file;
        opr.addProperty("headImage", url);
        return obj("imagePath", url);
    }

    /** Items of a list in the seed that sit with the operator's branch or one directly below it. */
    private List<JsonObject> mine(JsonObject opr, String list, Predicate<JsonObject> keep) {
        Set<String> brh = new HashSet<>();
        brh.add(s(opr, "brhCode"));
        for (JsonElement e : st.getAsJsonArray("branches"))
            if (s(e.getAsJsonObject(), "parent").equals(s(opr, "brhCode"))) brh.add(s(e.getAsJsonObject(), "brhCode"));
        return filter(filter(asList(st.getAsJsonArray(list)), x -> brh.contains(s(x, "brhCode"))), keep);
    }

    private static boolean matchKind(JsonObject item, JsonObject in) {
        return s(in, "productTypeId").isEmpty() || s(in, "productTypeId").equals(s(item, "channelKind"));
    }

    private static boolean eqOrEmpty(JsonObject item, String key, JsonObject in) {
        return s(in, key).isEmpty() || s(in, key).equals(s(item, key));
    }

    private String branchName(String brhCode) {
        return s(find(st.getAsJsonArray("branches"), "brhCode", brhCode), "brhName");
    }

    /** pageNum counts from 1; pageNo (the allocation records and their details) from 0, as the app sends it. */
    private static JsonObject page(List<JsonObject> all, JsonObject in, String pageKey) {
        int size = Math.max(1, in.has("pageSize") ? in.get("pageSize").getAsInt() : 10);
        int page = Math.max(1, in.has(pageKey) ? in.get(pageKey).getAsInt() + ("pageNo".equals(pageKey) ? 1 : 0) : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("page", page);
        r.addProperty("size", size);
        r.addProperty("totalElements", all.size());
        r.addProperty("totalPages", (all.size() + size - 1) / size);
        return r;
    }

    private static long sum(List<JsonObject> tx) {
        long cents = 0;
        for (JsonObject t : tx) cents += t.get("amt").getAsLong();
        return cents;
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** yyyy-MM of the month `back` months before this one. */
    private static String month(int back) {
        Calendar c = today();
        c.add(Calendar.MONTH, -back);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    private static String day() {
        return new SimpleDateFormat("yyyy-MM-dd").format(today().getTime());
    }

    /** The seed's day ("today", yyyy-MM-dd), which its dates are written against; else the clock's. */
    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        try {
            if (!seedDay.isEmpty()) c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(seedDay));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return c;
    }

    private static List<JsonObject> asList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (keep.test(o)) out.add(o);
        return out;
    }

    private static Fail fail(String msg) {
        return new Fail(2, "1001", msg);
    }
}
