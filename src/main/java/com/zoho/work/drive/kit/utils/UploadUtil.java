/*
 * Supplies the upload and download icon resources, plus an int key per task type made from the
 * String hash of the type prefixed with upload.
 */
package com.zoho.work.drive.kit.utils;

import android.app.AlertDialog;

import com.zoho.work.drive.testlibrary.R;

public enum UploadUtil {
    INSTANCE;

    private static AlertDialog alertDialog = null;

    public static int getUploadIcon() {
        return R.drawable.wd_ic_new_upload;
    }

    public static int getDownloadIcon() {
        return R.drawable.wd_ic_new_download;
    }




    public static int getHashCode(String taskType) {
        taskType = "upload" + taskType;
        return taskType.hashCode();
    }
}
