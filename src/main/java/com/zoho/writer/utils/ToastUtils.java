/*
 * Shows a new toast with the given message from the given context, using the platform's short or
 * long display duration.
 */
package com.zoho.writer.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


    public static void makeToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
