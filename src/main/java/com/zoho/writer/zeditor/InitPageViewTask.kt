/*
 * Starts page view: marks it active, shows the blocking loader, waits synchronously for the
 * document to load, then sets up network-switch and scale-factor handling.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

class InitPageViewTask(private val pageViewAPI: PageViewAPIImpl) {

    fun invoke() = with(pageViewAPI) {
        Logger.i(PageViewAPIImpl.TAG, "Initializing PageView")
        isPageViewActive = true
        blockingLoaderLiveData.postValue(true)
        // The loader hides on the first non-empty page emission, and the subscription then
        // disposes itself so later emissions are ignored.
        pageDisposable = v8Manager.pageStreams.subscribe({
            if (it.isNotEmpty()) {
                pageDisposable?.dispose()
                blockingLoaderLiveData.postValue(false)
            }
        }, Logger::printLog)

        subscribeSelectionEvents()
        v8Manager.loadDocument().blockingAwait()
        subscribeForNetworkSwitch()
        invalidateScaleFactor()
    }

}
