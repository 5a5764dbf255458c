/*
 * Supplies the floating table context menu for API 23 and up, with delete-row and delete-table
 * items. A click on either item first finishes the action mode stored in ToolbarManager and then
 * calls CustomPopupWindow. When the mode is destroyed, that stored reference is reset.
 * onGetContentRect places the floating menu by measuring the text view's current selection.
 */
package com.zoho.writer.editor.popupwindows;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.ToolbarManager;
import com.zoho.writer.zutils.general.Logger;

/**
 * To manage table context menu
 */
@TargetApi(Build.VERSION_CODES.M)
public class TableContextMenu extends ActionMode.Callback2 {
    /**
     * Reused on every onGetContentRect call, and reset before each measurement.
     */
    final Path mSelectionPath = new Path();
    final RectF mSelectionBounds = new RectF();

    TextView mTextView;

    /**
     * Only the layout, selection and height of this view are read.
     */
    public TableContextMenu(EditText textView) {
        mTextView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // The items are added at prepare time; onCreateActionMode returns true without adding any.
        inflater.inflate(R.menu.table_context_menu, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int item_id = item.getItemId();
        if (item_id == R.id.table_delete_row) {
            // Finishing the mode first runs onDestroyActionMode, which resets ToolbarManager's
            // stored mode before the delete runs.
            ToolbarManager.getActionMOODE().finish();
            CustomPopupWindow.deleteRow();

        } else if (item_id == R.id.table_delete_table) {
            ToolbarManager.getActionMOODE().finish();
            CustomPopupWindow.deleteTable();
        }
        // Returns false for every item, so each click, including the two deletes, is reported as
        // unhandled.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Logger.d("CLICKABLE COMMENT SPAN", "Destroy Called");
        ToolbarManager.resetActionMOODE();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // The superclass gets a throwaway Rect, so its default bounds never reach outRect, which
        // is filled below.
        super.onGetContentRect(mode, view, new Rect());
        mSelectionPath.reset();
        // The whole view height is added to the bottom of the bounds, so the menu area reaches one
        // view height below the selection.
        int mHandleHeight = mTextView.getHeight();
        // The end is one past selectionEnd, so a collapsed caret still gives a one-character path;
        // for example, selection 4..4 is measured as 4..5.
        mTextView.getLayout().getSelectionPath(mTextView.getSelectionStart(),
                mTextView.getSelectionEnd() + 1, mSelectionPath);
        mSelectionPath.computeBounds(mSelectionBounds, true);
        mSelectionBounds.bottom += (float) mHandleHeight;
        // Rounds outward so the integer rect covers the float bounds; for example, left 10.4
        // becomes 10 and right 20.2 becomes 21.
        outRect.set((int) Math.floor(mSelectionBounds.left),
                (int) Math.floor(mSelectionBounds.top), (int) Math.ceil(mSelectionBounds.right),
                (int) Math.ceil(mSelectionBounds.bottom));
    }
}
