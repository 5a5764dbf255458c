/*
 * Reports whether external storage is mounted for reading and writing, and the runtime's maximum
 * heap size in kilobytes.
 */
package com.zoho.writer.utils;

import android.os.Environment;

public class CommonUtil {

    public static boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / 1024;
    }

}
