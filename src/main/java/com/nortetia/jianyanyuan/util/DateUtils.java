/*
 * Formats, parses and compares dates for display, using SimpleDateFormat and Calendar in the
 * default time zone and locale. getChatDateName, getShortDateName and covertTime turn an instant
 * into relative Chinese labels such as "刚刚", "昨天" or a month and day. The first two share the two
 * static Calendar fields and reset them with setTime on every call. String input goes through
 * parseDate, which returns the current time instead of throwing ParseException, so the
 * string-based helpers built on it always produce some date. The remaining helpers compute ages,
 * day gaps, zodiac signs and membership in a week or a span of months.
 */
package com.nortetia.jianyanyuan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * Pattern strings for SimpleDateFormat. In the ZH pattern the Chinese characters are not ASCII
     * letters, so they are copied into the output as literals.
     */
    public static final String YYYYMMDDHHMM = "yyyyMMddHHmm";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String ZH_YYYY_MM_DD_HH_MM_SS = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String HHMM = "HH:mm";
    private static final long DELTA_TIME = 3600000 / 60;

    // 各月星座分界日
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    // 12星座名称
    private static final String[] constellationArr = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * Millisecond lengths of a day, an hour and a minute, used to bucket the difference between
     * two instants.
     */
    private static final long INTERVAL_DAY = 24 * 60 * 60 * 1000;
    private static final long INTERVAL_HOUR = 60 * 60 * 1000;
    private static final long INTERVAL_MINUTE = 60 * 1000;

    /**
     * Reused by getChatDateName for the current time and by getShortDateName for the target time.
     * Each call overwrites them with setTime, so no field value carries from one call to the next.
     */
    private static final Calendar mCalendarCache1 = Calendar.getInstance();
    private static final Calendar mCalendarCache2 = Calendar.getInstance();

    /**
     * Builds a chat label from epoch millis: an optional day prefix, a period-of-day word, then
     * HH:mm. A time more than one minute in the future gets only a "yyyy年MM月dd日 " date with a
     * trailing space and no clock part.
     */
    public static String getChatDateName(long time) {
        final Date now = new Date();
        final Date chatDate = new Date(time);

        Calendar calendar1 = mCalendarCache1;
        calendar1.setTime(now);
        final int s1 = calendar1.get(Calendar.SECOND);
        final int m1 = calendar1.get(Calendar.MINUTE);
        final int h1 = calendar1.get(Calendar.HOUR_OF_DAY);
        final int year1 = calendar1.get(Calendar.YEAR);

        Calendar calendar2 = mCalendarCache2;
        calendar2.setTime(chatDate);
        final int s2 = calendar2.get(Calendar.SECOND);
        final int m2 = calendar2.get(Calendar.MINUTE);
        final int h2 = calendar2.get(Calendar.HOUR_OF_DAY);
        final int d2 = calendar2.get(Calendar.DAY_OF_MONTH);
        final int month2 = calendar2.get(Calendar.MONTH) + 1;
        final int year2 = calendar2.get(Calendar.YEAR);

        final long distance = now.getTime() - chatDate.getTime();

        final StringBuilder timeSb = new StringBuilder();
        if (distance >= -INTERVAL_MINUTE) {
            // 两个日期零点之间相差的秒数
            final long diffH = distance / 1000 - ((h1 * 60 + m1) * 60 + s1 - ((h2 * 60 + m2) * 60 + s2));
            // The threshold 60000 is compared against seconds here. Same-day values (0) get no
            // prefix, and one day back (86400) enters the branch.
            if (diffH >= INTERVAL_MINUTE) {

                // Only one day back (86400) is below 146400 and gets "昨天 ". Two or more days back
                // (172800 and up) get a month/day prefix, and the year is added when it differs
                // from the current one.
                if (diffH < 146400) {
                    timeSb.append("昨天 ");
                } else {
                    if (year2 == year1) {
                        timeSb.append(fillZero(month2));
                        timeSb.append("月");
                        timeSb.append(fillZero(d2));
                        timeSb.append("日 ");
                    } else {
                        timeSb.append(year2);
                        timeSb.append("年");
                        timeSb.append(fillZero(month2));
                        timeSb.append("月");
                        timeSb.append(fillZero(d2));
                        timeSb.append("日 ");
                    }
                }
            }
            // The period word is chosen from the hour of the chat time, not of now. For example,
            // 14:05 yields "下午14:05".
            timeSb.append(getDayTimeDesc(h2));

            timeSb.append(fillZero(h2));
            timeSb.append(":");
            timeSb.append(fillZero(m2));
        } else {
            timeSb.append(year2);
            timeSb.append("年");
            timeSb.append(fillZero(month2));
            timeSb.append("月");
            timeSb.append(fillZero(d2));
            timeSb.append("日 ");
        }

        return timeSb.toString();
    }

    /**
     * Gives a short list label. A null date is treated as now and so yields "刚刚". The order of
     * checks matters: the minute and hour checks run before the calendar-day checks.
     */
    public static String getShortDateName(Date date) {
        final long DELTA_DAY = 60 * 60 * 24;

        final Date now = new Date();
        final Date chatDate = date == null ? now : date;

        Calendar calendar1 = mCalendarCache1;
        calendar1.setTime(now);
        final int s1 = calendar1.get(Calendar.SECOND);
        final int m1 = calendar1.get(Calendar.MINUTE);
        final int h1 = calendar1.get(Calendar.HOUR_OF_DAY);
        final int year1 = calendar1.get(Calendar.YEAR);

        Calendar calendar2 = mCalendarCache2;
        calendar2.setTime(chatDate);
        final int s2 = calendar2.get(Calendar.SECOND);
        final int m2 = calendar2.get(Calendar.MINUTE);
        final int h2 = calendar2.get(Calendar.HOUR_OF_DAY);
        final int d2 = calendar2.get(Calendar.DAY_OF_MONTH);
        final int month2 = calendar2.get(Calendar.MONTH) + 1;
        final int year2 = calendar2.get(Calendar.YEAR);

        final long distance = now.getTime() - chatDate.getTime();

        // This accepts times up to one minute in the future. Anything within a minute either way
        // is "刚刚", and a 150000 ms gap gives 150000/60000 = "2分钟前".
        if (distance + INTERVAL_MINUTE >= 0) {
            if (distance < INTERVAL_MINUTE) {
                return "刚刚";
            }
            if (distance < INTERVAL_HOUR) {
                return distance / INTERVAL_MINUTE + "分钟前";
            }
        }

        if (distance >= 0) {
            // 两个日期零点之间相差的秒数
            final long diffH = distance / 1000 - ((h1 * 60 + m1) * 60 + s1 - ((h2 * 60 + m2) * 60 + s2));
            if (diffH < 1) {
                return fillZero(h2) + ":" + fillZero(m2);
            }
            if (diffH < DELTA_DAY + 1) {
                return "昨天 " + fillZero(h2) + ":" + fillZero(m2);
            }
            if (diffH < DELTA_DAY * 2 + 1) {
                return "前天 " + fillZero(h2) + ":" + fillZero(m2);
            }
            if (year2 == year1) {
                return fillZero(month2) + "月" + fillZero(d2) + "日";
            }
        }
        // Reached for older dates in another year and for dates more than a minute in the future.
        return year2 + "/" + fillZero(month2) + "/" + fillZero(d2);
    }

    /**
     * 补齐0
     *
     * @param time
     * @return
     */
    private static String fillZero(int time) {
        // Left-pads a single digit with one zero, so 7 becomes "07". Values of 10 or more are
        // returned unchanged.
        return (time < 10 ? "0" : "") + time;
    }

    /**
     * Formats the current time. A new formatter is created per call, and an invalid pattern makes
     * SimpleDateFormat throw IllegalArgumentException.
     */
    public static String getDataTime(String format){
        Date nowTime = new Date();
        SimpleDateFormat time = new SimpleDateFormat(format);
        return time.format(nowTime);
    }

    public static String getDataTime(){
       return getDataTime(HHMM);
    }

    /**
     * 根据date判断年龄
     * @param birth 出生日期
     * @return
     */
    public static int getAge(Date birth){
        // The calendar starts at the current time. If birth is later, the age is 0.
        Calendar cal = Calendar.getInstance();
        if (cal.before(birth)) {
            return 0;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birth);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts from the difference in years and subtracts one if this year's birthday has not
        // come yet. Example: birth on the 15th of month 6, today the 14th of month 6, 24 years
        // apart, gives 23.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if(dayOfMonthNow<dayOfMonthBirth){
                    age--;
                }
            }else{
                age--;
            }
        }
        return age;
    }

    /**
     * 字符串转date， 格式yyyyMMddHHmmss
     * @param str
     * @return
     */
    public static Date parseDate(String str){
        return parseDate(str,YYYYMMDDHHMMSS);
    }

    /**
     * 字符串转date，为空或解析失败时返回当前时间
     * @param str
     * @param format
     * @return
     */
    public static Date parseDate(String str,String format){
        Date date = null;
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // causing a ParseException.
        SimpleDateFormat sdf_destiniation = new SimpleDateFormat(format);
        try {
            if(!StringUtil.isEmpty(str)){
                date = sdf_destiniation.parse(str);
            }else{
                date = new Date();
            }

        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public static String formatDateToString(String date, String format){
        // Parses and reformats with the same pattern, normalising the text. Empty or unparsable
        // input comes back as the current time in that pattern.
        SimpleDateFormat sdf_destiniation = new SimpleDateFormat(format);
        Date parseDate = parseDate(date, format);
        return sdf_destiniation.format(parseDate);
    }

    public static String formatDateToString(String date){
        return formatDateToString(date, YYYY_MM_DD);
    }

    /**
     * @param mms 毫秒时间
     * @return
     */
    public static String formatDate(long mms){
        Date date = new Date(mms);
        return covertTime(date);
    }

    /**
     * yyyyMMddHHmmss
     * @param date
     * @return
     */
    public static String formatDate(String date){
        return formatDate(date, YYYYMMDDHHMMSS);
    }

    /**
     * ,input date format  fromFormat
     * @param date
     * @param fromFormat
     * @return
     */
    public static String formatDate(String date, String fromFormat){
        Date receivedDate = parseDate(date, fromFormat);
        return covertTime(receivedDate);
    }

    /**
     * 把时间转为:
     * 刚刚、几分钟前、 几小时前、昨天、一年前、某月某日
     *
     * @param date
     * @return
     */
    public static String covertTime(Date date) {
        String covertStr = null;
        // Calendar days are compared as yyyy-MM-dd strings, which also supply the day-of-month and
        // year digits used below.
        SimpleDateFormat ymd = new SimpleDateFormat(YYYY_MM_DD);
        Date curDate = new Date();
        String strNowDate = ymd.format(curDate);
        String strReceivedTime = ymd.format(date);
        long distance = curDate.getTime() - date.getTime();

        // The difference is split into whole days, leftover hours and leftover minutes. For
        // example, 26h10m gives 1 day, 2 hours and 10 minutes.
        long intervalDays = distance / INTERVAL_DAY;
        long intervalHours = distance / INTERVAL_HOUR - intervalDays * 24;
        long intervalMinutes = distance / INTERVAL_MINUTE - intervalDays * 60 * 24 - intervalHours * 60;

       // On the same calendar day only the leftover hours and minutes matter. A future time gives
       // negative values and falls through to "刚刚".
       if(strNowDate.equals(strReceivedTime)){
            if(intervalHours>=1){
                covertStr = intervalHours +"小时前";
            }else if(intervalMinutes >=1){
                covertStr = intervalMinutes +"分钟前";
            }else if(intervalMinutes< 1){
                covertStr ="刚刚";
            }
        }else{
            // Subtracts the last two characters of each yyyy-MM-dd string, that is, the
            // day-of-month numbers.
            int covertDays = Integer.parseInt(strNowDate.substring(strNowDate.length()-2)) - Integer.parseInt(strReceivedTime.substring(strReceivedTime.length()-2));
            // Example: now 10:00 on day 5, received 23:00 on day 4. The distance is 11h, so
            // intervalDays is 0 and covertDays is 1, which gives "昨天".
            if(intervalDays<=1 && covertDays == 1){//相差不到一天
                covertStr = "昨天";
            }else if(Integer.parseInt(strNowDate.substring(0,4)) - Integer.parseInt(strReceivedTime.substring(0,4)) >= 1){
                covertStr="一年前";
            }else{
                //某月某日
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Month and day are not zero-padded here, unlike fillZero output elsewhere, for
                // example "3月7日".
                covertStr = (calendar.get(Calendar.MONTH)+1) + "月" + calendar.get(Calendar.DATE) + "日";
            }
        }
        return covertStr;
    }

    /**
     * 获取当前日期
     * @return
     */
    public static Date getToday(){
        return new Date();
    }

    public static long getTime(){
        return System.currentTimeMillis();
    }

    /**
     * 获取相隔天数
     * @param start
     * @param end
     * @return
     */
    public static long getDayDistance(Date start, Date end){
        Calendar now =Calendar.getInstance();
        if (end.before(start)) {
            return 0;
        }

        long diffDays = 0;
        now.setTime(end);
        long endDate = now.getTimeInMillis();

        now.setTime(start);
        long startDate = now.getTimeInMillis();
        long diffDate = endDate - startDate;
        diffDays = diffDate / INTERVAL_DAY;

        return diffDays;
    }

    public static long getPastDayDistanceFromToday(Date past){
        Date today = new Date();
        return getDayDistance(past, today);
    }

    public static long getDayDistance(String start, String end){
        Date dateStart = parseDate(start,YYYY_MM_DD);
        Date dateEnd = parseDate(end,YYYY_MM_DD);
        // An end before the start gives a negative count.
        if (dateEnd.before(dateStart)) {
            // The dates are swapped so the Date overload, which returns 0 for a reversed range,
            // measures the gap; the sign is then applied here.
            return -getDayDistance(dateEnd, dateStart);
        }
        return getDayDistance(dateStart, dateEnd);
    }

    public static long getPastDayDistanceFromToday(String start){
        Date today = new Date();
        // The start is parsed as yyyyMMdd, so it falls at midnight. If now is 10:00 the day after,
        // 34 hours have passed, giving 1. A future start gives 0.
        Date dateStart = parseDate(start,YYYYMMDD);
        return getDayDistance(dateStart, today);
    }

    public static String formatDateToString(Date date, String format){
        SimpleDateFormat sdf_destiniation = new SimpleDateFormat(format);
        return sdf_destiniation.format(date);
    }

    public static String formatDateToString(Date date){
        return formatDateToString(date, YYYY_MM_DD);
    }

    /**
     * 计算从起始日期到当前日期的自然年龄
     */
    public static int[] getNeturalAge(Calendar baseCal, Calendar curCal) {
        int babyAge[] = new int[3];// 0:岁, 1:月, 2:天
        // /////////////年龄计算///////////////////
        int baseDay = baseCal.get(Calendar.DAY_OF_MONTH);
        int curDay = curCal.get(Calendar.DAY_OF_MONTH);
        int dayRes = curDay;
        int monthRes = 0;
        if (baseDay > curDay) {

            // When the base day is past the current day, a full month has not elapsed, so the
            // month count is usually taken from the month before curCal.
            boolean isEndOfMonth = isEndOfMonth(baseCal);
            if (isEndOfMonth) {
                boolean curIsEndOfMonth = isEndOfMonth(curCal);
                if (!curIsEndOfMonth) {
                    curCal.add(Calendar.MONTH, -1);// 试着前移一个月
                    monthRes = getMonthsOfAge(baseCal, curCal);
                    // Base is a month end and the current day is not. Example: base on the 31st,
                    // current on the 5th gives 5+1 = 6 days after the earlier month.
                    dayRes += 1;
                } else {
                    monthRes = getMonthsOfAge(baseCal, curCal);
                    // Both are month ends, so the month counts as complete and no days are left
                    // over.
                    dayRes = 0;
                }

            } else {
                boolean curIsEndOfMonth = isEndOfMonth(curCal);
                if (!curIsEndOfMonth) {
                    curCal.add(Calendar.MONTH, -1);// 试着前移一个月
                    monthRes = getMonthsOfAge(baseCal, curCal);
                    // Example: base day 20, current day 5, previous month of 30 days. The days are
                    // 5 + (30 - 20) = 15.
                    int curCaldays = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (curCaldays > baseDay) {
                        dayRes += (curCaldays - baseDay);
                    }
                } else {
                    monthRes = getMonthsOfAge(baseCal, curCal);
                    dayRes = 0;
                }

            }
        } else {
            monthRes = getMonthsOfAge(baseCal, curCal);
            // Example: base day 10, current day 25, 14 months apart, gives {1, 2, 15}. Within the
            // same month the +1 counts the starting day too, giving 16.
            dayRes = curDay - baseDay;
            if (monthRes == 0) {
                dayRes += 1;
            }

        }
        babyAge[0] = monthRes / 12;
        babyAge[1] = monthRes % 12;
        babyAge[2] = dayRes;
        return babyAge;
    }

    /**
     * 判断日期是否为月底
     */
    public static boolean isEndOfMonth(Calendar day) {
        int curday = day.get(Calendar.DAY_OF_MONTH);
        // Uses the real length of that month, so the 29th of a 29-day February counts as its end.
        int endOfMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (curday == endOfMonth) {
            return true;
        } else {
            return false;
        }
    }

    public static int getMonthsOfAge(Calendar birthDay, Calendar today) {
        // Counts month boundaries only and ignores days. It is negative when today's month is
        // earlier than birthDay's.
        return (today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR)) * 12 + today.get(Calendar.MONTH) - birthDay.get(Calendar.MONTH);
    }

    /**
     * 根据日期获取星座
     *
     * @param month
     * @param day
     * @return
     */
    public static String getConstellation(int month, int day) {
        // month is 1 to 12. Example: month 3, day 25: dayArr[2] = 21 and 25 >= 21, so the result
        // is constellationArr[3] "白羊座". Day 10 would give constellationArr[2] "双鱼座".
        return day < dayArr[month - 1] ? constellationArr[month - 1] : constellationArr[month];
    }


    public static String getConstellation(String dstr, String format){
        // An empty or unparsable string becomes today, so the sign of the current date is
        // returned.
        Date date = parseDate(dstr, format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
       return  getConstellation(month, day);
    }

    public static String getConstellation(String dstr){
       return getConstellation(dstr,YYYYMMDD);
    }

    public static boolean isBeforeToday(int year, int month, int dayOfMonth){
        Calendar now =Calendar.getInstance();
        Calendar target =Calendar.getInstance();
        // month is zero-based here, unlike getTodayYMD. The time of day stays at the moment target
        // was created, which is not before now, so today's own date gives false.
        target.set(year, month, dayOfMonth);
        return target.before(now);
    }

    /**
     * 获取年月日数组，分别为年，月，日
     * @return
     */
    public static int[] getTodayYMD(){
        Date date = new Date();
        Calendar cal =Calendar.getInstance();
        cal.setTime(date);
        // The month is shifted to 1 to 12, the range getConstellation expects.
        int[] today ={
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH)+1,
                cal.get(Calendar.DAY_OF_MONTH)
        };
        return today;
    }

    /**
     * @param date 待比较时间
     * @return
     */
    public static boolean isBeforeNowTime(Date date){
        Calendar now =Calendar.getInstance();
        Calendar target =Calendar.getInstance();
        target.setTime(date);
        return target.before(now);
    }

    /**
     * 判断是否是今日
     * @param times
     * @return
     */
    public static boolean isToday(long times){
        Date date = new Date(times);
        // Both instants are reduced to yyyy-MM-dd in the default time zone, so any two times on
        // the same local day count as today.
        SimpleDateFormat sdf =  new SimpleDateFormat(YYYY_MM_DD);

        String receivedTime = sdf.format(date);
        String nowTime = sdf.format(new Date());

        if(receivedTime.equals(nowTime)){
            return true;
        }else {
            return false;
        }

    }

    /**
     * 获取n天前日期, 格式yyyy-MM-dd
     * @param day
     * @return
     */
    public static String getDateBeforeToday(int day){
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient, so a day number of zero or less rolls back into earlier months. A
        // negative day gives a future date.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
        SimpleDateFormat sf = new SimpleDateFormat(YYYY_MM_DD);
        return sf.format(calendar.getTime());
    }

    /**
     * 判断给定时间是否在本周
     * @param date
     * @return
     */
    public static boolean isThisWeek(Date date){
        Calendar calendar =Calendar.getInstance();

        // 第几周
        int today_week = calendar.get(Calendar.WEEK_OF_YEAR);
        int today_year = calendar.get(Calendar.YEAR);
        int today_month = calendar.get(Calendar.MONTH)+1;

        calendar.setTime(date);
        int target_week = calendar.get(Calendar.WEEK_OF_YEAR);
        int target_year = calendar.get(Calendar.YEAR);
        int target_month = calendar.get(Calendar.MONTH)+1;
        // 按照年，月，周的顺序做判断
        boolean flag = false;
        // Week numbers are compared only when the years match, or when December and January sit in
        // adjacent years. This lets a week that spans the new year match.
        if(today_year == target_year || (today_month == 1 && target_month == 12 && today_year == target_year + 1) || (today_month == 12 && target_month == 1 && target_year == today_year + 1)){
            flag = true;
        }
        return (flag && today_week == target_week) ? true : false;
    }

    /**
     * 判断给定时间是否在上周
     * @param date
     * @return
     */
    public static boolean isLastWeek(Date date){
        Calendar calendar =Calendar.getInstance();

        // 上一星期
        int today_year = calendar.get(Calendar.YEAR);
        int today_month = calendar.get(Calendar.MONTH)+1;
        // The year and month are read before stepping back one week, so the adjacent-year test
        // below uses the current year and month, while today_week holds last week's number.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        int today_week = calendar.get(Calendar.WEEK_OF_YEAR);

        calendar.setTime(date);
        int target_week = calendar.get(Calendar.WEEK_OF_YEAR);
        int target_year = calendar.get(Calendar.YEAR);
        int target_month = calendar.get(Calendar.MONTH)+1;

        // 按照年，月，周的顺序做判断
        boolean flag = false;
        if(today_year == target_year || (today_month == 1 && target_month == 12 && today_year == target_year + 1) || (today_month == 12 && target_month == 1 && target_year == today_year + 1)){
            flag = true;
        }
        return (flag && today_week == target_week) ? true : false;
    }

    /**
     * 判断给定时间在之前几个月
     * @param date
     * @return
     */
    public static boolean isBeforeMonth(int count,Date date){
        boolean isFallInTime = false;
        Calendar calendar =Calendar.getInstance();

        int today_month = calendar.get(Calendar.MONTH);
        int today_year = calendar.get(Calendar.YEAR);
        int today_day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, -count);
        int target_month = calendar.get(Calendar.MONTH);
        int target_year = calendar.get(Calendar.YEAR);
        int target_day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(date);
        int given_month = calendar.get(Calendar.MONTH);
        int given_year = calendar.get(Calendar.YEAR);
        int given_day = calendar.get(Calendar.DAY_OF_MONTH);

        if(today_year== given_year){    // 今年
            // The window stays inside this year. Example: today month 5 day 15, count 2 gives
            // target month 3 day 15. Month 4 is in, month 3 day 10 is out, and month 5 day 20 is
            // out.
            if(today_month-count>=0){
                if(given_month<0 || given_month>today_month){
                    isFallInTime = false;
                }else{
                    if(given_month<target_month || (given_month == target_month && given_day<target_day)){
                        isFallInTime = false;
                    }else{
                        isFallInTime = true;

                        if(given_month == today_month){
                            if(given_day<=today_day){
                                isFallInTime = true;
                            }else{
                                isFallInTime = false;
                            }
                        }
                    }
                }
            }else{
                // The window starts last year. Here any day of this year's months up to today's
                // month passes, and the day is not checked.
                if(given_month<=today_month && given_month>today_month-count){
                    isFallInTime = true;
                }
            }

        }else if(today_year> given_year && given_year == target_year){// 往年，仅目标月所在的那一年
            // Only the year holding the target month is checked. In it the target day itself is
            // excluded (strictly greater), while the same-year branch above includes it.
            if(target_month== given_month){
                if(given_day>target_day){
                    isFallInTime = true;
                }
            }else if(target_month< given_month){
                isFallInTime = true;
            }

        }else{
            isFallInTime = false;
        }

        return isFallInTime;
    }

    /**
     *  利用 SimpleDateFormat 根据 pattern 格式化date成字符串并返回
     *  pattern 格式为 yyyy-MM-dd 或 MM/dd/yyyy HH:mm:ss等
     * @param pattern
     * @param date
     * @return
     */
    public static String getStringDate(String pattern, long date) {
        // date is epoch milliseconds and is wrapped in a Date for the overload below.
        return getStringDate(pattern, new Date(date));
    }

    public static String getStringDate(String pattern, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    private static String getDayTimeDesc(int hour) {
        // Hours 0 to 5 map to "凌晨", 6 to 11 to "早上", only 12 to "中午", 13 to 17 to "下午", and 18 to
        // 23 to "晚上".
        if (hour < 6) {
            return "凌晨";
        } else if (hour < 12) {
            return "早上";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        } else {
            return "晚上";
        }
    }
}
