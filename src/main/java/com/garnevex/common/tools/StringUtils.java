package com.garnevex.common.tools;

import java.util.regex.Pattern;

/**
 * Text checks shared by the screens.
 */
public class StringUtils {

	/** A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/** True for null, "", text made only of blanks, and the "null" that the DAOs store for an unset column. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** Checks a mobile number as typed by the user; blanks around it are ignored. */
	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}
}
