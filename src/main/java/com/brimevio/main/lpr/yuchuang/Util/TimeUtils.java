/*
 * Formats the current time into display strings and ID strings, parses timestamps written as
 * yyyy-MM-dd HH:mm:ss, and turns such a timestamp into a relative age label. Several ID builders
 * put a prefix in front of a compact timestamp, and createZfbPayID adds a random four-digit suffix
 * from RandomUtil. The age label walks a calendar back one month at a time through getTime, which
 * changes the calendar it is given, so the calls in format must stay in their order.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Spans in milliseconds; ONE_DAY is 86,400,000, which fits in int arithmetic before it is
     * widened to long.
     */
    private static final long ONE_SECOND = 1 * 1000;
    private static final long ONE_MINUTE = 1 * 60 * 1000;
    private static final long ONE_HOUR = 60 * 60 * 1000;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";

    private static final String ONE_MONTH_AGO = "1个月前";
    private static final String TWO_MONTH_AGO = "2个月前";
    private static final String THREE_MONTH_AGO = "3个月前";
    private static final String FOUR_MONTH_AGO = "4个月前";
    private static final String FIVE_MONTH_AGO = "5个月前";
    private static final String SIX_MONTH_AGO = "6个月前";
    private static final String SEVEN_MONTH_AGO = "7个月前";
    private static final String EIGHT_MONTH_AGO = "8个月前";
    private static final String NINE_MONTH_AGO = "9个月前";
    private static final String TEN_MONTH_AGO = "10个月前";
    private static final String ELEVEN_MONTH_AGO = "11个月前";

    private static final String ONE_YEAR_AGO = "1年之前";

    public static String createZfbPayID() {
        // The timestamp has second resolution in the default time zone, so IDs made within the
        // same second share this prefix and differ only by the random suffix.
        String id = "zfb" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        int randomNum = RandomUtil.getRandomNum(1000, 9999);
        id = id + randomNum;

        return id;
    }

    public static String createSessionID() {
        // createID has second resolution, so two calls within the same second return the same
        // session ID.
        return "localsession" + createID();
    }

    public static String format(String createTime) {
        String time = "";
        Date parse;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parse = sdf.parse(createTime);
            Calendar cal = Calendar.getInstance();
            long current = cal.getTimeInMillis();
            // Elapsed milliseconds since createTime. The branches below compare it against growing
            // thresholds, and the first match wins.
            long newTime = current - parse.getTime();
            if (newTime < ONE_MINUTE) {
                // Integer division truncates: 59,999 ms gives 59.
                long num = (newTime / ONE_SECOND);
                time = num + ONE_SECOND_AGO;
            } else if (newTime < ONE_HOUR) {
                long num = newTime / ONE_MINUTE;
                time = num + ONE_MINUTE_AGO;
            } else if (newTime < ONE_DAY) {
                long num = newTime / ONE_HOUR;
                time = num + ONE_HOUR_AGO;
            } else if (newTime < getTime(cal, current)) {
                long num = newTime / ONE_DAY;
                time = num + ONE_DAY_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = ONE_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = TWO_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = THREE_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = FOUR_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = FIVE_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = SIX_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = SEVEN_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = EIGHT_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = NINE_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = TEN_MONTH_AGO;
            } else if (newTime < getTime(cal, current)) {
                time = ELEVEN_MONTH_AGO;
            } else {
                // Reached once the age is at least twelve calendar months.
                time = ONE_YEAR_AGO;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Input that cannot be parsed gets this fixed label instead of an exception.
            time = "未知时间";
        }
        return time;
    }

    // 每次调用将日历再往前推一个月，返回与当前时间的差值
    private static long getTime(Calendar cal, long current) {
        cal.add(Calendar.MONTH, -1);
        // Calendar.add clamps the day to the target month's length, so March 31 minus one month
        // becomes the last day of February.
        return current - cal.getTimeInMillis();
    }

    public static long getLongTime(String time) {
        // Stays 0 when the text does not parse, so callers cannot tell a failure from the epoch.
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(time);
            timeStamp = dt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static String getCurrentTime() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // Falls back to getCalendarTime, and then to the empty string, if formatting yields null.
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    public static String createAutoID() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    public static String getPayTime() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    public static String getAlarmTime() {
        String lastString = "";

        String day = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    public static String getAlarmTimeDay() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }


    public static String createActionID() {
        return "Action" + createID();
    }

    public static String getPayID() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    public static String createID() {
        String lastString = "";

        String day = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    /**
     * 获取年月日，时分秒
     */
    public static String getDay() {
        String lastString = "";

        // Uses zero-padded fields with Chinese year, month and day labels, unlike getCalendarTime.
        String day = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
        if (day == null) {
            day = getCalendarTime();
            if (day == null) {
                day = lastString;
            }
        }

        return day;
    }

    /**
     * 获取年月日，时分秒 使用Calendar.getInstance()方法
     * 注：月份默认是从0开始，所以获取的时候需要+1
     */
    public static String getCalendarTime() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH) + 1;//获取月份
        int day = cal.get(Calendar.DATE);//获取日
        int hour = cal.get(Calendar.HOUR_OF_DAY);//时
        int minute = cal.get(Calendar.MINUTE);//分
        int second = cal.get(Calendar.SECOND);//秒
        // Fields are not zero-padded, so a time of 09:05:03 is rendered as 9:5:3.
        return year + "年" + month + "月" + day + "日" + hour + ":" + minute + ":" + second;
    }

    /**
     * 将字符串转为日期
     */
    public static Date stringToDate(String dateString) {
        // A new formatter is made on each call, so calls on different threads never share one
        // SimpleDateFormat.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure rather than throwing.
            return null;
        }
        return date;
    }


}
