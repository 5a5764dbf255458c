/*
 * Drives the dashboard toolbar. A click on the view-toggle item switches the dashboard's view.
 * Search text goes to the shared ItemFilter, and blank text reloads the full list for the current
 * directory and tab.
 */
package com.zoho.writer.activity.listener;

import android.app.Activity;
import androidx.appcompat.widget.SearchView;
import android.view.View;

import com.zoho.writer.R;
import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.adapter.ItemFilter;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;

public class ToolbarClickListener implements View.OnClickListener,SearchView.OnQueryTextListener {

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){
            // Passes the clicked view and false to toggleView; any other id does nothing.
            case R.id.menu_viewtoggle:
                try {
                    ((DashboardActivity)ActivityHolder.getDashboardActivity()).toggleView(view,false);
                } catch (NoActivityException ex) {
                    ex.printStackTrace();
                }
                break;


        }
    }



    /**
     * Returning false leaves submit handling to the SearchView; the submitted text is not used
     * here.
     */
    public boolean onQueryTextSubmit(String query) {
        //Here u can get the value "query" which is entered in the search box.
        return false;
    }



    public boolean onQueryTextChange(String newText) {
        // Text made only of whitespace counts as empty, so "  " reloads the whole list rather than
        // filtering on spaces.
        if(newText.trim().length() > 0) {
            ItemFilter.getFilter().filter(newText.trim());
        }
        else{
            try{
                Activity activity = ActivityHolder.getDashboardActivity();
                // If the holder returns any other activity, the reload is skipped.
                if (activity instanceof DashboardActivity)
                    ((DashboardActivity) activity).performListAdapterRefresh(DatabaseWrapper.getInstance().getDocumentListCursor(activity, ((DashboardActivity) activity).getCurrentDirectory(), DashboardNavigationItemListener.getCurrentTab()));
            }catch (NoActivityException e) {
                e.printStackTrace();
            }

        }
        return false;
    }





}
