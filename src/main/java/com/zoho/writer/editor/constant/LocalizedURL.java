/*
 * Builds HTTPS host URLs from a prefix and a suffix held in shared static fields. Both start
 * empty, so init or the setters must run before the getters can return usable hosts.
 */
package com.zoho.writer.editor.constant;

public class LocalizedURL {

    private static String mPrefix = "";
    private static String mSuffix = "";

    public static void init(String prefix, String suffix)
    {
        mPrefix = prefix;
        mSuffix = suffix;
    }

    public static void setPrefix(String prefix)
    {
        mPrefix = prefix;
    }

    public static void setSuffix(String suffix)
    {
        mSuffix = suffix;
    }

    public static String getACCOUNTS_HOST() {
        return "https://"+mPrefix+"accounts."+ mSuffix;
    }

    public static String getDOCS_HOST() {
        return "https://"+mPrefix+"docs."+ mSuffix;
    }

    public static String getWRITER_HOST() {
        return getDOCS_HOST() + "/writer";
    }
}
