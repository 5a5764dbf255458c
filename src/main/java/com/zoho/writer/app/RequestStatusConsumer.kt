/*
 * Consumes request-status booleans. True schedules RequestStatusHandler on the main dispatcher,
 * and false dismisses the progress dialog directly on the calling thread.
 */
package com.zoho.writer.app

import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RequestStatusConsumer(private val controller: AppController) : Consumer<Boolean> {

    override fun accept(show: Boolean) {
        if (show) {
            GlobalScope.launch(Dispatchers.Main) {
                RequestStatusHandler(controller).run()
            }
        } else {
            controller.dismissProgressDialog()
        }
    }
}
