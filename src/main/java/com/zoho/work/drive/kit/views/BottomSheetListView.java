/*
 * Lets a vertical list sit inside a parent that also intercepts drags. The list keeps every touch
 * it sees, and while its content is scrolled away from the top it asks the parent not to
 * intercept, so the parent can take a gesture only when the list rests at its top.
 */
package com.zoho.work.drive.kit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to this list's own onTouchEvent rather than to its
        // item views.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScrollVertically(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    public boolean canScrollVertically(AbsListView absListView) {
        if (absListView == null) {
            return false;
        }
        if (absListView.getChildCount() > 0) {
            // Scrollable while the list is not resting at its very top
            if (absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0) {
                return true;
            }
        }
        return false;
    }

}
