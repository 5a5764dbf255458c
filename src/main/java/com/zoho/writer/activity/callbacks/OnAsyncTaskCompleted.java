/*
 * Base class for callbacks that receive a string reply. Subclasses implement onTaskCompleted, and
 * updateUI gives them a shared way to refresh the dashboard after a change in one folder. updateUI
 * first sets the dashboard refreshing flag from the reply. Then, when a dashboard is registered,
 * it updates that folder's status and reloads the list if the folder is the one shown or is
 * "Recent".
 */
package com.zoho.writer.activity.callbacks;

import android.app.Activity;

import com.zoho.writer.DashboardObjectHolder;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.listener.DashboardNavigationItemListener;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.FileInfo;
import com.zoho.writer.utils.AuthTokenUtils;

import org.json.JSONException;

/**
 * 
 * This is a callback class
 * for the network operations.
 * 
 * This is extended by the 
 * callback classes of network
 * operations like delete,
 * share, fetchDocuments etc.
 * 
 * 
 *        
 */
public abstract class OnAsyncTaskCompleted  {

	public abstract void onTaskCompleted(String apiResponse,FileInfo info)throws NoActivityException,JSONException;
	
	public final void updateUI(String apiResponse,String currentFolder){
		Activity activity = null;
		try {
			// A missing dashboard is only logged. activity stays null, so the instanceof check
			// below skips all UI work, but hasUserSignedIn is still passed null for a "NOT_NULL"
			// reply.
			activity = ActivityHolder.getDashboardActivity();
		} catch (NoActivityException e) {
			e.printStackTrace();
		}
		// Only the literal "NOT_NULL" from a signed-in user sets refreshing to true, and
		// "NOT_NULL" from a signed-out user leaves the flag unchanged. Any other reply, including
		// null, clears it.
		if("NOT_NULL".equals(apiResponse)){
			if(AuthTokenUtils.getInstance().hasUserSignedIn(activity)){
				DashboardObjectHolder.getInstance().setDashboardRefreshing(true);
			}
		}else{
			DashboardObjectHolder.getInstance().setDashboardRefreshing(false);
		}
		if(activity instanceof DashboardActivity){
			DashboardActivity activityDashboard=(DashboardActivity)activity;
			activityDashboard.updateFolderStatus(currentFolder);
			// currentFolder must be non-null here. A folder that is not on screen still gets its
			// status updated, but its list is reloaded only when it is "Recent".
			if(activityDashboard.getCurrentDirectory().equals(currentFolder) || currentFolder.equals("Recent")){
				activityDashboard.performListAdapterRefresh(DatabaseWrapper.getInstance().getDocumentListCursor(activityDashboard,currentFolder, DashboardNavigationItemListener.getCurrentTab()));
			}
		}
	}
}
