/*
 * Handles clicks on the parts of one grid cell for the single ZohoFile given at construction.
 * Tapping the icon opens the file, the more button shows the options popup, and the sync icon
 * shows a toast saying whether the document still has a sync pending. A long press shows the same
 * popup for files but not for folders.
 */
package com.zoho.writer.activity.listener;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.ZohoFile;
import com.zoho.writer.utils.ToastUtils;

/**
 * Click listener of grid view items
 */
public class GridViewItemClickListener implements View.OnClickListener, View.OnLongClickListener{

    /**
     * File shown by the grid view item
     */
    ZohoFile zohoFile = null;

    /**
     * The listener holds one file and dispatches on the clicked view's id, so it can be set on
     * several views of the same cell.
     */
    public GridViewItemClickListener(ZohoFile zohoFile) {
        this.zohoFile = zohoFile;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.icon_grid2){
            zohoFile.open();
            final View viewClicked = v;
            // Only the icon is disabled, for 2000 ms, so a quick second tap cannot open the file
            // twice.
            viewClicked.setEnabled(false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                   viewClicked.setEnabled(true);
                }
            }, 2000);
        }
        else if(v.getId()==R.id.moregrid){
            try {
                MoreOptions.createPopup(ActivityHolder.getDashboardActivity(), v, zohoFile);
            } catch (NoActivityException e) {
                e.printStackTrace();
            }
        }
        else if(v.getId()==R.id.grid_sync1){
            try {
                final Activity activity = ActivityHolder.getDashboardActivity();
                // The pending state is looked up through DatabaseWrapper by the file's resource id
                // each time the icon is tapped.
                if(DatabaseWrapper.getInstance().isDocumentSyncPending(activity, zohoFile.getResId())){
                    ToastUtils.makeToastShort(activity, activity.getResources().getString(R.string.toast_document_yet_to_be_synced));
                }
                else{
                    ToastUtils.makeToastShort(activity, activity.getResources().getString(R.string.toast_document_synced));
                }
                
            } catch (NoActivityException e) {
                e.printStackTrace();
            }
        }
    }

    
    @Override
    public boolean onLongClick(View v) {
        // Folders get no popup, but the long press is still consumed by returning true.
        if(!zohoFile.isFolder()){
            try {
                MoreOptions.createPopup(ActivityHolder.getDashboardActivity(), v, zohoFile);
            } catch (NoActivityException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
