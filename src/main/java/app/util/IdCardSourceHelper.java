/*
 * Reports whether an ID card source is NORMAL; any other value gives false, and a null source
 * throws NullPointerException at the switch.
 */
package app.util;

import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

/**
 * 身份证来源判断
 * 
 */
public class IdCardSourceHelper {
	/**
	 * 判断身份证来源是否为 NORMAL
	 */
	public static  boolean isNormalSource(IdCardSource src){
		switch (src) {
		case NORMAL:
			return true;
		}
		return false;
	}
}
