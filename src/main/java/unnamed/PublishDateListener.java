/*
 * Handles a date picked in the departure-time picker. It writes the date into a shared Calendar,
 * and only if the result is not earlier than the minimum time does it store the date string on
 * PublishGowithActivity and show it in toWhenTv.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.garnevex.youji.PublishGowithActivity;

import java.util.Calendar;

//出发时间选择控件
public class PublishDateListener implements DatePickerDialog.OnDateSetListener {

	private final PublishGowithActivity activity;
	private final Calendar calendar;
	private final long minTimeMillis;

	public PublishDateListener(PublishGowithActivity activity, Calendar calendar, long minTimeMillis) {
		this.activity = activity;
		this.calendar = calendar;
		this.minTimeMillis = minTimeMillis;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Only year, month and day are changed, so the calendar keeps its earlier time of day for
		// the comparison. An earlier date is ignored without any message.
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		if (calendar.getTimeInMillis() >= minTimeMillis) {
			// Picker months count from 0, so monthOfYear 0 is written as 1; the parts are not
			// zero-padded.
			PublishGowithActivity.setGowithTitle(activity, year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
			activity.toWhenTv.setText(PublishGowithActivity.getGowithTitle(activity));
		}
	}
}
