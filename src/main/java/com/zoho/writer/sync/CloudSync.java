/*
 * Starts the background sync service only when a network is available and the editor is either not
 * held or not in the foreground; otherwise it only logs that the dashboard sync was skipped.
 */
package com.zoho.writer.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.writer.editor.StatefulActivity;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.utils.WriterUtils;

public class CloudSync extends BroadcastReceiver {

	/**
	 * The foreground check casts whatever WriterObjectsHolder holds to StatefulActivity, so any
	 * activity stored there must be one; a null entry counts as the editor not running.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Dashboard sync runs only when online and the editor is not in the foreground
		if(NetworkUtils.isNetworkAvailable(context) && (WriterObjectsHolder.getInstance().getActivity() == null || !((StatefulActivity)WriterObjectsHolder.getInstance().getActivity()).isActivityInForeground())) {
			
			Logger.d("onReceive ", " Network Available");
			WriterUtils.startSyncService(context);
			return;
		}
		Logger.d("onReceive ", " Network Unavailable or Editor is running, dashboard sync will not run.");
	} 


}
