/*
 * Switches visibility between the list and a separate empty view according to the adapter's item
 * count. An observer on the current adapter reruns updateEmptyView on full changes, inserts and
 * removes. setAdapter moves that observer from the old adapter to the new one. Both setAdapter and
 * setEmptyView refresh at once, so the right view shows before any data event arrives.
 */
package com.zoho.writer.zeditor.comments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List of the review panel that shows its empty view in its place while the adapter has no rows.
 */
public class CommentsListRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only change, insert and remove events are handled, because item-range changes and moves
     * leave the count as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CommentsListRecyclerView(Context context) {
        super(context);
    }

    public CommentsListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentsListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Without this, the replaced adapter's later events would still toggle the two views.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Runs for a null adapter too, which counts as empty.
        updateEmptyView();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            // With no empty view set, the list's own visibility is left alone.
            return;
        }
        // For example, a count of 0 shows the empty view and hides the list, and a count of 3 does
        // the reverse.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
