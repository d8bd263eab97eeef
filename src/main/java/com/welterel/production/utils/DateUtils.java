/*
 * Parses a yyyy-MM-dd day strictly and shifts it by a signed number of days, starting from the
 * current moment when the day is empty or fails to parse.
 */
package com.welterel.production.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 从某天（yyyy-MM-dd；null 或无法解析时为今天）前后移动 days 天，月底、年底自动进位
     */
    public static Calendar changeTime(String day, int days) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(day)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // With strict parsing, an out-of-range day such as a 30th of February fails to parse
            // instead of rolling into the next month.
            format.setLenient(false);
            try {
                // A parsed day sets the time to midnight. On a parse error the calendar keeps the
                // current date and time.
                calendar.setTime(format.parse(day.trim()));
            } catch (ParseException e) {
                LogUtil.systemOut("日期格式错误:" + day);
            }
        }
        // Calendar.add carries over month and year ends, so +1 on the last day of a month gives
        // the 1st of the next, and -1 on the 1st goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }
}
