/*
 * Observer that waits for the first non-empty page map. It then sets the scale factor to screen
 * width divided by the widest page's width on the V8 coroutine and publishes it as configuration
 * data.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.ConfigData

import io.reactivex.observers.DisposableObserver

class InvalidateScaleFactorObserver(private val pageViewAPI: PageViewAPIImpl) :
        DisposableObserver<Map<String, ZWPage>>() {

    override fun onError(e: Throwable) {}
    override fun onComplete() {}

    override fun onNext(t: Map<String, ZWPage>) {

        if (!t.isEmpty()) {
            val width = pageViewAPI.resourceAPI.getScreenWidthPx()
            pageViewAPI.v8Manager.coroutineLaunch(body = { v8Scope, v8Runtime ->
                val pageWidth = pageViewAPI.v8Manager.viewManager.getWidthOfWidestPage();
                pageViewAPI.scaleFactor = width / pageWidth

                pageViewAPI.configurationObservable.accept(ConfigData(scaleFactor = pageViewAPI.scaleFactor))
            })
            // Disposing right after scheduling makes this run once; it does not wait for the
            // launched body to finish.
            dispose()
        }

    }

}
