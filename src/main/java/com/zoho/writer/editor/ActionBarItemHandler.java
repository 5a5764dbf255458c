/*
 * An action-bar view that, on click, logs an analytics event and calls the static undo or redo
 * routine chosen by its view id, printing and swallowing any exception. Only the Context-only
 * constructor registers the click listener.
 */
package com.zoho.writer.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.editor.op.UndoRedoWatcher;
import com.zoho.writer.editor.view.TextAwesome;

public class ActionBarItemHandler extends TextAwesome{
	
	public ActionBarItemHandler(Context context) {
		super(context);
		setOnClickListener(new ActionBarClickListener());
	}
	
	public ActionBarItemHandler(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private class ActionBarClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Views whose id is neither undo nor redo do nothing when clicked.
			if(v.getId() == R.id.undo){
				JAnalyticsEvents.addEvent("UNDO");
				try {
					UndoRedoWatcher.performUndo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(v.getId() == R.id.redo){
				JAnalyticsEvents.addEvent("REDO");
				try {
					UndoRedoWatcher.performRedo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}		
	}
	
}
