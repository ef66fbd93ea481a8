package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordCipherTest {

    @Test
    public void roundTripWithAFreshIvEachTime() {
        PasswordCipher cipher = new PasswordCipher();
        String first = cipher.encrypt("pass密码123");
        String second = cipher.encrypt("pass密码123");
        assertNotEquals(first, second);
        assertEquals("pass密码123", new PasswordCipher().decrypt(first));
        assertEquals("pass密码123", cipher.decrypt(second));
    }

    @Test
    public void nothingSavedOrUnreadableGivesEmpty() {
        PasswordCipher cipher = new PasswordCipher();
        assertEquals("", cipher.decrypt(""));
        assertEquals("", cipher.decrypt("bm90IGEgY2lwaGVy"));
    }
}
