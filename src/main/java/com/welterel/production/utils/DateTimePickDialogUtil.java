/*
 * Shows a date-and-time picker dialog (date, hour and a five-minute step) or a date-only dialog,
 * keeping the dialog title and the public dateTime and dateTime2 strings in step with the pickers.
 * The constructor fixes minTime, the earliest allowed moment; a dialog method then inflates the
 * layout, calls the matching init to set limits and start values, shows the dialog and computes
 * the strings once. Every picker change goes through onDateChanged, which reads the pickers
 * directly. The confirm button calls the caller's listener before dismissing, so the listener can
 * read dateTime and dateTime2.
 */
package com.welterel.production.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welterel.production.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, NumberPicker.OnValueChangeListener {
	private DatePicker datePicker;
	private NumberPicker hour, minute;
	private AlertDialog ad;
	private String initDateTime;
	private Activity activity;
	/**
	 * The minute picker shows these 12 labels, but its value is the index 0 to 11; onDateChanged
	 * turns it back into minutes, e.g. index 3 gives "15", so 15.
	 */
	private String minutes[] = { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
	public String dateTime;
	public String dateTime2;
	/**
	 * Defaults to the moment of construction and is replaced by historyTime when that parses.
	 */
	private Calendar minTime = Calendar.getInstance();
	boolean showDate;
	boolean showTime;
	public DateTimePickDialogUtil(Activity activity, String initDateTime, String historyTime) { 
		this.activity = activity;
		this.initDateTime = initDateTime;
		// Blank or unparseable history leaves minTime at now; a parse error is only printed.
		if (historyTime != null && historyTime.trim().length() > 0) {
			DateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			try {
				LogUtil.systemOut("历史时间：" + historyTime);
				minTime.setTime(format.parse(historyTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * changeMin true skips the minimum date, so earlier days can be picked; the hour limit in
	 * onDateChanged still applies.
	 */
	public AlertDialog dateTimePicKDialog(TextView textView,boolean showDate,boolean showTime,boolean changeMin,final View.OnClickListener listener) {

		this.showDate = showDate;
		this.showTime = showTime;

		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = dateTimeLayout.findViewById(R.id.datepicker);
		if(showDate) {
			datePicker.setVisibility(View.VISIBLE);
		}else {
			datePicker.setVisibility(View.GONE);
		}
		hour = dateTimeLayout.findViewById(R.id.hour);
		minute = dateTimeLayout.findViewById(R.id.minute);
		hour.setMaxValue(23);
		minute.setDisplayedValues(minutes);
		minute.setMaxValue(minutes.length - 1);
		init(datePicker, hour, minute,changeMin);
		hour.setOnValueChangedListener(this);
		minute.setOnValueChangedListener(this);

		dateTimeLayout.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ad.dismiss();
			}
		});

		dateTimeLayout.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				listener.onClick(view);
				ad.dismiss();
			}
		});
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout).show();
		// Runs after show so ad is set before onDateChanged calls setTitle; it also fills dateTime
		// and dateTime2 before any user change.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}
	/**
	 * Hides the hour and minute row and never assigns hour or minute, which is how onDateChanged
	 * tells this dialog apart.
	 */
	public AlertDialog dateTimePicKDialog(boolean showDate,boolean showTime,final View.OnClickListener listener) {

		this.showDate = showDate;
		this.showTime = showTime;

		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = dateTimeLayout.findViewById(R.id.datepicker);
		LinearLayout linear_hour=dateTimeLayout.findViewById(R.id.linear_hour);
		if(showDate) {
			datePicker.setVisibility(View.VISIBLE);
		}else {
			datePicker.setVisibility(View.GONE);
		}
		linear_hour.setVisibility(View.GONE);
		init(datePicker);

		dateTimeLayout.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				ad.dismiss();
			}
		});

		dateTimeLayout.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				listener.onClick(view);
				ad.dismiss();
			}
		});
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout).show();
		onDateChanged(null, 0, 0, 0);
		return ad;
	}


	/**
	 * 用初始时间初始化日期、小时和分钟选择器
	 */
	public void init(DatePicker datePicker, NumberPicker hour, NumberPicker minute, boolean changeMin) {
		Calendar calendar = Calendar.getInstance();
		try {
			LogUtil.systemOut("时间：" + initDateTime);
			// Null or shorter-than-10 text keeps calendar at now and replaces initDateTime with a
			// title string built from it; onDateChanged overwrites that title once the dialog
			// shows.
			if (initDateTime == null || initDateTime.length() < 10) {
				initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
						+ calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			} else {
				// A 10-character date-only value gets the current hour and minute appended before
				// parsing.
				calendar = getCalendarByInintData(initDateTime, "yyyy-MM-dd HH:mm");
			}

		} catch (Exception e) {
			initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);

			e.printStackTrace();
		}

		// A copy, so minTime keeps the hour that onDateChanged reads.
		Calendar calendarMin = (Calendar) minTime.clone();
		// onDateChanged sets the lowest hour to minTime's hour plus one, which would be 24 past
		// 23:00, so the minimum date moves to the next day, e.g. 23:10 gives the next day at
		// 00:00:00.
		if (calendarMin.get(Calendar.HOUR_OF_DAY) >= 23) {
			calendarMin.add(Calendar.DATE, 1);
		}
		calendarMin.set(Calendar.HOUR_OF_DAY, 0);
		calendarMin.set(Calendar.MINUTE, 0);
		calendarMin.set(Calendar.SECOND, 0);

		// changeMin true leaves the date picker with no lower limit.
		if (!changeMin){
			datePicker.setMinDate(calendarMin.getTimeInMillis());
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

		boolean minuteFound = false;
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);
		// 找到第一个不小于当前分钟的刻度，找不到则进到下一小时
		int minuteIndex;
		// For current minute 17 the first label not below it is "20", index 4; for 56 none matches
		// and minuteFound stays false.
		for (minuteIndex = 0; minuteIndex < minutes.length; minuteIndex++) {
			if (currentMinute <= Integer.parseInt(minutes[minuteIndex])) {
				minuteFound = true;
				break;
			}
		}
		if (minuteFound) {
			hour.setValue(currentHour);
			minute.setValue(minuteIndex);
		} else {
			// The next hour, on the next day after 23:55.
			calendar.add(Calendar.HOUR_OF_DAY, 1);
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
			hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			// Resetting minuteIndex serves only the log line below; this branch does not set the
			// minute picker.
			minuteIndex = 0;
		}

		LogUtil.systemOut(currentHour + "/" + minutes[minuteIndex]);

	}

	/**
	 * Date-only counterpart of the other init, parsing with "yyyy-MM-dd"; parse reads only the
	 * leading date, so the time appended to a 10-character value is ignored.
	 */
	public void init(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		try {
			LogUtil.systemOut("时间：" + initDateTime);
			if (initDateTime == null || initDateTime.length() < 10) {
				initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
						+ calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			} else {
				calendar = getCalendarByInintData(initDateTime, "yyyy-MM-dd");
			}

		} catch (Exception e) {
			initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);

			e.printStackTrace();
		}

		// Works on minTime itself, not a copy, so minTime's time fields become midnight and, from
		// 23:00, its date moves one day.
		Calendar calendarMin = minTime;
		if (calendarMin.get(Calendar.HOUR_OF_DAY) >= 23) {
			calendarMin.add(Calendar.DATE, 1);
		}
		calendarMin.set(Calendar.HOUR_OF_DAY, 0);
		calendarMin.set(Calendar.MINUTE, 0);
		calendarMin.set(Calendar.SECOND, 0);

		datePicker.setMinDate(calendarMin.getTimeInMillis());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

	}

	public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
		onDateChanged(null, 0, 0, 0);
	}

	/**
	 * The arguments are ignored and the pickers are read directly, so every caller passes null and
	 * zeros.
	 */
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf;
		if (hour == null) {
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);
			sdf = new SimpleDateFormat("yyyy年MM月dd日");
			dateTime = sdf.format(calendar.getTime());
			ad.setTitle(dateTime);
			sdf=new SimpleDateFormat("yyyy-MM-dd");
			dateTime2=sdf.format(calendar.getTime());
		} else {
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour.getValue(), Integer.parseInt(minutes[minute.getValue()]));
			// On minTime's own day the earliest hour is minTime's hour plus one, e.g. 14:30 allows
			// 15 onward; any other day allows from 0.
			if (calendar.get(Calendar.DAY_OF_MONTH) == minTime.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == minTime.get(Calendar.MONTH)
					&& calendar.get(Calendar.YEAR) == minTime.get(Calendar.YEAR)) {
				hour.setMinValue(minTime.get(Calendar.HOUR_OF_DAY) + 1);
			} else {
				hour.setMinValue(0);
			}
			// EE adds the weekday name to the displayed title; dateTime2 keeps a numeric form for
			// the caller.
			sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm EE");
			dateTime = sdf.format(calendar.getTime());
			ad.setTitle(dateTime);
			sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTime2=sdf.format(calendar.getTime());
		}

	}

	/**
	 * A parse failure is printed and the current time is returned, so callers get a Calendar
	 * either way.
	 */
	private Calendar getCalendarByInintData(String initDateTime, String inputType) {
		Calendar calendar = Calendar.getInstance();

		// 只有日期时补上当前的时分
		if (initDateTime.length() == 10) {
			// The appended hour and minute are not zero-padded.
			initDateTime = initDateTime + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
		}

		SimpleDateFormat sdf = new SimpleDateFormat(inputType);
		try {
			calendar.setTime(sdf.parse(initDateTime));
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtil.systemOut("时间转换:" + initDateTime);
		return calendar;
	}

	/**
	 * Each hour or minute spin recomputes the title, both strings and the lowest allowed hour.
	 */
	@Override
	public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
		onDateChanged(null, 0, 0, 0);
	}
}
