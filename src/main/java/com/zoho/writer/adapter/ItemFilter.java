/*
 * Filters the dashboard's document list by name. Each query reloads every row for the current
 * directory and tab from DatabaseWrapper. It keeps the entries whose file name contains the query,
 * ignoring case, and passes that list to the dashboard's list adapter. One shared instance is
 * reached through getFilter.
 */
package com.zoho.writer.adapter;

import android.database.Cursor;
import android.widget.Filter;

import com.zoho.writer.activity.ActivityHolder;
import com.zoho.writer.activity.DashboardActivity;
import com.zoho.writer.activity.listener.DashboardNavigationItemListener;
import com.zoho.writer.database.DatabaseWrapper;
import com.zoho.writer.exception.NoActivityException;
import com.zoho.writer.model.ZohoFile;

import java.util.ArrayList;
import java.util.List;

public class ItemFilter extends Filter {

    private void ItemFilter() {
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Both the query and each file name are lower-cased, so "Rep" matches "Quarterly report".
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        DashboardActivity activity = null;
        try {
            activity = (DashboardActivity ) ActivityHolder.getDashboardActivity();
        } catch (NoActivityException e) {
            e.printStackTrace();
            // Without a dashboard, an empty list is returned, so publishResults still gets a
            // non-null list.
            results.values = new ArrayList<ZohoFile>();
            results.count = 0;
            return results;
        }
        Cursor cursor = DatabaseWrapper.getInstance().getDocumentListCursor(activity, ((DashboardActivity) activity).getCurrentDirectory(), DashboardNavigationItemListener.getCurrentTab());
        // Passing true keeps folders, and a limit equal to the row count from position 0 reads
        // every row.
        ArrayList<ZohoFile> list = DatabaseWrapper.getInstance().getDocumentList(cursor,true,0,cursor.getCount());

        int count = list.size();
        final List<ZohoFile> nlist = new ArrayList<ZohoFile>(count);
        ZohoFile filterableString ;

        for (int i = 0; i < count; i++) {
            filterableString = list.get(i);
            // The original order from the database is preserved in the filtered list.
            if (filterableString.getFileName().toLowerCase().contains(filterString)) {
                nlist.add(filterableString);
            }
        }

        results.values = nlist;
        results.count = nlist.size();

        return results;
    }

    /**
     * The unchecked cast holds because performFiltering stores a List of ZohoFile on every path.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        List<ZohoFile> mFilteredData = (List<ZohoFile>) results.values;

        try {
            ((DashboardActivity) ActivityHolder.getDashboardActivity()).performListAdapterRefresh(mFilteredData);
        } catch (NoActivityException e) {
            e.printStackTrace();
        }

    }
    /**
     * Created when the class loads and shared by all callers, so every search query goes through
     * this one filter.
     */
    private static ItemFilter mFilter = new ItemFilter();
    public static Filter getFilter(){
        return mFilter;
    }
}
