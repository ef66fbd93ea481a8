package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HTTP round trips against the platform API routes, with the app's body: {"params":..,"requestHeader":..}. */
public class PlatformApiTest {
    private static final String PW = "D6B0AB7F1C8AB8F514DB9A6D85DE160A"; // MD5 of abc12345, as the app sends it
    private Backend backend;

    @Before
    public void start() throws IOException {
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void wrongPasswordIsRefusedAndLoggedOutTokenSendsBackToLogin() throws IOException {
        JsonObject bad = post("operator/v1/login", "{systemName:'agent01',systemPW:'00000000000000000000000000000000',systemType:'4'}");
        assertTrue(bad.get("returnCode").getAsInt() != 0);
        assertTrue(!bad.get("errorNo").getAsString().isEmpty() && !bad.get("errorInfo").getAsString().isEmpty());
        String token = login();
        assertEquals(0, post("operator/v1/realNameAuthInfo", "{access_token:'" + token + "'}").get("returnCode").getAsInt());
        String binUrl = post("bank/v1/cardBin", "{}").getAsJsonObject("result").get("regCardBinUrl").getAsString();
        assertTrue(new String(new URL(binUrl).openStream().readAllBytes(), UTF_8).contains("622202"));
        assertEquals(0, post("operator/v1/logout", "{access_token:'" + token + "'}").get("returnCode").getAsInt());
        JsonObject after = post("operator/v1/realNameAuthInfo", "{access_token:'" + token + "'}");
        assertEquals(1, after.get("returnCode").getAsInt());
        assertEquals("1006", after.get("errorNo").getAsString());
    }

    @Test
    public void allocatedSnRangeShowsInTheRecords() throws IOException {
        String token = login();
        JsonObject r = post("term/new/v1/allocate", "{access_token:'" + token + "',allocateType:'4',beginSn:'SN00000003',endSn:'SN00000005',allocateBrhCode:'B101',feeModelId:'F1'}");
        assertEquals(3, r.getAsJsonObject("result").getAsJsonObject("content").get("successNum").getAsInt());
        JsonObject rec = post("term/new/v1/allocateRecord", "{access_token:'" + token + "',pageNo:1,pageSize:10}").getAsJsonObject("result")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("SN00000003", rec.get("beginSn").getAsString());
        assertEquals("SN00000005", rec.get("endSn").getAsString());
        assertEquals("B101", rec.get("allocateBrhCode").getAsString());
        // the same range again fails: those terminals are no longer the operator's own
        JsonObject again = post("term/new/v1/allocate", "{access_token:'" + token + "',beginSn:'SN00000003',endSn:'SN00000005',allocateBrhCode:'B102'}");
        assertEquals(3, again.getAsJsonObject("result").getAsJsonObject("content").get("failNum").getAsInt());
    }

    @Test
    public void transactionStatisticsAddUpToTheTransactionsHeld() throws IOException {
        String token = login();
        JsonObject sel = post("trade/v1/select", "{access_token:'" + token + "',pageNum:1,pageSize:100}").getAsJsonObject("result");
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement t : sel.getAsJsonArray("list")) sum = sum.add(new BigDecimal(t.getAsJsonObject().get("amt").getAsString()));
        assertEquals(5, sel.get("totalElements").getAsInt()); // the other agent's trade is not shown
        assertEquals(sum, new BigDecimal(sel.getAsJsonObject("statDataMap").get("totalAmt").getAsString()));
        JsonObject charts = post("trade/v1/statistics/echarts", "{access_token:'" + token + "'}").getAsJsonObject("result");
        assertEquals(sum, new BigDecimal(charts.getAsJsonObject("otherData").get("totalTranAmt").getAsString()));
        // paging splits the same list
        JsonObject p2 = post("trade/v1/select", "{access_token:'" + token + "',pageNum:2,pageSize:3}").getAsJsonObject("result");
        assertEquals(2, p2.getAsJsonArray("list").size());
    }

    @Test
    public void modifiedRateIsReadBackAndTheChangeLimitHolds() throws IOException {
        String token = login();
        JsonObject before = post("mcht/v1/selectServiceRate", "{access_token:'" + token + "',mchtNo:'P100001'}").getAsJsonObject("result");
        assertEquals("0.60%", before.getAsJsonArray("modelInfos").get(0).getAsJsonObject().get("nowModelId").getAsString());
        assertEquals(0, post("mcht/v1/modifyMchtRate", "{access_token:'" + token + "',mchtNo:'P100001',oldMchtDiscId:'0.60%',mchtDiscId:'D3'}").get("returnCode").getAsInt());
        JsonObject after = post("mcht/v1/selectServiceRate", "{access_token:'" + token + "',mchtNo:'P100001'}").getAsJsonObject("result");
        assertEquals("0.55%", after.getAsJsonArray("modelInfos").get(0).getAsJsonObject().get("nowModelId").getAsString());
        assertEquals("0", after.get("isFeeUpdateStatus").getAsString());
        assertTrue(post("mcht/v1/modifyMchtRate", "{access_token:'" + token + "',mchtNo:'P100001',oldMchtDiscId:'D3',mchtDiscId:'D1'}").get("returnCode").getAsInt() != 0);
    }

    private String login() throws IOException {
        JsonObject r = post("operator/v1/login", "{systemName:'agent01',systemPW:'" + PW + "',systemType:'4'}");
        assertEquals(0, r.get("returnCode").getAsInt());
        return r.getAsJsonObject("result").get("access_token").getAsString();
    }

    private JsonObject post(String path, String params) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        String body = "{\"params\":" + JsonParser.parseString(params) + ",\"requestHeader\":{\"version\":\"3.1.0\"}}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }
}
