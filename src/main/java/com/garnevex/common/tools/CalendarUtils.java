/*
 * Gives the number of days in a month of a given year.
 */
package com.garnevex.common.tools;

import java.util.Calendar;

public class CalendarUtils {

	/** month as in Calendar.MONTH (0 is January). */
	public static int getDaysInMonth(int month, int year) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		// February of a leap year gives 29, and of other years 28.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
