package com.zoho.janalytics;

/**
 * Process-wide static state with no locking; reset to these defaults on each process start.
 */
class Flags {

    static int totalActivityCount = 0;
    static boolean appBackgroundFlag = false;
    static boolean appFirstStarted = false; //false means not started
}
