/*
 * Swipe-to-refresh container that starts a refresh only when the attached list is scrolled to its
 * top.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A patch to resolve the conflict on swiping down to refresh and items scrolling vertically
 */
public class NotificationSwipeRefreshLayout extends SwipeRefreshLayout {

    private ListView mListView;

    public NotificationSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationSwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    public boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the list can still scroll up, which lets the list
        // take the drag instead. With no list set, a swipe never triggers a refresh.
        if (mListView != null)
        {
            return mListView.canScrollVertically(-1);
        } else {
            return true;
        }
    }
}
