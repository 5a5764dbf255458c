/*
 * Receives the download notification's cancel broadcast and sends a new "CANCEL_API" broadcast
 * carrying the same UNIQUE_ID, so that runtime-registered receivers, such as the download
 * service's, are reached.
 */
package com.zoho.work.drive.kit.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zoho.work.drive.kit.utils.PrintLogUtils;

public class StopDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrintLogUtils.getInstance().printLog(Log.DEBUG,this.getClass().toString(), "-----StopUploadReceiver Intent Action:"+intent.getAction());
        if(intent.getAction().equals("CANCEL_API")) {
            Intent cancelUploadIntent = new Intent("CANCEL_API");
            // The extra is read as an Object and unboxed into an int, so a missing extras bundle
            // or a missing or non-Integer UNIQUE_ID throws here before anything is re-sent.
            int uniqueId = (int)intent.getExtras().get("UNIQUE_ID") ;
            PrintLogUtils.getInstance().printLog(Log.DEBUG,this.getClass().toString(), "-----StopUploadReceiver Intent Extra:"+uniqueId);
            cancelUploadIntent.putExtra("UNIQUE_ID",uniqueId);
            context.sendBroadcast(cancelUploadIntent);
        }
    }
}
