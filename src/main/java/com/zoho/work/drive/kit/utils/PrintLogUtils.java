/*
 * Lazily creates one shared logger; printLog has an empty body, so every log call made through it
 * produces no output.
 */
package com.zoho.work.drive.kit.utils;

public class PrintLogUtils {
    private static PrintLogUtils printUtils;
    public static PrintLogUtils getInstance()
    {
        if(printUtils==null)
        {
            printUtils = new PrintLogUtils();
        }
        return printUtils;
    }
    public void printLog(int type,String stringTag, String stringLine){
    }
}
