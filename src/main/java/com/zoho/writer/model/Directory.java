/*
 * Represents a folder entry in the file model. It carries the same metadata as other ZohoFile
 * entries but has no local file location. Opening it moves the dashboard into this folder. open()
 * fetches the dashboard activity from ActivityHolder, stores this folder's resId as that
 * activity's current directory, and then asks FileManager to refresh the folder listing, passing a
 * RefreshFolderCallback.
 */
package com.zoho.writer.model;

import android.content.Context;

import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.callbacks.RefreshFolderCallback;
import com.zoho.writer.adapter.FileManager;
import com.zoho.writer.exception.NoActivityException;

import org.json.JSONException;

public class Directory extends ZohoFile {

  public Directory(final String resId
      , final String parentId
      , final String fileName
      , final long creationTime
      , final long modifiedTime
      , final long downloadedTime
      , final String collaboratorId
      , final String shortDes
      , final String userRole
      , final String documentType
      , final boolean isDocOffline) {

    super(resId, parentId, fileName, creationTime, modifiedTime, downloadedTime
        , collaboratorId, shortDes, userRole, documentType, isDocOffline);
  }


  /**
   * Folders have no on-disk location, so both path getters return null and callers must not build
   * File objects from them.
   */
  @Override
  public String getParentPath(final Context ctx) {
    return null;
  }

  @Override
  public String getLocalPath(final Context ctx) {
    return null;
  }

  @Override
  public void open() {
    DashboardActivity dashboardActivity = null;
    try {
      dashboardActivity = (DashboardActivity) ActivityHolder.getDashboardActivity();
      dashboardActivity.setCurrentDirectory(getResId());
      FileManager.refreshFolders(ActivityHolder.getDashboardActivity(),
          getResId(),
          new RefreshFolderCallback());
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (NoActivityException e) {
      e.printStackTrace();
    }
  }
}
