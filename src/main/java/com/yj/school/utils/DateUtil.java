/*
 * Converts between date strings, Date objects, epoch values and the current time with
 * SimpleDateFormat, each formatter built inside the call that uses it, in the device's default
 * time zone and locale. Most methods catch parse and format errors and return a fallback of null,
 * an empty string, false or 0, depending on the method; for the compare methods a parse failure
 * looks the same as a real false or 0. Epoch arguments are seconds in timeToDate and the two long
 * dateToString_ methods but milliseconds in getTime.
 */
package com.yj.school.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 解析时间格式类
 */
public class DateUtil {

    private static final String YYYYMM_SPLIT_BY_DOT = "yyyy.MM";

    /**
     * Selectors for getYYYYMM(Date, int): SPLIT_BY_DOT gives yyyy.MM, while SPLIT_BY_LINE or any
     * other number gives yyyy-MM.
     */
    public static final int SPLIT_BY_DOT = 1;
    public static final int SPLIT_BY_LINE = 2;

    private static final String YYYYMM_SPLIT_BY_LINE = "yyyy-MM";
    private static final String YYYYMMHHss = "yyyy-MM-dd HH:mm:ss";
    private static final String YYYYMMHH_SPLIT_BY_DOT = "yyyy.MM.dd HH:mm";
    private static final String YYYYMMHH_SPLIT_BY_LINE = "yyyy-MM-dd HH:mm";

    public static String timeToDate(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both this parse and the next throw NumberFormatException on non-numeric text; this line
        // keeps no result, and parseInt also rejects anything above Integer.MAX_VALUE.
        Long.valueOf(time).longValue();
        int seconds = Integer.parseInt(time);
        // time is in seconds; multiplying by 1000L widens to long first, so "1" formats as one
        // second past the epoch, 1970-01-01 08:00:01 on a UTC+8 device.
        return sdr.format(new Date(seconds * 1000L));
    }

