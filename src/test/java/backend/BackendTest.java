package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BackendTest {
    private static final String SIGN = "sign-opr-001";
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
    public void smsCodeMustBeTheIssuedOne() throws IOException {
        assertFalse(post("mchtBase/checkVerifyCode", SIGN, "{mobile:'13600000009',verifyCode:'123456'}").get("data").getAsBoolean());
        post("mchtBase/sendVerifyCode", SIGN, "{mobile:'13600000009'}");
        String code = backend.lastCode("13600000009");
        assertTrue(post("mchtBase/checkVerifyCode", SIGN, "{mobile:'13600000009',verifyCode:'" + code + "'}").get("data").getAsBoolean());
    }

    @Test
    public void createdMerchantIsCheckingAndItsIdNumberTaken() throws IOException {
        String merchant = "{merchantName:'测试小店',cardId:'440305199909099999',channelKind:'HS01',mchtMobile:'13600000008',boxSN:['00000302000001']}";
        JsonObject created = post("hx/mchtBase/create", SIGN, merchant);
        assertEquals("PN-0000", created.get("returnCode").getAsString());
        String list = post("mchtBase/getMchtSummaryList", SIGN, "{pageSize:10,pageCount:0,status:'2'}").toString();
        assertTrue(list, list.contains("测试小店"));
        assertFalse(post("mchtBase/verifyIdNo", SIGN, "{mchtId:'',idNo:'440305199909099999'}").get("data").getAsBoolean());
        assertEquals("PN-1001", post("hx/term/checkSN", SIGN, "{sn:'00000302000001',type:'0',checkCode:'',mchtKind:'B1'}").get("returnCode").getAsString());
        JsonObject again = post("hx/mchtBase/beforeEnterMcht", SIGN, "{merchantName:'另一家店',cardId:'440305199909099999'}");
        assertEquals("1", again.get("data").getAsString());
    }

    @Test
    public void unknownSignIsRefused() throws IOException {
        assertEquals("PN-0401", post("common/getConfig", "sign-nobody", "").get("returnCode").getAsString());
        assertEquals("PN-0401", post("common/getConfig", null, "").get("returnCode").getAsString());
    }

    @Test
    public void payRateShapeFollowsTheService() throws IOException {
        assertTrue(post("hx/pay/getPayRate/v2", SIGN, "{payId:3,channelKind:'HS01'}").get("data").isJsonObject());
        assertTrue(post("hx/pay/getPayRate/v2", SIGN, "{payId:1,channelKind:'HS01'}").get("data").isJsonArray());
    }

    @Test
    public void uploadedImageIsServedBack() throws IOException {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, 1};
        HttpURLConnection c = open("partner-sdk/upload/file", SIGN);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--xyz\r\nContent-Disposition: form-data; name=\"image\"; filename=\"image.png\" \r\n"
                    + "Content-Type: image/*\r\n\r\n").getBytes(UTF_8));
            out.write(png);
            out.write("\r\n--xyz--\r\n".getBytes(UTF_8));
        }
        String path = json(c).getAsJsonObject("data").get("imagePath").getAsString();
        try (InputStream in = new URL(path).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    private HttpURLConnection open(String path, String sign) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (sign != null) c.setRequestProperty("sign", sign);
        return c;
    }

    private JsonObject post(String path, String sign, String body) throws IOException {
        HttpURLConnection c = open("partner-sdk/" + path, sign);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(UTF_8));
        }
        return json(c);
    }

    private static JsonObject json(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }
}
