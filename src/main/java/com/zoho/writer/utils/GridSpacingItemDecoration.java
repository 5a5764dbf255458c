/*
 * Spaces the items of a column grid evenly, splitting horizontal gaps by column.
 */
package com.zoho.writer.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing; // spacing between views in px

    public GridSpacingItemDecoration(int columnCount, int spacing) {
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        if (pos < 0) return;
        // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right offsets of 30/10, 20/20
        // and 10/30, so each inner gap and both edges total 30. columnCount must be at least 1,
        // and each item spans one column.
        int column = pos % columnCount; // column's position
        outRect.left = spacing - column * spacing / columnCount;
        outRect.right = (column + 1) * spacing / columnCount;
        if (pos < columnCount) { // top edge
            outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
    }
}
