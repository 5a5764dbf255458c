/*
 * Lazily creates one process-wide factory that hands out one shared editor API object and one
 * shared ViewHolder. getInstance creates the factory on its first call, and getZWEditorImpl
 * likewise creates its implementation only once.
 */
package com.zoho.writer.editor.factory;

import android.view.View;

import com.zoho.writer.editor.impl.ZWEditorApiImpl;
import com.zoho.writer.editor.interfaces.ZWEditorApi;
import com.zoho.writer.editor.render.ViewHolder;

public class ZWEditorApiFactory {
	static ZWEditorApiFactory factory = null;
	ZWEditorApi zwEditorApi = null;
	ViewHolder mViewHolder = null;

	public static ZWEditorApiFactory getInstance()
	{
		if(factory != null){
			return factory;
		}else{
			factory = new ZWEditorApiFactory();
			return factory;
		}
	}

	public ZWEditorApi getZWEditorImpl(){
		if(zwEditorApi != null){
			return zwEditorApi;
		}else{
			zwEditorApi = new ZWEditorApiImpl();
			return zwEditorApi;
		}
	}

	/**
	 * Gets the viewHolder instance
	 * @return a viewholder object
	 */
	public ViewHolder getViewHolder(View view, int startIndex){
		// The single ViewHolder is re-pointed at the new view and start index, so references
		// returned by earlier calls see the change.
		if(mViewHolder != null){
			mViewHolder.setContainedView(view);
			mViewHolder.setAbsStartIndex(startIndex);
			return mViewHolder;
		} else {
			mViewHolder = new ViewHolder(view, startIndex);
			return mViewHolder;
		}
	}
}
