/*
 * Routes each image request to a write or read path and then settles its deferred. Writes run on
 * Dispatchers.IO, then a resolve action is submitted to the manager. Reads collect a flow from
 * manager.readContent, which is retried and error-handled before each result reaches
 * ImageResultCollector.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.ImageV8Data
import com.zoho.writer.editor.model.ReadImageV8Data
import com.zoho.writer.editor.model.WriteImageV8Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext

class ImageFlowCollector(private val manager: V8Manager) : FlowCollector<ImageV8Data>{

    override suspend fun emit(value: ImageV8Data) {
        val deferred = value.deferred
        val resID = value.resID
        try {
            if (value is WriteImageV8Data) {
                // withContext suspends until the write returns, so the resolve below is submitted
                // only after it finishes.
                withContext(Dispatchers.IO) { WriteImagesAction(manager, resID, value).invoke(this) }
                manager.submitTask { v8 -> ResolveImagesAction(deferred).invoke(this, v8) }
            } else if (value is ReadImageV8Data) {
                val flow = manager.readContent { GetImagesAction(manager, resID).invoke() }
                flow.retryWhen { cause, attempt -> RestoreImagesRetry(manager, resID).invoke(this, cause, attempt) }
                    .catch { RestoreImagesErrorHandler().invoke(this, it) }
                    .collect(ImageResultCollector(manager,deferred))
            }
        }catch(ex:Exception){
            // An exception from either path is passed to ImageErrorTask, which is submitted to the
            // manager together with the deferred and resource id.
            manager.submitTask { v8 -> ImageErrorTask(ex,deferred,manager,resID).invoke(this, v8) }
        }
    }


}
