/*
 * Connects an editor to live collaboration through a WmsConnectionManager and registers the
 * resource API's network stream with it on construction. joinCollaboration subscribes to
 * connection data and calls the network API's join each time a session ID is present. It then
 * subscribes to cross-product messages, sending comment messages to the listener's onCustomMessage
 * and all others to onCrossProductMessage. Listeners are also registered with the manager's
 * collaboration handler. All subscriptions share one CompositeDisposable, which is disposed in
 * onClose.
 */
package com.zoho.writer.zeditor.collaboration

import com.google.common.base.Optional
import com.zoho.writer.zeditor.EditorStateObserver
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.WmsConnectionManager
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.WmsConnectionData
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.Hashtable

open class ZWCollaborationHandler(val editorStreams: EditorStreams,
                                  val documentData: DocumentData,
                                  val networkAPI: EditorNetworkAPI,
                                  private val wmsConnectionManager: WmsConnectionManager,
                                  resourceAPI: ResourceAPI) : EditorStateObserver(editorStreams) {

    companion object {
        val TAG: String = ZWCollaborationHandler::class.java.simpleName
    }

    private var collaborationLister: ZWCollaborationListener? = null
    /**
     * Once this is disposed in onClose, RxJava disposes anything added later right away, so
     * subscriptions made after closing do not stay active.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Attaches only when the resource API exposes a network stream; otherwise this handler
        // gives the manager no observer.
        if(resourceAPI.networkCallbackStream != null) {
            wmsConnectionManager.attachNetworkObserver(resourceAPI.networkCallbackStream!!)
        }
    }
    /**
     * Each call adds another pair of subscriptions, so calling it twice would join each session
     * twice.
     */
    fun joinCollaboration() {
        compositeDisposable.add(wmsConnectionManager.wmsConnectionData.subscribe(
                object : Consumer<Optional<WmsConnectionData>> {
                    override fun accept(connectionData: Optional<WmsConnectionData>?) {
                        // An absent Optional is ignored, and only a present value triggers a join.
                        if (connectionData!!.isPresent) {
                            val sessionID = connectionData.get().sessionID
                            // Success and failure are only logged, under CollaborationManager's
                            // tag, and no retry happens here.
                            networkAPI.joinCollaboration(sessionID, object : AsyncTaskListener {
                                override fun onSuccess(response: Any, extras: Any?) {
                                    Logger.d(CollaborationManager.TAG, "Editor joined in collaboration")
                                }

                                override fun onError(errorObject: ErrorObject, extras: Any?) {
                                    Logger.d(CollaborationManager.TAG, "Editor couldn't join in collaboration")
                                }
                            })
                        }
                    }
                },
                object : Consumer<Throwable> {
                    // An error ends the connection-data subscription, and here it is only printed.
                    override fun accept(t: Throwable?) {
                        t!!.printStackTrace()
                    }
                }
        ))
        subscribeCrossPlatformMsg()
    }

    private fun subscribeCrossPlatformMsg() {
        // No error consumer is passed, so an error on this stream goes to RxJava's global error
        // handler.
        compositeDisposable.add(wmsConnectionManager.crossProductData.subscribe(
                object : Consumer<CrossProductData> {
                    override fun accept(crossProductData: CrossProductData?) {
                        if(crossProductData != null) {
                            if(crossProductData.action == CrossProductData.ACTION_COMMENT) {
                                val extra = crossProductData.extra
                                if(collaborationLister != null) {
                                    // The cast throws if extra is null or not a Hashtable.
                                    collaborationLister!!.onCustomMessage(extra as Hashtable<*, *>)
                                }
                            } else {
                                if(collaborationLister != null)
                                    collaborationLister!!.onCrossProductMessage(crossProductData)
                            }
                        }
                    }
                }
        ))
    }
    /**
     * Replaces the single local listener, so only the latest one gets cross-product and comment
     * messages, while each listener is also added to the manager's handler.
     */
    fun setCollaborationListener(listener: ZWCollaborationListener) {
        this.collaborationLister = listener
        wmsConnectionManager.collaborationHandler.addCollaborationListener(listener)
    }

    fun removeCollaborationListener(listener: ZWCollaborationListener) {
        // Clears the local reference only if it is the current listener, but always removes the
        // listener from the manager's handler.
        if(listener == this.collaborationLister) {
            this.collaborationLister = null
        }
        wmsConnectionManager.collaborationHandler.removeCollaborationListener(listener)
    }

    override fun onClose() {
        compositeDisposable.dispose()
    }

    /**
     * Does nothing on reload, so existing subscriptions keep running.
     */
    override fun onReload() {

    }
}
