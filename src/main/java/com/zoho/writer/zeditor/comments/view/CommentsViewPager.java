/*
 * A ViewPager that keeps its own list of page change listeners alongside the base class's list.
 * This lets it call onPageSelected on them when the page that is already current is selected
 * again. Every add, remove and clear updates both lists together.
 */
package com.zoho.writer.zeditor.comments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommentsViewPager extends ViewPager {
    /**
     * Mirrors the listeners registered with the base class, in registration order. It changes only
     * through the overridden add, remove and clear methods.
     */
    private List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();

    public CommentsViewPager(@NonNull Context context) {
        super(context);
    }

    public CommentsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        onPageChangeListeners.add(listener);
    }

    /**
     * Iterates over a copy because each removeOnPageChangeListener call removes from
     * onPageChangeListeners, which would break iteration over the live list.
     */
    public void removeOnPageListeners(){
        for(OnPageChangeListener listener:new ArrayList<>(onPageChangeListeners)){
            removeOnPageChangeListener(listener);
        }
    }
    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
        onPageChangeListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        onPageChangeListeners.clear();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Selecting the current item again only notifies the listeners instead of scrolling
        if (item != getCurrentItem()) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }else {
            dispatchOnPageSelected(item);
        }
    }
    /**
     * Always passes false, so the one-argument form never smooth-scrolls.
     */
    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * The size is read once before the loop, and null entries are skipped. Each listener gets the
     * same position in registration order.
     */
    private void dispatchOnPageSelected(int position) {
        final int len = onPageChangeListeners.size();
        for (int i = 0; i < len; i++) {
            final OnPageChangeListener listener = onPageChangeListeners.get(i);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }
}