    /**
     * Parses yyyy-MM-dd HH:mm text and returns null when it doesn't match, e.g. "2015-09-16"
     * without a time gives null.
     */
    public static Date stringformatDate(String dateStr)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try
        {
            date = sdf.parse(dateStr);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * 时间格式转换yyyy-MM-dd-->MM-dd
     * @param dateStr 时间格式  2015-09-16
     * @return
     */
    public static String stringformatMMdd(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        String res = "";
        Date  date = null;
        try {
            date = sdfDate.parse(dateStr);
            res = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * A null date makes format throw, which is caught, so the result stays null.
     */
    public static String dateToString(Date date)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = null;
        try
        {
            result = sdf.format(date);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;

    }


    public static String dateToString_yyyy_MM_dd(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String result = null;
        try
        {
            result = sdf.format(date);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * time is seconds since the epoch, e.g. 86400 becomes 1970-01-02 in UTC; errors are swallowed
     * without logging and leave an empty string.
     */
    public static String  dateToString_yyyy_MM_dd(long time){

        String result = "";
        long millis = time*1000l;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(new Date(millis));
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Same seconds input as above but formatted to the second, e.g. 90061 becomes 1970-01-02
     * 01:01:01 in UTC.
     */
    public static String  dateToString_yyyy_MM_dd_HH_mm_ss(long time){

        String result = "";
        long millis = time*1000l;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = format.format(new Date(millis));
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Parses year-month text into a Date at 00:00 local time on the first day of that month, e.g.
     * "2015-09" gives September 1; null if it doesn't parse.
     */
    public static Date getnianyue(String dateStr)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try
        {
            date = sdf.parse(dateStr);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return date;

    }

    public static String getYYYYMM(Date dateValue) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMM_SPLIT_BY_LINE);
        String date = null;
        try {
            date = sdf.format(dateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     *
     * @param dateValue
     * @param para_format SPLIT_BY_DOT--".",SPLIT_BY_LINE--"-"
     * @return
     */
    public static String getYYYYMM(Date dateValue,int para_format){
        // The switch replaces sdf in both branches, so September 2015 gives "2015.09" for
        // SPLIT_BY_DOT and "2015-09" for anything else.
        SimpleDateFormat sdf = new SimpleDateFormat(YYYYMM_SPLIT_BY_LINE);
        switch (para_format){
            case SPLIT_BY_DOT:
                sdf = new SimpleDateFormat(YYYYMM_SPLIT_BY_DOT);
                break;
            default:
                sdf = new SimpleDateFormat(YYYYMM_SPLIT_BY_LINE);
        }
        String date = null;
        try {
            date = sdf.format(dateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String times = "";
        try {
            Date date = new Date();
            times = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public static String gethourDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String times = "";
        try {
            Date date = new Date();
            times = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }


    public static String getminDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String times = "";
        try {
            Date date = new Date();
            times = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Keeps only the clock part of a yyyy-MM-dd HH:mm string, "2015-09-16 08:05" giving "08:05",
     * or an empty string when it doesn't parse.
     */
    public static String getminDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String times = "";
        try {
            Date date = dateFormat.parse(dateStr);
            times = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 获取当前天0点的时间戳（按东八区计算）。
     */
    public static long getTodayZero() {
        Date now = new Date();
        long current = now.getTime();
        // 28800000 ms is 8 hours: the modulo is taken on the UTC+8 clock, so the result is 00:00
        // of today in UTC+8 at any hour, 16:00 UTC of the day before.
        return current
                - (current + 28800000L)
                % (24l * 60 * 60 * 1000);
    }
    /**
     * Unlike the long methods above, time here is in milliseconds, e.g. 3600000 shows 01:00 in
     * UTC.
     */
    public static String getTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        return format.format(new Date(time));
    }

    /** 随机生成基于时间的编号 */
    public static String getsuijima() {
        // 获取当前时间yyMMddHHmmssSSS
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSSS");
        Date curDate = new Date();
        String suijima = "";
        try {
            suijima = formatter.format(curDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // 追加3位随机数
        Random random = new Random();
        // nextInt(900) gives 0 to 899, so adding 100 yields 100 to 999 and always three digits;
        // with the 15-character timestamp the code is 18 characters long.
        int suiji = random.nextInt(900) + 100;
        suijima = suijima + suiji;
        return suijima;
    }

    /**
     * @param time1
     *            2014-1
     * @param time2
     *            2014-12
     * @return 如果time1小于等于time2 则返回true;否则返回false
     */
    public static Boolean comparetimess(String time1, String time2) {
        // Compares year-month values with <=, so equal months give true; "2014-1" against
        // "2014-12" gives true, and a parse failure gives false just like a later month.
        DateFormat df = new SimpleDateFormat("yyyy-MM");// 设置时间格式
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(time1));
            c2.setTime(df.parse(time2));
            int result = c1.compareTo(c2);
            if (result <= 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @param time1
     *            2014-1-1 15:45
     * @param time2
     *            2014-12-12 15:45
     * @return 如果time1小于time2 则返回true;否则返回false
     */
    public static Boolean comparetimeymdhm(String time1, String time2) {
        // Strictly earlier only: equal minutes give false, and a parse failure is logged and also
        // returns false.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置时间格式
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(time1));
            c2.setTime(df.parse(time2));
            int result = c1.compareTo(c2);
            if (result < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("comparetimeymdhm", e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * @param time1
     *            2014-1-1
     * @param time2
     *            2014-12-12
     * @return 如果time1小于time2 则返回true;否则返回false
     */
    public static Boolean comparetimeymd(String time1, String time2) {
        // Same strict test at day precision; unparsable text returns false without logging.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置时间格式
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(time1));
            c2.setTime(df.parse(time2));
            int result = c1.compareTo(c2);
            if (result < 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     *
     * @param time1
     * @param time2
     * @return 日期time1小于日期time2返回-1，日期大于返回1，日期相等返回0
     */
    public static int compareDateymd(String time1, String time2) {
        // The comparison's sign is mapped onto -1, 0 or 1; unparsable input returns 0, the same as
        // equal dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置时间格式
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(time1));
            c2.setTime(df.parse(time2));
            int result = c1.compareTo(c2);

            if (result < 0) {
                return -1;
            } else if (result == 0) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 判定时间间隔
     * @param time1 2014-1-1 15:45:00
     * @return 返回从参数时间到当前时间有多少毫秒
     */
    public static long calLastedTime(String time1){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置时间格式
        Date today = new Date();
        long m = 0;
        try {
            Date comDate = df.parse(time1);
            // Positive for past times, e.g. a timestamp one hour ago gives about 3600000; future
            // times give negative values and unparsable text gives 0.
            m = today.getTime()-comDate.getTime();
        } catch (Exception e) {

        }
        return m;
    }

    /**
     * 获取添加若干天后的日期，精确到天
     * @param num
     * @return
     */
    public static String addDate(int num) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());
        // Calendar.add carries across month and year ends, e.g. January 31 plus 1 gives February
        // 1; a negative num moves back in time.
        c1.add(Calendar.DAY_OF_MONTH, num);
        return df.format(c1.getTime());
    }
}
