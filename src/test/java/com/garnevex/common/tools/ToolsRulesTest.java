package com.garnevex.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

public class ToolsRulesTest {

	/**
	 * Album dates made from the clock are parsed back with the EXIF pattern and sliced at [0,4),
	 * [5,7), [8,10) for year, month and day; bad text must not pass for a time.
	 */
	@Test
	public void dateTextRoundTripsInTheExifLayout() {
		Calendar c = Calendar.getInstance();
		c.set(2015, Calendar.MARCH, 7, 9, 5, 30);
		c.set(Calendar.MILLISECOND, 0);
		String text = DateTools.transTimeInMillisToString(c.getTimeInMillis());
		assertEquals("2015:03:07 09:05:30", text);
		assertEquals(c.getTimeInMillis(), DateTools.transStringToTimeInMillis(text, "yyyy:MM:dd HH:mm:ss"));
		try {
			DateTools.transStringToTimeInMillis("2015-03-07", "yyyy:MM:dd HH:mm:ss");
			fail("text in another layout parsed");
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Order prices are summed, reduced and shown in decimal, without binary rounding errors. */
	@Test
	public void moneyArithmeticIsExact() {
		assertEquals(0.3, DoubleUtils.add(0.1, 0.2), 0);
		assertEquals(0.7, DoubleUtils.sub(1.0, 0.3), 0);
		assertEquals(59.7, DoubleUtils.mul(19.9, 3), 0);
		assertEquals("0.30", DoubleUtils.format(DoubleUtils.add(0.1, 0.2)));
		assertEquals("0.13", DoubleUtils.format(0.125));
		assertEquals("260.00", DoubleUtils.format(260));
	}
}
