/*
 * Formats epoch milliseconds as text by delegating to DateTools.
 */
package com.garnevex.common.tools;

public class DateFormat {

	public static String longToString(long timeInMillis, String pattern) {
		return DateTools.transTimeInMillisToString(timeInMillis, pattern);
	}
}
