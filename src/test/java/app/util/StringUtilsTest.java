package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's own Application class is not in the build yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    static abstract class Callback<T> {
    }

    @Test
    public void idCardNeedsEighteenCharactersAndTheWeightedCheckDigit() {
        assertTrue(StringUtils.isIdCard("11010519491231002X"));
        assertTrue(StringUtils.isIdCard("11010519491231002x"));
        assertFalse(StringUtils.isIdCard("110105194912310021"));
        assertFalse(StringUtils.isIdCard("11010519491231002"));
    }

    @Test
    public void bankCardPassesLuhnWithOrWithoutSpaces() {
        assertTrue(StringUtils.isBankCardValid("4111111111111111"));
        assertTrue(StringUtils.isBankCardValid("4111 1111 1111 1111"));
        assertFalse(StringUtils.isBankCardValid("4111111111111112"));
        assertFalse(StringUtils.isBankCardValid("411111111111"));
    }

    @Test
    public void textValidators() {
        assertTrue(StringUtils.isMobile("13812345678"));
        assertFalse(StringUtils.isMobile("12812345678"));
        assertFalse(StringUtils.isMobile("1381234567"));
        assertTrue(StringUtils.isPhoneValid("138 1234 5678"));
        assertTrue(StringUtils.isVerifyCode("123456"));
        assertFalse(StringUtils.isVerifyCode("12345a"));
        assertTrue(StringUtils.isRealName("阿依·古丽"));
        assertFalse(StringUtils.isRealName("张"));
        assertFalse(StringUtils.isRealName("Tom"));
        assertTrue(StringUtils.isValidPassword("abc123"));
        assertFalse(StringUtils.isValidPassword("abc12"));
        assertFalse(StringUtils.isValidPassword("abc 123"));
        assertTrue(StringUtils.isAuthForbidden("17"));
        assertFalse(StringUtils.isAuthForbidden("2"));
    }

    @Test
    public void formatGroupsDigitsByModeAndIsStableOnItsOwnOutput() {
        assertEquals("6222 0212 3456 7890 123", StringUtils.format("6222021234567890123", 0));
        assertEquals("138 1234 5678", StringUtils.format("13812345678", 1100));
        assertEquals("138 1234 5678", StringUtils.format("138 1234 5678", 1100));
        assertEquals("6222 0212", StringUtils.formatCardNo(StringUtils.formatCardNo("62220212")));
        assertEquals("13812345678", StringUtils.normalizePhone("+86 138-1234-5678"));
    }

    @Test
    public void masksAndAmounts() {
        assertEquals("138****5678", StringUtils.maskMobile("13812345678"));
        assertEquals("110***********002X", StringUtils.maskIdCard("11010519491231002X"));
        assertEquals("12.34", StringUtils.toYuan("1234"));
        assertEquals("0.05", StringUtils.toYuan("5"));
        assertEquals("", StringUtils.toYuan(null));
    }

    @Test
    public void genericClassIsTheTypeArgumentOfTheSuperclass() {
        assertEquals(String.class, StringUtils.getGenericClass(new Callback<String>() { }, 0));
        assertEquals(List.class, StringUtils.getGenericClass(new Callback<List<String>>() { }, 0));
    }
}
