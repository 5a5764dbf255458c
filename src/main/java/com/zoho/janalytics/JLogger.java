/*
 * Keeps an internal log. The public level methods all go through constructLog, which merges the
 * message with any throwable's stack trace and hands the result to logData. In debug mode logData
 * prints to Logcat and splits long text into chunks. Otherwise it keeps non-DEBUG entries in a
 * bounded queue holding the most recent ten, which getAllMaxLogs joins into one string. Queue
 * writes and reads share LOGLOCK, and TAGGER holds a per-thread tag that getTag reads once and
 * then clears.
 */
package com.zoho.janalytics;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class JLogger
{
    /**
     * Cap on kept entries. put evicts the oldest entries until the queue is below this cap, then
     * adds the new one.
     */
    final static int MAX_SIZE = 10;
    static ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();
    final static Object LOGLOCK = new Object();
    final static ThreadLocal<String> TAGGER = new ThreadLocal<>();

    static void put(String logLevel, String message)
    {
        synchronized (LOGLOCK)
        {
            try
            {
                // A loop rather than a single poll keeps the queue within the cap even if it
                // somehow grew past it. With 10 entries, one is polled and one is added, leaving
                // 10.
                while (queue.size() >= MAX_SIZE)
                {
                    queue.poll();
                }
                // logData passes the priority and tag as the level, so an ERROR entry reads like
                // "6 MyTag - text" followed by a newline.
                queue.add(logLevel + " - " + message + "\n");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    static String getAllMaxLogs()
    {
        String result = null;
        result = "       ----- LAST " + MAX_SIZE + " LOGS REGISTERED: ------- ";
        synchronized (LOGLOCK)
        {
            try
            {
                Iterator<String> iterator = queue.iterator();
                while (iterator.hasNext())
                    result += iterator.next();

                // The marker prefix is added only on success; if iteration throws, the method
                // returns null instead of a partial string.
                result = "----***----" + result;
            } catch (Exception e)
            {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    public static void v(String tag, String message)
    {
        constructLog(Log.VERBOSE, null, tag, message);
    }

    public static void v(Throwable tr, String tag, String message)
    {
        constructLog(Log.VERBOSE, tr, tag, message);
    }

    public static void d(String tag, String message)
    {
        constructLog(Log.DEBUG, null, tag, message);
    }

    public static void d(Throwable tr, String tag, String message)
    {
        constructLog(Log.DEBUG, tr, tag, message);
    }

    public static void i(String tag, String message)
    {
        constructLog(Log.INFO, null, tag, message);
    }

    public static void i(Throwable tr, String tag, String message)
    {
        constructLog(Log.INFO, tr, tag, message);
    }

    public static void w(String tag, String message)
    {
        constructLog(Log.WARN, null, tag, message);
    }

    public static void w(Throwable tr, String tag, String message)
    {
        constructLog(Log.WARN, tr, tag, message);
    }

    public static void e(String tag, String message)
    {
        constructLog(Log.ERROR, null, tag, message);
    }

    public static void e(Throwable tr, String tag, String message)
    {
        constructLog(Log.ERROR, tr, tag, message);
    }

    public static void wtf(String tag, String message)
    {
        constructLog(Log.ASSERT, null, tag, message);
    }

    public static void wtf(Throwable tr, String tag, String message)
    {
        constructLog(Log.ASSERT, tr, tag, message);
    }

    /**
     * Returns the thread's tag, or null if none is set, and clears it so each set tag is used at
     * most once per thread.
     */
    static String getTag()
    {
        String tag = TAGGER.get();
        if (tag != null)
        {
            TAGGER.remove();
        }
        return tag;
    }

    private static void constructLog(int priority, Throwable tr, String tag, String message)
    {
        // An empty message is treated like null, so "" with no throwable logs nothing at all.
        if (message != null && message.length() == 0)
        {
            message = null;
        }

        if (message == null)
        {
            if (tr == null)
            {
                return; // Message and throwable are null, nothing to log
            }
            // When only a throwable is given, its stack trace becomes the whole message.
            message = getStackTraceString(tr);
        } else
        {
            // When both are given, the stack trace follows the message after a newline.
            if (tr != null)
                message += "\n" + getStackTraceString(tr);
        }

        logData(priority, tag, message, tr);
    }

    private static String getStackTraceString(Throwable tr)
    {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    static void logData(int priority, String tag, String message, Throwable tr)
    {
        // The settings are read on every call, so toggling debug mode changes the destination
        // immediately.
        if (CommonUtils.getJAnalyticsSettings().getIsDebugMode())
        {
            // Messages under 5000 characters are sent whole. ASSERT goes through Log.wtf, and
            // other priorities go through println.
            if (message.length() < 5000) {
                if (priority == Log.ASSERT)
                {
                    Log.wtf(tag, message);
                } else
                {
                    Log.println(priority, tag, message);
                }
                return;
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            for (int i = 0, length = message.length(); i < length; i++) {
                // Each line runs from i to the next newline, or to the end of the text, and is
                // printed in pieces of at most 5000 characters. The loop's i++ then skips the
                // newline itself. For example, a 12000-character line prints as 5000, 5000 and
                // 2000.
                int newline = message.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int end = Math.min(newline, i + 5000);
                    String part = message.substring(i, end);
                    if (priority == Log.ASSERT)
                    {
                        Log.wtf(tag, part);
                    } else
                    {
                        Log.println(priority, tag, part);
                    }
                    i = end;
                } while (i < newline);
            }
        } else
        {
            // Outside debug mode, DEBUG entries are dropped. Any throwable's trace is already part
            // of the message stored in the queue.
            if (priority != Log.DEBUG)
                put(priority + " " + tag, message);
        }
    }
}
