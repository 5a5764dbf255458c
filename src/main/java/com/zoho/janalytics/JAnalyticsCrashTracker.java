/*
 * Builds a crash description from the device name, Android version, current activity class and
 * throwable message, plus a stack trace string covering the throwable and its chain of causes.
 * setCrashMessage stores its text in a shared static field that getCrashMessage returns, so it
 * must run first; before that the getter returns null.
 */
package com.zoho.janalytics;

class JAnalyticsCrashTracker {
    static String crashMessage;
    static String exception = "exception ";
    static String visibleActivity = "activity ";
    static String deviceMake = "device";
    static String osVersion = "osversion";

    /**
     * To Set the Crash Message
     *
     * @param ex -the Thorwable
     */
    static void setCrashMessage(Throwable ex) {
        // Each label is joined directly to its value; only the activity and exception labels end
        // with a space.
        crashMessage = deviceMake + CommonUtils.getDeviceName() + "\n" + osVersion + CommonUtils.getAndroidVersion() + "\n";
        if (CommonUtils.getCurrentActivity() != null) {
            crashMessage = crashMessage + visibleActivity + (CommonUtils.getCurrentActivity()).getClass().getCanonicalName() + "\n" + exception + ex.getMessage();
        } else {
            crashMessage = crashMessage + visibleActivity + "Background/NotFound" + "\n" + exception + ex.getMessage();
        }
    }

    /**
     * To Get the Crash Message
     *
     * @return crash Message
     */
    static String getCrashMessage() {
        return crashMessage;
    }

    static String getStackTrace(Throwable th) {
        CommonUtils.printLog("inside stack");
        StringBuilder res = new StringBuilder();
        // The literal appends a backslash and the letter n, not a newline, unlike the line breaks
        // in setCrashMessage.
        res.append("\\n");
        Throwable cause = th;
        while (cause != null) {
            StackTraceElement[] stackTraceElements = cause.getStackTrace();
            for (StackTraceElement e : stackTraceElements) {
                res.append(e.getClassName());
                res.append("  " + e.getMethodName());
                res.append(" at line " + e.getLineNumber());
                res.append("\\n");
            }
            // Frames of each cause follow the previous ones; only the outermost message is
            // appended.
            cause = cause.getCause();
        }
        res.append(th.getMessage());
        CommonUtils.printLog("finalClassError:" + res.toString());
        return res.toString();
    }

}
