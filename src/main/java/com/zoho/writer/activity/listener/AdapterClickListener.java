/*
 * Handles taps and long presses on items of a dashboard list or grid, where each adapter item is a
 * ZohoFile. A tap opens the file and then disables the whole adapter view for two seconds. A long
 * press shows the more-options popup only for a non-folder row of a ListView, anchored to that
 * row's more button.
 */
package com.zoho.writer.activity.listener;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.ZohoFile;

/**
 * Click listener of Grid view and List view
 */
public class AdapterClickListener implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    
    /**
     * Constructor of click listener for dashboard activity
     * @param dashboardActivity
     */
    public AdapterClickListener(DashboardActivity dashboardActivity) {
    }

    
    /**
     * Click action event when clicked on grid or list view item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold ZohoFile items, since any other item type fails this cast.
        ZohoFile zohoFile =(ZohoFile)parent.getAdapter().getItem(position);
        zohoFile.open();
        final AdapterView<?> parentView = parent;
        // Disabling the parent stops a second tap from calling open again until the delayed task
        // below re-enables it after 2000 ms.
        parentView.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                parentView.setEnabled(true);
            }
        }, 2000);

    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ZohoFile zohoFile =(ZohoFile)parent.getAdapter().getItem(position);
        View anchorView = null;
        try {
            // Grid views and folders leave anchorView null, so no popup is shown for them.
            if(parent instanceof ListView && !zohoFile.isFolder()){
                anchorView = view.findViewById(R.id.morelist);
            }
            if(anchorView!=null){
                MoreOptions.createPopup(ActivityHolder.getDashboardActivity(), anchorView, zohoFile);
            }
        } catch (NoActivityException e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press in every case, so no normal click follows it.
        return true;
    }
}
