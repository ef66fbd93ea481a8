/*
 * Validates merchant onboarding input and offers small view helpers. Every check returns false for
 * null instead of throwing. Each pattern is compiled once and applied with matches(), so the whole
 * string must fit, not just part of it. Merchant names and short names keep their length limits in
 * methods separate from their character checks, so a form needs three calls to validate one of
 * them. The other methods turn part of a string into a clickable link and show or hide the soft
 * keyboard for an EditText.
 */
package com.torderel.openmerchantsdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.openmerchantsdk.command.Command;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 开通商户的输入校验和界面小工具
 */
public class CustomUtil {
    // 11位大陆手机号
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 银行账号: 对私卡号和对公账号, 8-30位数字
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{8,30}$");
    // 姓名: 汉字, 少数民族姓名可含间隔号
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    // 营业执照: 15位注册号或18位统一社会信用代码
    private static final Pattern BUSINESS_LICENSE = Pattern.compile("^(\\d{15}|[0-9A-Za-z]{18})$");
    // 商户名称: 汉字、字母、数字和中英文括号
    private static final Pattern MERCHANT_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9()（）]+$");
    // 商户简称: 汉字、字母和数字
    private static final Pattern SIMPLE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");
    /**
     * The + needs at least one digit, so an empty string fails. Because no Unicode flag is set, \d
     * covers only ASCII 0 to 9.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private static final int NAME_MIN_LENGTH = 2;
    private static final int NAME_MAX_LENGTH = 20;
    private static final int MERCHANT_NAME_MIN_LENGTH = 4;
    private static final int MERCHANT_NAME_MAX_LENGTH = 40;
    private static final int SIMPLE_NAME_MIN_LENGTH = 2;
    private static final int SIMPLE_NAME_MAX_LENGTH = 20;

    /**
     * 非null且去掉首尾空白后不为空
     */
    public static boolean checkString(String str) {
        // Trimming makes a string of spaces fail here, while isEmpty treats the same string as
        // non-empty.
        return str != null && str.trim().length() > 0;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 全部为数字
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean checkMobile(String mobile) {
        // For example, 13812345678 passes, 12812345678 fails on its second digit, and a ten-digit
        // number fails on length.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 18位身份证号, 前17位按权重求和模11得到校验位 (GB 11643)
     */
    public static boolean checkIdCard(String idCard) {
        // Delegates entirely to app.util.StringUtils.isIdCard.
        return app.util.StringUtils.isIdCard(idCard);
    }

    /**
     * 银行账号, 对公账号不符合Luhn规则, 所以只校验数字和长度
     */
    public static boolean checkBankCard(String cardNo) {
        return cardNo != null && BANK_CARD.matcher(cardNo).matches();
    }

    public static boolean checkName(String name) {
        // The length counts UTF-16 units, separator dot included. A one-character name fails the
        // length test even though it matches NAME.
        return name != null && name.length() >= NAME_MIN_LENGTH && name.length() <= NAME_MAX_LENGTH
                && NAME.matcher(name).matches();
    }

    public static boolean checkBusinessLicenseCode(String code) {
        // A 15-character code must be all digits, an 18-character code may mix letters and digits,
        // and a 16-character code fails.
        return code != null && BUSINESS_LICENSE.matcher(code).matches();
    }

    public static boolean checkMerchantNameMinLength(String name) {
        return name != null && name.length() >= MERCHANT_NAME_MIN_LENGTH;
    }

    public static boolean checkMerchantNameMaxLength(String name) {
        return name != null && name.length() <= MERCHANT_NAME_MAX_LENGTH;
    }

    /**
     * 商户名称的字符, 长度由上面两个方法校验
     */
    public static boolean checkMerchantName(String name) {
        // A three-character name such as AB1 passes this character check yet fails
        // checkMerchantNameMinLength.
        return name != null && MERCHANT_NAME.matcher(name).matches();
    }

    public static boolean checkSimpleNameMinLength(String name) {
        return name != null && name.length() >= SIMPLE_NAME_MIN_LENGTH;
    }

    public static boolean checkSimpleNameMaxLength(String name) {
        return name != null && name.length() <= SIMPLE_NAME_MAX_LENGTH;
    }

    /**
     * 商户简称的字符, 长度由上面两个方法校验
     */
    public static boolean checkSimpleName(String name) {
        return name != null && SIMPLE_NAME.matcher(name).matches();
    }

    /**
     * 把stringRes文字中[start, end)设为可点击的链接, 点击时执行command
     */
    public static void setHighlightLink(Activity activity, int stringRes, TextView textView, int start, int end, final Command command) {
        SpannableString text = new SpannableString(activity.getString(stringRes));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                command.execute();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showSoftKeyBoard(EditText editText) {
        // Focus is requested first because showSoftInput acts on the focused view, and
        // SHOW_IMPLICIT lets the system decline the request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window for this to
        // hide anything.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
