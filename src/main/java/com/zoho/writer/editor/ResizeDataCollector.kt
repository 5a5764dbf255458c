/*
 * Updates the resize view from each resize data emission. Null hides the view. Otherwise the view
 * takes the data, its rotation as the angle, and the centre of the main rect.
 */
package com.zoho.writer.editor

import android.view.View

import com.zoho.writer.editor.model.ResizeData
import com.zoho.writer.zutils.ZWLogger

import kotlinx.coroutines.flow.FlowCollector

class ResizeDataCollector(private val fragment: PagedViewFragment) :
    FlowCollector<ResizeData?> {
    override suspend fun emit(value: ResizeData?) {
        ZWLogger.d("collectStartedView $value")
        if (value == null) {
            fragment.resizeView.visibility = View.GONE
        }
        value?.run {
            // The scroll offset is read from the editor view when the value arrives, not taken
            // from the resize data.
            fragment.resizeView.setScroll(fragment.editorView.scrollX, fragment.editorView.scrollY)
            fragment.resizeView.resizeData = value;
            fragment.resizeView.cAngle = rotation.toFloat()
            fragment.resizeView.mCenterY = mainRect.centerY()
            fragment.resizeView.mCenterX = mainRect.centerX()
        }
    }

}
