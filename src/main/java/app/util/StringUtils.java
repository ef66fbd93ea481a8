/*
 * Stateless static helpers for forms and device checks. They cover null-safe string handling,
 * digit grouping and masking, and validators for mobile, SMS code, Chinese name, ID card checksum
 * and Luhn bank card. Others handle auth-status sets, keyboard and camera probes, network and
 * version lookups, file MD5, error text, coloured spans, reflective type-argument lookup and image
 * scaling. The only shared data are static patterns and tables. Many public methods are alternate
 * names that delegate to one implementation, so changing it changes all of them.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.imipay.hqk.R;
import com.torderel.platform.model.SpanModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import app.imageutil.BitmapUtils;
import util.AppInfo;
import util.NetworkInfo;

public class StringUtils {
	// format 的 mode: 3-4-4 (手机号); 其他 mode 按 4 位分组
	private static final int FORMAT_PHONE = 1100;

	/**
	 * 1, then 3-9, then nine more digits, 11 in all; spaces and country code are not allowed, so
	 * normalise first.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{6}$");
	// 2-20 个汉字, 少数民族姓名可含间隔号
	private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
	/**
	 * Checks shape only: 17 digits plus a digit or X. The checksum is verified in isIdCard.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
	/**
	 * Weight i multiplies character i of the first 17 digits.
	 */
	private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/**
	 * Indexed by the weighted sum mod 11: remainder 0 gives '1', 2 gives 'X', 10 gives '2'.
	 */
	private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
	// 实名认证状态: 禁用
	private static final Set<String> FORBIDDEN_AUTH_STATUS = new HashSet<>(Arrays.asList("10", "11", "12", "17", "18"));

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String nullToEmpty(String str) {
		return StringUtils2.nullToEmpty(str);
	}

	public static String emptyIfNull(String str) {
		return StringUtils2.nullToEmpty(str);
	}

	/**
	 * null 转为空字符串, 否则去掉首尾空白
	 */
	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}

	/**
	 * 去掉所有空白字符, null 转为空字符串
	 */
	public static String removeBlank(String str) {
		// \s matches only ASCII whitespace, so full-width spaces stay.
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	public static String removeSpaces(String str) {
		return removeBlank(str);
	}

	/**
	 * 输入框中的手机号转为 11 位数字: 去掉空格、横线等, 以及 86 国家码
	 */
	public static String normalizePhone(String phone) {
		// Example: "+86 138-1234-5678" becomes "8613812345678" (13 digits), then "13812345678";
		// other lengths keep a leading 86.
		String digits = phone == null ? "" : phone.replaceAll("\\D", "");
		if (digits.length() == 13 && digits.startsWith("86")) {
			digits = digits.substring(2);
		}
		return digits;
	}

	/**
	 * 分转元, 保留两位小数: "1234" -> "12.34"; 空值为 "", 非数字原样返回
	 */
	public static String toYuan(String fen) {
		if (TextUtils.isEmpty(fen)) {
			return "";
		}
		try {
			// Example: "5" gives "0.05" and "-1234" gives "-12.34"; extra decimals round half-up,
			// so "12.345" gives "0.12". toPlainString avoids exponent notation.
			return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return fen;
		}
	}

	/**
	 * 数字分组: mode 1100 按 3-4-4 (手机号), 其余按 4 位一组; 原有空白先去掉
	 */
	public static String format(String str, int mode) {
		String digits = removeBlank(str);
		int first = mode == FORMAT_PHONE ? 3 : 4;
		StringBuilder sb = new StringBuilder(digits.length() + digits.length() / 4);
		for (int i = 0; i < digits.length(); i++) {
			// Trace: a phone "13812345678" gets spaces before indices 3 and 7, giving "138 1234
			// 5678"; a card gets them before 4, 8, 12 and 16.
			if (i == first || (i > first && (i - first) % 4 == 0)) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	public static String formatCardNumber(String cardNumber, int mode) {
		return format(cardNumber, mode);
	}

	/** 银行卡号 4 位一组 */
	public static String formatBankCard(String cardNo) {
		return format(cardNo, 0);
	}

	public static String formatBankCardNo(String cardNo) {
		return format(cardNo, 0);
	}

	public static String formatCardNo(String cardNo) {
		return format(cardNo, 0);
	}

	/**
	 * 显示用名称: 超过 10 个字时截断加 "..."
	 */
	public static String formatDisplayName(String name) {
		String text = trim(name);
		// Length counts UTF-16 chars; exactly 10 chars are shown unchanged.
		return text.length() > 10 ? text.substring(0, 10) + "..." : text;
	}

	/** 身份证号打码: 保留前 3 位和后 4 位 */
	public static String maskIdCard(String idCard) {
		return mask(idCard, 3, 4);
	}

	/** 手机号打码: 138****5678 */
	public static String maskMobile(String mobile) {
		return mask(mobile, 3, 4);
	}

	/** 银行卡号打码: 保留前 4 位和后 4 位 */
	public static String maskBankCardNo(String cardNo) {
		// Blanks are removed first so a formatted card masks like a raw one; ID and mobile inputs
		// are not stripped.
		return mask(removeBlank(cardNo), 4, 4);
	}

	private static String mask(String str, int head, int tail) {
		String text = StringUtils2.nullToEmpty(str);
		// A value no longer than head+tail, such as 7 chars with 3+4, comes back unmasked.
		if (text.length() <= head + tail) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.substring(0, head));
		// Example: "13812345678" with 3 and 4 gives "138", four stars, then "5678".
		for (int i = head; i < text.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(text.substring(text.length() - tail)).toString();
	}

	/**
	 * 登录密码格式: 6-20 位, 不含空白
	 */
	public static boolean isValidPassword(String password) {
		// Length counts UTF-16 chars; whitespace anywhere fails the check.
		return password != null && password.length() >= 6 && password.length() <= 20
				&& !password.matches(".*\\s.*");
	}

	/** 11 位大陆手机号 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/** 手机号, 可带分隔空格 */
	public static boolean isPhoneValid(String phone) {
		return isMobile(removeBlank(phone));
	}

	/** 6 位数字短信验证码 */
	public static boolean isVerifyCode(String code) {
		return code != null && VERIFY_CODE.matcher(code).matches();
	}

	/** 中文姓名, 2-20 个字 */
	public static boolean isRealName(String name) {
		// The length check runs before the pattern, and the separator dot counts toward the 2-20.
		return name != null && name.length() >= 2 && name.length() <= 20 && REAL_NAME.matcher(name).matches();
	}

	/**
	 * 18 位身份证号: 前 17 位按权重求和模 11 得到校验位 (GB 11643)
	 */
	public static boolean isIdCard(String idCard) {
		if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// The regex has already ensured the first 17 are ASCII digits, so charAt - '0' is 0-9.
			sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		// Upper-casing lets a lower-case x match the 'X' entry.
		return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
	}

	/**
	 * 银行卡号: 13-19 位数字 (可带空格), 通过 Luhn 校验
	 */
	public static boolean isBankCardValid(String cardNo) {
		String digits = removeBlank(cardNo);
		if (!digits.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		boolean doubled = false;
		// Luhn: starting at the rightmost digit, every second digit is doubled, minus 9 when above
		// 9. Example: "4111111111111111" sums to 30 and passes.
		for (int i = digits.length() - 1; i >= 0; i--) {
			int d = digits.charAt(i) - '0';
			if (doubled) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			doubled = !doubled;
		}
		return sum % 10 == 0;
	}

	public static boolean isAuthForbidden(String authStatus) {
		// A null or unlisted status is allowed; statuses compare as exact strings, so "010" does
		// not match "10".
		return FORBIDDEN_AUTH_STATUS.contains(authStatus);
	}

	public static boolean isAuthBlocked(String authStatus) {
		return isAuthForbidden(authStatus);
	}

	public static boolean isBanned(String authStatus) {
		return isAuthForbidden(authStatus);
	}

	/** 识别页取消 */
	public static boolean isCancelResult(int resultCode) {
		return resultCode == Activity.RESULT_CANCELED;
	}

	/** 识别 SDK 的错误码: 2-14, 20, 21 */
	public static boolean isErrorResult(int resultCode) {
		// Code 1 and 15-19 fall in neither the error set nor the cancel check.
		return (resultCode >= 2 && resultCode <= 14) || resultCode == 20 || resultCode == 21;
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftKeyboard(activity);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 收起软键盘, 返回键盘是否确实被收起
	 */
	public static boolean hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With nothing focused, the decor view's token stands for the whole window.
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static boolean hasCamera() {
		return Camera.getNumberOfCameras() > 0;
	}

	/**
	 * 相机能否打开 (存在且未被占用)
	 */
	public static boolean isCameraAvailable() {
		Camera camera = null;
		try {
			// open() throws RuntimeException when the camera is held elsewhere and returns null
			// when there is no back camera; both count as unavailable.
			camera = Camera.open();
			return camera != null;
		} catch (RuntimeException e) {
			return false;
		} finally {
			if (camera != null) {
				// Released at once so the probe does not keep the camera from its real user.
				camera.release();
			}
		}
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, then
		// 28.0, then 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String getAppVersion(Context context) {
		return AppInfo.getAppVersion(context, context.getPackageName());
	}

	/** "wifi", "2g", "3g", "4g", "wap"...; 无网络时为 null */
	public static String getNetworkType(Context context) {
		return NetworkInfo.getNetworkType(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkInfo.getNetworkType(context) != null;
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * 文件 MD5 (32 位大写十六进制), 读取失败为 null
	 */
	public static String getFileMd5(String path) {
		InputStream in = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest()) {
				// b & 0xff gives 0-255, so each byte prints as two upper-case hex digits, 32 in
				// all.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static String calculateFileMd5(String path) {
		return getFileMd5(path);
	}

	/**
	 * 服务端错误提示: "[错误码]信息"; 无信息时为通用错误
	 */
	public static String getErrorMessage(Context context, String message, String errorCode) {
		if (isEmpty(message)) {
			return context.getString(R.string.general_error);
		}
		// Example: message "timeout" with code "E01" gives "[E01]timeout"; an empty code gives
		// just "timeout".
		return isEmpty(errorCode) ? message : "[" + errorCode + "]" + message;
	}

	/**
	 * 给 text 中每个 SpanModel 的文字(首次出现处)着色
	 */
	public static CharSequence buildSpanText(String text, SpanModel... spans) {
		SpannableString spannable = new SpannableString(text);
		for (SpanModel span : spans) {
			// Text that is not found is skipped, and spans may overlap when their texts overlap.
			int start = text.indexOf(span.getText());
			if (start >= 0) {
				spannable.setSpan(new ForegroundColorSpan(span.getColor()), start,
						start + span.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/**
	 * obj 的类(向上找到第一个带类型参数的父类)的第 index 个类型参数;
	 * 参数本身带泛型时 (如 List<X>) 取其原始类型
	 */
	public static Class<?> getGenericClass(Object obj, int index) {
		Class<?> clazz = obj.getClass();
		Type type = clazz.getGenericSuperclass();
		// Walks up past non-generic classes: for C extends A extends B<String>, it stops at A,
		// whose superclass is B<String>, or it stops when Object is reached.
		while (!(type instanceof ParameterizedType) && clazz.getSuperclass() != null) {
			clazz = clazz.getSuperclass();
			type = clazz.getGenericSuperclass();
		}
		if (!(type instanceof ParameterizedType)) {
			return Object.class;
		}
		// An index out of range throws ArrayIndexOutOfBoundsException; a type-variable or wildcard
		// argument gives Object.
		Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
		if (arg instanceof ParameterizedType) {
			arg = ((ParameterizedType) arg).getRawType();
		}
		return arg instanceof Class ? (Class<?>) arg : Object.class;
	}

	/**
	 * 超过上传大小的图片缩到 width x height 以内, 存到缓存目录; 无法解码时返回原文件
	 */
	public static File scaleImage(Context context, String path, String name, int width, int height) throws Exception {
		// The cache file is "scale_" plus name, so two calls with the same name overwrite each
		// other's output.
		File target = new File(context.getCacheDir(), "scale_" + name);
		File scaled = BitmapUtils.compressImageFile(path, target.getPath(), height, width);
		return scaled != null ? scaled : new File(path);
	}

	/**
	 * 按 width x height 压缩图片到 targetPath
	 */
	public static File compressImage(String path, String targetPath, int width, int height) throws Exception {
		// The same call as BitmapLoader.compress, with height passed before width.
		return BitmapUtils.compressImageFile(path, targetPath, height, width);
	}
}
