package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {

    @Test
    public void encryptedJsonRoundTripsOnlyWithTheSameKeys() throws Exception {
        String json = "{\"card_number\":\"6222021234567890123\",\"bank_name\":\"工商银行\"}";
        String secretHalf = "0123456789abcdef";
        String encrypted = CryptoUtils.encrypt("api-key", secretHalf, json);
        assertEquals(json, CryptoUtils.decrypt("api-key", secretHalf, encrypted));
        String other;
        try {
            other = CryptoUtils.decrypt("api-key", "another-secret", encrypted);
        } catch (Exception e) {
            other = null;
        }
        assertNotEquals(json, other);
    }
}
