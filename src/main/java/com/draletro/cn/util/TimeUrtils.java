/*
 * Formats epoch-millisecond times as text in the device's default time zone. stampToDate parses a
 * decimal string first, and getHMS keeps only hours, minutes and seconds.
 */
package com.draletro.cn.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUrtils {
    public static String stampToDate(String s){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Text that is not a whole number throws NumberFormatException.
        long millis = new Long(s);
        Date date = new Date(millis);
        return simpleDateFormat.format(date);
    }
    public static String getHMS(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat dateFormat=new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(calendar.getTime());
    }
}
