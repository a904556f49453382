package com.garnevex.common.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the phone's time zone. The default pattern is the EXIF DateTime layout, so dates
 * made here and dates read from photos compare and slice ([0,4) year, [5,7) month, [8,10) day)
 * alike.
 */
public class DateTools {

	public static final String DEFAULT_PATTERN = "yyyy:MM:dd HH:mm:ss";

	public static String transTimeInMillisToString(long timeInMillis) {
		return transTimeInMillisToString(timeInMillis, DEFAULT_PATTERN);
	}

	public static String transTimeInMillisToString(long timeInMillis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeInMillis));
	}

	/**
	 * Text that does not fit the pattern (or null) throws IllegalArgumentException, so no caller
	 * mistakes it for a real time.
	 */
	public static long transStringToTimeInMillis(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
