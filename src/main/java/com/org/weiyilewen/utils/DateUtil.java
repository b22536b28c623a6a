/*
 * Converts between date strings, Date objects, Unix timestamps and Chinese display labels. Every
 * method builds its own SimpleDateFormat on each call, so no formatter is shared between calls or
 * threads; most of these formatters use the device's default locale and time zone. Parse failures
 * are caught and turned into a fallback value: the input string, 0, null, the current time or "".
 * dealDate is the common parser for ISO-8601 strings with an offset, and the dealDateFormat
 * variants reformat its result and return "" for empty or unparseable input.
 */
package com.org.weiyilewen.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Pattern strings for callers to pass as format arguments; the _CHAR patterns use the Chinese
     * year, month and day characters.
     */
    public static final String DATE_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_YMD_HMS_2 = "yyyy-MM-dd\nHH:mm:ss";
    public static final String DATE_YMD_HM_2 = "yyyy.MM.dd｜HH:mm";
    public static final String DATE_YMD_HM_CHAR = "yyyy年MM月dd日 HH:mm";
    public static final String DATE_YMD_CHAR = "yyyy年MM月dd日";
    public static final String DATE_MD_HM_CHAR = "MM月dd日 HH:mm";
    public static final String DATE_MD_CHAR = "MM月dd日";
    public static final String DATE_MD_2 = "MM/dd";
    public static final String DATE_MD = "MM.dd";
    public static final String DATE_YM = "yyyy-MM";
    public static final String DATE_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String DATE_YMD_HM_3 = "yyyy/MM/dd HH:mm";
    public static final String DATE_YMD = "yyyy-MM-dd";
    public static final String DATE_HMS = "HH:mm:ss";
    public static final String DATE_MS = "mm:ss";
    public static final String DATE_S = "ss";
    public static final String DATE_yMd = "yyyyMMdd";
    public static final String DATE_yMdHms = "yyyyMMddHHmmss";
    public static String split_1 = " ｜ ";
    public static String split_2 = "   ";
    /**
     * Millisecond spans kept as int; the largest, DAY_MILLIS, is 86,400,000, well inside the int
     * range.
     */
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final int HOUR_MILLIS = 60 * 60 * 1000;
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int SECOND_MILLIS = 1000;

    private Date date1;

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * which is not caught here.
     */
    public static String getTime(Date date, String timeFormat) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(date);
    }

    /**
     * Parses with srcFormat and prints with dstFormat. For example, "2019-07-30" with DATE_YMD and
     * DATE_MD gives "07.30". Any failure, including a bad pattern, returns the input unchanged.
     */
    public static String formatString(String strValue, String srcFormat, String dstFormat) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(srcFormat);
            Date date = format.parse(strValue);
            format = new SimpleDateFormat(dstFormat);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return strValue;
        }
    }

    public static String long2Str(long dateNumber, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // dateNumber is in seconds, so it is scaled to milliseconds. For example, 60 gives one
        // minute after the epoch, shown in the device's time zone.
        Date date = new Date(dateNumber * 1000);
        return sdf.format(date);
    }

    public static long str2Long(String dateStr, String patten) {
        long timestamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(patten);
            Date date = sdf.parse(dateStr);
            // The result is in seconds, with the milliseconds truncated by the division. On any
            // failure it stays 0, which cannot be told apart from the epoch.
            timestamp = date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    public static Calendar str2Date(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_YMD, Locale.CHINA);
        Calendar cal = Calendar.getInstance(); //得到日历
        Date birthday = null;//作为解析的日期
        try {
            birthday = sdf.parse(dateStr); //把字符串转换为日期类型
            cal.setTime(birthday); //设置日历时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Date转时间戳
     */
    public static long date2Long(Date date) {
        long timeStateMills = 0;
        if (date == null) {
            return timeStateMills;
        }
        // Formats to whole seconds and then parses back through str2Long, so the result is epoch
        // seconds with the milliseconds dropped. For example, times of x.699 s and x.000 s give
        // the same value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_HMS);//2019-07-30 10:54:20
        String finalDate = simpleDateFormat.format(date);
        Log.i("create_time", "finalDate == " + finalDate);
        timeStateMills = str2Long(finalDate, DATE_YMD_HMS);
        return timeStateMills;
    }

    /**
     * 处理时间格式
     */
    public static Date dealDate(String date) {
        SimpleDateFormat format;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The XXX pattern letter, which reads offsets like +08:00, is only available from API
            // 24. Older devices use Z instead, which reads offsets in the form +0800.
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");//2019-06-26T13:17:00.699+08:00
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        Date d = null;
        try {
            Date date1 = format.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            // Date.toString prints in second precision, so this reparse drops the milliseconds. If
            // either parse throws ParseException, the method returns null.
            d = sdf.parse(date1.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 处理时间格式
     */
    public static String dealDateFormat(String date) {
        Date d = dealDate(date);
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat_year = new SimpleDateFormat("yyyy");
        int min_year = Integer.valueOf(simpleDateFormat_year.format(d));//year

        Date base_date = new Date(System.currentTimeMillis());
        SimpleDateFormat base_simpleDateFormat_year = new SimpleDateFormat("yyyy");
        int max_year = Integer.valueOf(base_simpleDateFormat_year.format(base_date));//year

        SimpleDateFormat simpleDateFormat;
        // A date in the current year is shown without its year; any other year, earlier or later,
        // is shown with it.
        if (max_year == min_year) {
            simpleDateFormat = new SimpleDateFormat("MM月dd日");//MM月dd日
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        }
        return simpleDateFormat.format(d);
    }


    /**
     * 处理时间格式
     */
    public static String dealDateFormat_YMD_HMS(String date) {
        // Null or empty input returns "" before dealDate is called.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = dealDate(date);
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_HMS);
        return simpleDateFormat.format(d);
    }

    /**
     * 处理时间格式
     */
    public static String dealDateFormat_YMD_HM(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = dealDate(date);
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_HM);
        return simpleDateFormat.format(d);
    }

    /**
     * 处理时间格式
     */
    public static String dealDateFormat_YM(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = dealDate(date);
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YM);
        return simpleDateFormat.format(d);
    }

    /**
     * 处理时间格式
     */
    public static String dealDateFormat_YMD(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = dealDate(date);
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD);
        return simpleDateFormat.format(d);
    }

    /**
     * 处理时间格式
     */
    public static String dealDateFormat_YMD_MD(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Unlike the other dealDateFormat methods, this one parses plain yyyy-MM-dd with no time
        // or offset. For example, March 5 becomes "03.05".
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_YMD);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_MD);
        return simpleDateFormat.format(d);
    }

    public static String getDateToString(Date date, boolean bNeedHM, String c, String formatStr) {
        SimpleDateFormat simpleDateFormat_year = new SimpleDateFormat("yyyy");
        int min_year = Integer.valueOf(simpleDateFormat_year.format(date));//year

        // 一年中的第几天
        SimpleDateFormat simpleDateFormat_day = new SimpleDateFormat("D");
        int min_day = Integer.valueOf(simpleDateFormat_day.format(date));//day

        SimpleDateFormat base_simpleDateFormat_year = new SimpleDateFormat("yyyy");
        Date base_date = new Date(System.currentTimeMillis());
        int max_year = Integer.valueOf(base_simpleDateFormat_year.format(base_date));//year

        SimpleDateFormat base_simpleDateFormat_day = new SimpleDateFormat("D");
        int max_day = Integer.valueOf(base_simpleDateFormat_day.format(base_date));//day

        String date_result = "";
        if (max_year - min_year == 1) {
            // Across a year boundary, the date counts as yesterday only if today is day 1 and the
            // date was the last day of the previous year. Under the Gregorian rule that day is 366
            // for a year divisible by 4 but not by 100, or divisible by 400, and 365 otherwise,
            // for example for a year divisible by 100 but not by 400.
            if (max_day == 1 && min_day == (min_year % 400 != 0 && (min_year % 4 != 0 || min_year % 100 == 0) ? 365 : 366)) {
                date_result = "昨天";
            } else {
                date_result = "";
            }
        } else if (max_year == min_year) {
            // Within the same year, a difference of 1 gives 昨天 and 0 gives 今天. Later dates make
            // the difference negative, so they fall to the plain format.
            if (max_day - min_day == 1) {
                date_result = "昨天";
            } else if (max_day - min_day == 0) {
                date_result = "今天";
            } else {
                date_result = "";
            }
        }
        if (TextUtils.isEmpty(date_result)) {
            SimpleDateFormat simpleDateFormat;
            if (bNeedHM) {
                // formatStr is used only when bNeedHM is true; otherwise the plain yyyy-MM-dd
                // pattern applies.
                simpleDateFormat = new SimpleDateFormat(formatStr);
            } else {
                simpleDateFormat = new SimpleDateFormat(DATE_YMD);
            }
            date_result = simpleDateFormat.format(date);
        } else {
            SimpleDateFormat simpleDateFormat_HM = new SimpleDateFormat("HH:mm");
            // With c = " ", a date from today at 14:05 gives "今天 14:05".
            date_result = date_result + c + simpleDateFormat_HM.format(date);
        }
        return date_result;
    }

    public static String getTimeAgo(long timeCurrent) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds. Current 10-digit
        // second stamps are below this limit; 13-digit millisecond stamps are not.
        if (timeCurrent < 1000000000000L) {
            timeCurrent *= 1000;
        }
        long now = System.currentTimeMillis();
        // Future times and non-positive values are both labelled as unknown.
        if (timeCurrent > now || timeCurrent <= 0) {
            return "未知时间";
        } else {
            long diff = now - timeCurrent;
            if (diff < MINUTE_MILLIS) {
                return "刚刚";
            } else if (diff < 2 * MINUTE_MILLIS) {
                return "1分钟前";
            } else if (diff < 50 * MINUTE_MILLIS) {
                return diff / MINUTE_MILLIS + "分钟前";
            } else if (diff < 90 * MINUTE_MILLIS) {
                return "1小时前";
            } else if (diff < 24 * HOUR_MILLIS) {
                // Hours are rounded down, so 5 h 30 min gives "5小时前". Because of this, 90 to 119
                // minutes also gives 1小时前.
                return diff / HOUR_MILLIS + "小时前";
            } else {
                SimpleDateFormat simpleDateFormat_year = new SimpleDateFormat("yyyy");
                int min_year = Integer.valueOf(simpleDateFormat_year.format(new Date(timeCurrent)));//year

                SimpleDateFormat simpleDateFormat_day = new SimpleDateFormat("d");
                int min_day = Integer.valueOf(simpleDateFormat_day.format(new Date(timeCurrent)));//day

                Date base_date = new Date(System.currentTimeMillis());
                SimpleDateFormat base_simpleDateFormat_year = new SimpleDateFormat("yyyy");
                int max_year = Integer.valueOf(base_simpleDateFormat_year.format(base_date));//year

                SimpleDateFormat base_simpleDateFormat_day = new SimpleDateFormat("d");
                int max_day = Integer.valueOf(base_simpleDateFormat_day.format(base_date));//day

                // Older than a day: a date in the current year is shown as month and day, and any
                // earlier year also shows the year.
                if (max_year - min_year < 1) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_MD_CHAR);//MM月dd日
                    return simpleDateFormat.format(new Date(timeCurrent));
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_CHAR);//yyyy年MM月dd日
                    return simpleDateFormat.format(new Date(timeCurrent));
                }
            }
        }
    }

    /**
     * Three parts give total seconds, and two parts give A*60+B. For example, "01:02:03" gives
     * 3723 and "05:09" gives 309. Fewer than two parts throws ArrayIndexOutOfBoundsException,
     * non-numeric parts throw NumberFormatException, and four or more parts return 0.
     */
    public static int changeTimeFormat(String str) {
        String[] split = str.split(":");
        int timeInt_hour = Integer.parseInt(split[0]);
        int timeInt_min = Integer.parseInt(split[1]);
        int timeInt_s = split.length > 2 ? Integer.parseInt(split[2]) : 0;
        int timeInt;
        if (split.length == 3) {
            timeInt = timeInt_hour * 3600 + timeInt_min * 60 + (timeInt_s * 100) / 100;
        } else if (split.length == 2) {
            timeInt = timeInt_hour * 60 + (timeInt_min * 100) / 100;
        } else {
            timeInt = 0;
        }
        return timeInt;
    }

    /**
     * Needs exactly the H:M:S form with at least three parts. For example, "00:05:09" gives
     * "05'09" and "01:05:09" gives "01'05'09". The hour is compared as the text "00", so an hour
     * of "0" is still shown.
     */
    public static String changeTimeFormat2(String timeStr) {
        String[] split = timeStr.split(":");
        String timeStr_hour = split[0];
        String timeStr_min = split[1];
        String timeStr_s = split[2];
        String timeInt;
        if (!"00".equals(timeStr_hour)) {
            timeInt = timeStr_hour + "'" + timeStr_min + "'" + timeStr_s;
        } else {
            timeInt = timeStr_min + "'" + timeStr_s;
        }
        return timeInt;
    }

    /**
     * 将x秒转化为   时:分:秒
     */
    public static String getFormatHMS(long time) {
        // 100*60*60 is 360,000 seconds, which is 100 hours. For example, 3725 seconds gives hh 1,
        // mm 2, ss 5, which prints as "01:02:05".
        if (time >= 100 * 60 * 60) {//100小时及以上不再转换
            return "00:00:00";
        } else {
            int ss = (int) (time % 60);// 剩 秒
            int mm = (int) (time % 3600) / 60;// 剩  分
            int hh = (int) (time / 3600);// 剩 小时
            return String.format("%02d:%02d:%02d", hh, mm, ss);
        }
    }

    /**
     * 将x秒转化为   时分秒
     */
    public static String getFormatHMS_CN(long time) {
        if (time >= 100 * 60 * 60 || time < 0) {//100小时及以上或负数不再转换
            return "00时00分00秒";
        } else {
            int ss = (int) (time % 60);// 剩 秒
            int mm = (int) (time % 3600) / 60;// 剩  分
            int hh = (int) (time / 3600);// 剩 小时

            // Leading zero units are left out and the first unit has no padding. For example, 3725
            // gives "1时02分05秒", 65 gives "1分05秒" and 5 gives "5秒".
            if (hh > 9) {
                return String.format("%02d时%02d分%02d秒", hh, mm, ss);
            } else if (hh > 0) {
                return String.format("%01d时%02d分%02d秒", hh, mm, ss);
            } else if (mm > 9) {
                return String.format("%02d分%02d秒", mm, ss);
            } else if (mm > 0) {
                return String.format("%01d分%02d秒", mm, ss);
            } else if (ss > 9) {
                return String.format("%02d秒", ss);
            } else {
                return String.format("%01d秒", ss);
            }
        }
    }

    /**
     * 获取视频时长，返回格式：00:05:09
     *
     * @param duration 视频时长，单位毫秒
     */
    public static String formatVideoDuration(long duration) {
        // duration is in milliseconds. For example, 309000 gives "00:05:09". Hours are not capped,
        // so 100 hours prints as "100:00:00".
        long m = 1 * 1000 * 60;
        long h = 60 * m;
        int hours = (int) (duration / h);
        int minutes = (int) ((duration % h) / m);
        int seconds = (int) ((duration % m) / 1000);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 获取当前日期时间
     *
     * @param DATE_FORMAT 时间格式 yyyy-MM-dd HH:mm:ss
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String DATE_FORMAT) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 返回10位时间戳
     */
    public static int getSecondTimestamp() {
        Date date = new Date();
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        // A 13-digit millisecond string loses its last three digits to become seconds.
        // Integer.valueOf throws once the seconds exceed 2,147,483,647. Any other length returns
        // 0.
        if (length == 13) {
            timestamp = timestamp.substring(0, length - 3);
            return Integer.valueOf(timestamp);
        } else if (length == 10) {
            return Integer.valueOf(timestamp);
        }
        return 0;
    }

    /**
     * 将日期格式从yyyy-MM-dd转换为yyyy年MM月dd日
     *
     * @param inputDate 输入的日期，格式为yyyy-MM-dd
     * @return 转换后的日期，格式为yyyy年MM月dd日
     */
    public static String formatToChineseDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            Date date = inputFormat.parse(inputDate);
            return outputFormat.format(date);
        } catch (ParseException e) {
            // 日期解析异常处理
            e.printStackTrace();
            // On a parse failure, the input is returned unchanged rather than null.
            return inputDate; // 返回原始日期作为出错处理
        }
    }
}
