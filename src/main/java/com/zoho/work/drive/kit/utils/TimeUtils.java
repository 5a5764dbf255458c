/*
 * Turns millisecond timestamps into display strings and computes day boundaries, mostly through
 * the device's default locale, time zone and the current clock. Relative labels come from dividing
 * the age by the unit constants, with each method using its own largest-unit-first order and
 * cut-offs. Absolute labels use SimpleDateFormat patterns or Calendar fields. startTime, endTime
 * and getStartTime return the first or last millisecond of a day, counted from today or from a
 * given time, and no state is kept between calls.
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;

import com.zoho.work.drive.testlibrary.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    /**
     * 86,400,000, 3,600,000 and 60,000 milliseconds; each int product fits in an int before it is
     * widened to long.
     */
    public static final long TIME_IN_DAY = 24 * 60 * 60 * 1000;
    public static final long TIME_IN_HOURS = 60 * 60 * 1000;
    public static final long TIME_IN_MIN = 60 * 1000;

    /**
     * formatChoice must be 0 to 4 or indexing throws; index 4 shows the short month name.
     * Device locale and time zone apply.
     */
    public static String convertLongToDate(long timestamp, int formatChoice) {
        // Choices 3 and 4 use the same pattern, so they give identical text.
        String[] formats = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm", "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM yy", "dd MMM yy"};
        String format = formats[formatChoice];

        Date date = new Date(timestamp);
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatType = new SimpleDateFormat(format);
        return formatType.format(date).toString();
    }

    // get a human-readable date to display
    public static String getTimeValue(Long modTime) {
        // Age in milliseconds; a future modTime makes it negative, every unit then comes out zero
        // or below, and the result is now.
        Long systemTime = System.currentTimeMillis() - modTime;
        Long days = systemTime / TIME_IN_DAY;
        // An age of 8.5 days gives days 8 and a dd/MM/yy date, while 3.2 days gives 3 days ago.
        if (days > 7 && days > 0) {
            Date date = new Date(modTime);
            SimpleDateFormat formatType = new SimpleDateFormat("dd/MM/yy");
            return formatType.format(date);
        }
        else if (days <= 7 && days > 0){
            return days + " days ago";
        }
        // Reached only when less than a day old, so hours is 0 to 23; 5,400,000 ms gives 1 hours
        // ago.
        Long hours = systemTime / TIME_IN_HOURS;
        if (hours > 0) {
            return hours + " hours ago";
        }
        Long minutes = 0L;
        try{
           // Under an hour here; 150,000 ms gives 2 minutes ago.
           minutes = systemTime / TIME_IN_MIN;
            if (minutes > 0) {
                return minutes + " minutes ago";
            }
        }
        catch (Exception e){
            return TimeUnit.MILLISECONDS.toMinutes(systemTime) + " minutes ago";
        }


        // Under a minute here; 999 ms or less gives 0 seconds and falls through to now.
        Long seconds = systemTime/1000;
        if (seconds > 0 )
        {
            return seconds+" seconds ago";
        }
        return "now";
    }


    public static String getTimeString(SimpleDateFormat todayFormat, SimpleDateFormat hourMinuteFormat, SimpleDateFormat yearFormat, long timestamp) {

        /* Asia/Kolkata time zone */
        TimeZone tz = TimeZone.getDefault();
        tz = TimeZone.getTimeZone("Asia/Kolkata");
        PrintLogUtils.getInstance().printLog(1,"","----Check DocsMainListAdapter TimeZone:"+tz);
        /* local time */
        long local = timestamp;
        /* offset from UTC in milliseconds */
        long offset = tz.getOffset(timestamp);
        /* target time: the Calendar and the formats apply the device's zone themselves, so the
           offset is not added to the instant as well */
        long targetLocal = local;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(targetLocal);

        // Milliseconds are left uncleared, but only YEAR and DAY_OF_YEAR are compared below, so
        // they have no effect.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        // A different year uses yearFormat, the same year on a different day uses todayFormat, and
        // the same day uses hourMinuteFormat.
        if (today.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
            return yearFormat.format(c.getTime());
        } else if (today.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR)) {
            return todayFormat.format(c.getTime());
        } else {
            return hourMinuteFormat.format(c.getTime());
        }
    }


    public static String displayDocsDateFormat(Long timeDiffer, Context context) {
        String displayValue = "";
        Long currentTime = System.currentTimeMillis();
        // Age in whole seconds; a future time gives a negative value and the few-seconds label.
        Long secondsDiff = (currentTime - timeDiffer) / 1000;

        if (secondsDiff <= 60) {
            displayValue = context.getResources().getString(R.string.wd_docs_time_a_few_seconds_ago);
        } else if (secondsDiff <= 3600) {
            int minutes = (int) (secondsDiff / 60);
            PrintLogUtils.getInstance().printLog(1,"","-----Check TimeUtils displayDocsDateFormat:"+minutes);
            // Between 61 and 3600 seconds, minutes runs from 1 to 60; 90 seconds gives 1, which
            // shows the bare string with no number.
            if (minutes > 1) {
                displayValue = minutes + " " + context.getResources().getString(R.string.time_minutes_ago);
            } else {
                displayValue = context.getResources().getString(R.string.time_minutes_ago);
            }

        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeDiffer);
            Calendar cal_now = Calendar.getInstance();
            cal_now.setTimeInMillis(currentTime);
            int date = cal.get(Calendar.DATE);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            // Short month names for the default locale, indexed by the zero-based Calendar month.
            String monthName = new DateFormatSymbols().getShortMonths()[month];

            int AM_PM = cal.get(Calendar.AM_PM);
            String AM_PMStr = "AM";
            if (AM_PM != Calendar.AM)
                AM_PMStr = "PM";

            // Hours above 12 drop by 12, so 13 becomes 1, while midnight shows as 12.
            Integer HOUR = cal.get(Calendar.HOUR_OF_DAY);
            if (HOUR > 12)
                HOUR = HOUR - 12;
            else if (HOUR == 0)
                HOUR = 12;

            // Checks run from year to month to day, so the yesterday and today labels apply only
            // within the same calendar month; the last day of the previous month shows as month
            // and day.
            if (cal_now.get(Calendar.YEAR) != year)
                displayValue = monthName + " " + date + ", " + year;
            else if (cal_now.get(Calendar.MONTH) != month)

                displayValue = monthName + " " + date;
            else if (date == cal_now.get(Calendar.DATE) - 1)
                displayValue = context.getResources().getString(R.string.time_yesterday_at) + String.format("%02d:%02d", HOUR, cal.get(Calendar.MINUTE)) + " " + AM_PMStr;
            else if (date == cal_now.get(Calendar.DATE))
                displayValue = context.getResources().getString(R.string.time_today_at) + String.format("%02d:%02d", HOUR, cal.get(Calendar.MINUTE)) + " " + AM_PMStr;
            else
                displayValue = monthName + " " + date;
        }
        return displayValue;
    }
    public static Long startTime(Integer n) {

        Calendar cl = Calendar.getInstance();
        // n is a day offset from today (0 today, -1 yesterday); the time fields are then cleared
        // to local midnight.
        cl.add(Calendar.DATE,n);
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        cl.set(Calendar.MILLISECOND, 0);
        return cl.getTimeInMillis();
    }

    public static Long endTime(Integer n) {

        Calendar cl = Calendar.getInstance();
        cl.add(Calendar.DATE,n);
        // The last millisecond of the day n days from today, so startTime(n) and endTime(n)
        // together bound one whole day.
        cl.set(Calendar.HOUR_OF_DAY, 23);
        cl.set(Calendar.MINUTE, 59);
        cl.set(Calendar.SECOND, 59);
        cl.set(Calendar.MILLISECOND, 999);



        return cl.getTimeInMillis();
    }

    public static Long getStartTime(Long selectedTime) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(selectedTime);
        // Gives midnight at the start of the day after selectedTime, not of that day.
        cl.add(Calendar.DATE, 1);
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        cl.set(Calendar.MILLISECOND, 0);

        return cl.getTimeInMillis();
    }

    public static boolean isToUpdateAPIs(Long calendar, Long lastInstant) {
        // Both Longs are unboxed for the comparison, so a null argument throws
        // NullPointerException.
        return calendar > lastInstant;

    }
    public static String convertDateToHumanReadable(long createdAt) {
        StringBuffer stringBuffer = new StringBuffer();

        long seconds = 0;
        long days = 0;
        long minutes = 0;
        long hours = 0;
        long months = 0;
        long years = 0;


        // Age in whole seconds; the breakdown below treats a month as 30 days and a year as 12
        // such months.
        long currentTime = (System.currentTimeMillis() - createdAt) /1000;

        // each unit keeps only its remainder within the next larger unit
        seconds = currentTime;
        if(seconds>= 60){
            seconds = seconds%60;

        }

        // For 90,061 seconds: totalMinutes 1501, totalHours 25, hours 25 % 24 = 1, totalDays 1, so
        // the label is 1 day ago.
        long totalMinutes = currentTime/60;
        minutes = totalMinutes;

        if(minutes >= 60 )
        {
            minutes = minutes%60;

        }
        long totalHours = totalMinutes/60;
        hours = totalHours;

        if(hours>=24)
            hours = hours%24;

        long totalDays = totalHours/24;
        days = totalDays;

        if(days>=30)
            days = days%30;

        long totalMonths = totalDays/30;
        months = totalMonths;

        if(months>=12)
            months = months%12;

        years = totalMonths/12;

        // Only the largest non-zero unit is shown, and smaller units are dropped.
        if (years > 0) {
            if (years == 1)
                stringBuffer.append("1 year ago");
            else
                stringBuffer.append((years+" years ago"));
        
        }
        else if (months > 0) {
            if (months == 1)
                stringBuffer.append("1 month ago");
            else
                stringBuffer.append((months+" months ago"));
                
           
        } else if (days > 0) {
            if (days == 1)
                stringBuffer.append("1 day ago");
            else
                stringBuffer.append((days+" days ago"));    
           
        }else if (hours > 0) {
            if (hours == 1)
                stringBuffer.append("1 hour ago");
            else
                stringBuffer.append((hours+" hours ago"));
                           
          
        } else if (minutes > 0) {
            if (minutes == 1)
                stringBuffer.append("1 min ago");
            else
                stringBuffer.append((minutes+" mins ago"));
          
        } else if (seconds > 1) {
            // Seconds of 0 or 1 fall through to just now, and so does a negative age, where every
            // unit is below zero.
            stringBuffer.append((seconds+" secs ago"));
        } else {
            stringBuffer.append("just now");
        }

        return stringBuffer.toString();
    }

}
