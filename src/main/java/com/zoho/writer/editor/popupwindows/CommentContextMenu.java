/*
 * Supplies the floating action mode shown for a comment span in the editor text. The content rect
 * it reports places the toolbar around the current selection. The menu offers a view-comment item
 * that opens the comment at the stored index, and ToolbarManager's saved action mode is finished
 * on that click and reset when the mode is destroyed.
 */
package com.zoho.writer.editor.popupwindows;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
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
 * This Menu is displayed for a comment span of the editor
 *
 */
@TargetApi(23)
public class CommentContextMenu extends ActionMode.Callback2 {
	
	TextView tv;
	
	int commentIndex;
	final Path mSelectionPath = new Path();
	final RectF mSelectionBounds = new RectF();
	public CommentContextMenu(EditText editText, int commentIndex) {
		this.tv = editText;
		this.commentIndex = commentIndex;
	}

	@Override
	public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
		// A throwaway Rect is passed to the superclass so its default result never lands in
		// outRect; every edge of outRect is set below.
		super.onGetContentRect(mode, view, new Rect());

		mSelectionPath.reset();
		int mHandleHeight = tv.getHeight();

		
		Layout layout = tv.getLayout();
		
		// One past the selection end (capped at the text length), so a collapsed caret still yields a one-character path.
		layout.getSelectionPath(tv.getSelectionStart(), Math.min(tv.getSelectionEnd() + 1, tv.length()), mSelectionPath);
		mSelectionPath.computeBounds(mSelectionBounds, true);
		// The bounds are extended down by the whole text view's height, then rounded outward to
		// whole pixels.
		mSelectionBounds.bottom += mHandleHeight;
		outRect.set((int) Math.floor(mSelectionBounds.left), (int) Math
				.floor(mSelectionBounds.top), (int) Math
				.ceil(mSelectionBounds.right), (int) Math
				.ceil(mSelectionBounds.bottom));
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		
		MenuInflater inflater = mode.getMenuInflater();
		
		
		inflater.inflate(R.menu.comment_context_menu, menu);
		
		return true;
		
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		int id = item.getItemId();
		
		if(id == R.id.view_comment){
			PopupMenuUtils.showCommentInFragment(commentIndex);
			ToolbarManager.getActionMOODE().finish();
			
		}
		
		

		// Always returns false, even after handling view_comment.
		return false;
		
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		
		Logger.d("CLICKABLE COMMENT SPAN", "Destroy Called");
		ToolbarManager.resetActionMOODE();
		
		
	}
	
	

}
