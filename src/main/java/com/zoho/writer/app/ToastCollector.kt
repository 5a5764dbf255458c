/*
 * Passes each toast request to the current activity's handleToastData, treating that activity as a
 * WriterBaseActivity. With no current activity, the toast is dropped.
 */
package com.zoho.writer.app

import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.model.ToastData
import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(private val controller: AppController) : FlowCollector<ToastData> {
    override suspend fun emit(value: ToastData) {
        if (controller.currentActivity != null) {
            (controller.currentActivity as WriterBaseActivity).handleToastData(value)
        }
    }
}
