/*
 * Wraps Android runtime permission checks around one shared instance. A caller registers its
 * PermissionHandleListener through getInstance(listener), then calls checkPermissionWithoutAlert,
 * which either reports a grant at once, asks the caller to show its own rationale alert, or
 * requests the permission. The activity must forward its permission result to
 * onRequestPermissionResult, which reports grant or denial to that same listener.
 */
package com.zoho.work.drive.kit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHandler {

	public static PermissionHandler sPermissionHandler = new PermissionHandler(); //singleton pattern
	private PermissionHandleListener mPermissionHandleListener;
	private static final String TAG = "PermissionHandler";
	private boolean shouldShowRationale = false;

	public static PermissionHandler getInstance(){
		return sPermissionHandler;
	}

	/**
	 * Replaces the listener on the shared instance, so only the most recent caller receives
	 * results.
	 */
	public static PermissionHandler getInstance(PermissionHandleListener permissionHandleListener){
		sPermissionHandler.mPermissionHandleListener = permissionHandleListener;
		return sPermissionHandler;
	}

	public interface PermissionHandleListener{
		void onPermissionGranted(int requestCode);
		void onPermissionDenied(int requestCode, boolean flag);
	}

	public interface PermissionHandlerAlertListener{
		void onShowCustomAlert();
	}

	public interface PermissionGrantListener{
		void onGrantPermission();
	}

	public boolean hasPermission(Context context, String permission){
		// Runtime permissions start at API 23, so on 22 and below every permission counts as
		// granted.
		return Build.VERSION.SDK_INT <= 22 || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestNeededPermission(Activity activity, String permission, int requestCode){

		Log.d(TAG, "request needed permission");
		// Request the permission. The result will be received in onRequestPermissionResult
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
	}

	/**
	 * Needs a listener set first through getInstance(listener), because the grant paths call it
	 * directly. When a rationale is due, no request is made here and the caller's alert takes
	 * over.
	 */
	public void checkPermissionWithoutAlert(Activity activity, String permission, int requestCode, String mPermissionTitle, PermissionHandlerAlertListener hasPermissionListener){

		if(Build.VERSION.SDK_INT <= 22){
			mPermissionHandleListener.onPermissionGranted(requestCode);
		}else{
			if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED){

				Log.d(TAG, "check permission without alert");

				shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
				if(shouldShowRationale) {
					Log.d(TAG, "show custom alert");

					hasPermissionListener.onShowCustomAlert();
				}
				else{
					requestNeededPermission(activity, permission, requestCode);
				}
			}
			else{
				mPermissionHandleListener.onPermissionGranted(requestCode);
			}
		}

	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults){
		Log.d(TAG, "onRequestPermissionResult === "+permissions.length);
		Log.d(TAG, "shouldShowRequestPermissionRationale === "+shouldShowRationale);

		if (mPermissionHandleListener != null) {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "permission granted");

				mPermissionHandleListener.onPermissionGranted(requestCode);

			} else {
				Log.d(TAG, "permission denied");

				// Only the first result is checked. An empty permissions array, as on a cancelled
				// request, gives flag false; otherwise it is true.
				mPermissionHandleListener.onPermissionDenied(requestCode, permissions.length > 0);

			}
		}
	}
}
