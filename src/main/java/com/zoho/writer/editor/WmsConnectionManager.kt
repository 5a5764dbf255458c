/*
 * Opens a messaging connection for one user id, waits for the server to report a session id, and
 * turns the server's messages into CrossProductData events. connect suspends while connectToWms
 * chooses anonymous or OAuth credentials and hands them to connectWMSInternal. The inner
 * connection handler stores the session in userWithSession and emits it on wmsConnection, which
 * resumes the waiting connect. The message callbacks post to the main thread, where notifyObserver
 * or handleCustomMessage build events for the crossProductData relay.
 */
package com.zoho.writer.editor

import android.os.Handler
import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.credentials.PEXCredentials
import com.zoho.wms.common.pex.credentials.WMSAnnonUser
import com.zoho.writer.editor.wms.CrossProductData
import com.zoho.writer.editor.wms.WriterCollaborationHandler
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.zutils.network.TokenResult
import java.util.Hashtable
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class WmsConnectionManager : MessageHandler() {

    /**
     * With replay 0, only collectors already subscribed see an emission; tryEmit never suspends,
     * and once the single extra slot is full further values are dropped.
     */
    val wmsConnection = MutableSharedFlow<Pair<String, String>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Registered for each user id in connectWMSInternal, so replacing it only affects connections
     * made afterwards.
     */
    var collaborationHandler: WriterCollaborationHandler = WriterCollaborationHandler()

    /**
     * Session id per connected user id, written in onConnect and removed in disconnect; connect
     * reuses an entry only while the messenger still reports the user as connected.
     */
    var userWithSession = mutableMapOf<String, String>()

    /**
     * Every parsed message ends up here, including unrecognised ones, which carry type code -1.
     */
    val crossProductData = PublishRelay.create<CrossProductData>()

    /**
     * Returns the session id, or an empty string when credentials are missing, fetching a token
     * fails or connecting throws.
     */
    suspend fun connect(authenticatorAPI: AuthenticatorAPI): String? {
        // Both checks are needed: a live connection without a stored session would return null
        // here, so it falls through to a fresh connect.
        return if (ZohoMessenger.isConnected(authenticatorAPI.zuid) && userWithSession.containsKey(authenticatorAPI.zuid)) {
            ZohoMessenger.resume(authenticatorAPI.zuid)
            userWithSession[authenticatorAPI.zuid]
        } else {
            suspendCancellableCoroutine { continuation ->
                // Started undispatched, the collector is subscribed before connectToWms below, whose answer it would miss otherwise.
                val collector = GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    wmsConnection.collect {
                       // A cancelled caller leaves the continuation inactive; resuming it then
                       // would throw, so the collector just stops.
                       if (!continuation.isActive) {
                           cancel()
                           return@collect
                       }
                       // The flow is shared by all users, so emissions for another id are skipped
                       // and the wait continues.
                       if (it.first != authenticatorAPI.zuid) return@collect
                       if (it.second.isNotEmpty()) continuation.resume(it.second) else continuation.resume("")
                       cancel()
                    }
                }
                // Cancelling connect must also end the collector, otherwise it would stay
                // subscribed to the shared flow indefinitely.
                continuation.invokeOnCancellation { collector.cancel() }
                // A false result means no session will ever be emitted, so the caller is answered
                // at once with an empty string.
                if (!connectToWms(authenticatorAPI)) {
                    continuation.resume("")
                    collector.cancel()
                }
            }
        }
    }

    /**
     * The stored session is removed even when the messenger reports no connection, so the next
     * connect starts fresh.
     */
    fun disconnect(authenticatorAPI: AuthenticatorAPI) {
        if (ZohoMessenger.isConnected(authenticatorAPI.zuid)) {
            ZohoMessenger.disconnect(authenticatorAPI.zuid)
        }
        userWithSession.remove(authenticatorAPI.zuid)
    }

    /**
     * Returns true when a session emission is still expected, false when none will come.
     */
    private fun connectToWms(authenticatorAPI: AuthenticatorAPI): Boolean {
        ZWLogger.d("Establishing wms connection.")
        // External users connect as anonymous users keyed by their id, without any token.
        return if (authenticatorAPI.isExternalUser) {
            connectWMSInternal(authenticatorAPI, WMSAnnonUser(authenticatorAPI.zuid))
            true
        } else if (ZohoMessenger.isConnected(authenticatorAPI.zuid)) {
            false
        } else if (authenticatorAPI.isAuthorizedUser) {
            GlobalScope.launch(Dispatchers.IO) {
                when (val result = authenticatorAPI.getToken()) {
                    is TokenResult.Error -> {
                        // Emitting an empty session wakes the waiting connect with an empty result
                        // instead of leaving it suspended.
                        wmsConnection.tryEmit(authenticatorAPI.zuid to "")
                        ZWLogger.d("onTokenFetchFailed")
                    }

                    is TokenResult.Success -> {
                        val userToken = result.token.key
                        // The lambda lets the credentials fetch a fresh token by calling getToken
                        // again.
                        val wmsCredentials = OauthToken.getInstance(userToken) {
                            // To fetch the fresh oauth token
                            authenticatorAPI.getToken()
                        }
                        wmsCredentials.oprscope = "ALL"
                        wmsCredentials.orgscope = "ZohoWriter"
                        wmsCredentials.userscope = "documenteditor"
                        connectWMSInternal(authenticatorAPI, wmsCredentials)
                    }
                }
            }
            true
        } else {
            false
        }
    }

    private fun connectWMSInternal(authenticatorAPI: AuthenticatorAPI, credential: PEXCredentials) {
        val wmsConfig = WmsConfig(111)
        try {
            // Handlers are registered before connect is called, so the connection callback and
            // early messages reach this instance.
            ZohoMessenger.setConnectionHandler(authenticatorAPI.zuid, WmsConnectionHandler(authenticatorAPI))
            ZohoMessenger.setMessageHandler(authenticatorAPI.zuid, this)
            ZohoService.setCollaborationHandler(authenticatorAPI.zuid, collaborationHandler)
            ZohoMessenger.connect(
                authenticatorAPI.zuid,
                null, credential, WmsService.WRITER, wmsConfig, null
            )
        } catch (e: PEXException) {
            // A failed connect is reported the same way as a failed token fetch: an empty session
            // for this user id.
            wmsConnection.tryEmit(authenticatorAPI.zuid to "")
            e.printStackTrace()
        }
    }

    /**
     * Messenger callbacks may arrive off the main thread; observers of the relay receive events on
     * the main looper.
     */
    override fun onCrossProductMessage(prd: WmsService?, msg: Any?) {
        super.onCrossProductMessage(prd, msg)
        ZWLogger.d("onCrossProductMessage received. prd:%s, msg:%s", prd, msg)
        Handler(Looper.getMainLooper()).post {
            notifyObserver(prd, msg)
        }
    }

    override fun onCustomMessage(msg: Any?) {
        super.onCustomMessage(msg)
        ZWLogger.d("onCustomMessage received. msg:%s", msg)
        Handler(Looper.getMainLooper()).post {
            handleCustomMessage(msg)
        }
    }

    /**
     * Only Hashtable messages whose ACTION is "comment" produce an event, with type code 7 and the
     * whole message in extra; others are dropped.
     */
    private fun handleCustomMessage(msg: Any?) {
        if (msg !is Hashtable<*, *>) return
        val action = msg["ACTION"] as String?

        action?.let {
            if ("comment" == it) {
                val crossProductData = CrossProductData("", 7, null, "", "")
                crossProductData.extra = msg
                this.crossProductData.accept(crossProductData)
            }
        }
    }

    /**
     * Maps each recognised ACTION to a type code: renamed 0, permission changed 1, unshared 2,
     * shared 3, trashed 4, locked 5, unlocked 6; anything else becomes -1 with empty fields.
     */
    private fun notifyObserver(product: WmsService?, msg: Any?) {
        if (msg !is Hashtable<*, *>) {
            return
        }
        // A null product becomes the string "null" here.
        val prd = product.toString()
        val action = msg["ACTION"] as String?

        if (action == null || !isValidActionType(action)) {
            val crossProductData = CrossProductData("", -1, "", "", "")
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
            return
        }

        // Read only after the action is known to be one of the seven resource actions.
        val resourceId = msg["RESOURCE_ID"] as String
        val actionInfo = msg["ACTION_INFO"] as String?
        val ownerEmail = msg["OWNER"] as String?
        val actionByEmail = msg["ACTION_BY"] as String

        if (RESOURCE_RENAMED == action) {
            val crossProductData = CrossProductData(resourceId, 0, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_PERMISSION_CHANGED == action && actionInfo != null) {
            val crossProductData = CrossProductData(resourceId, 1, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_UNSHARED == action && actionInfo != null) {
            val crossProductData = CrossProductData(resourceId, 2, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_SHARED == action) {
            val crossProductData = CrossProductData(resourceId, 3, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_TRASHED == action) {
            val crossProductData = CrossProductData(resourceId, 4, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_LOCKED == action) {
            // Lock and unlock events also carry the acting user's name from ACTION_BY_USERNAME.
            val actionByUserName = msg["ACTION_BY_USERNAME"] as String
            val crossProductData = CrossProductData(resourceId, 5, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.actionByName = actionByUserName
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else if (RESOURCE_UNLOCKED == action) {
            val actionByUserName = msg["ACTION_BY_USERNAME"] as String
            val crossProductData = CrossProductData(resourceId, 6, actionInfo, ownerEmail!!, actionByEmail)
            crossProductData.actionByName = actionByUserName
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        } else {
            // Besides unknown actions, this covers permission-changed and unshared messages that
            // lack ACTION_INFO.
            val crossProductData = CrossProductData("", -1, "", "", "")
            crossProductData.extra = msg
            crossProductData.prd = prd
            this.crossProductData.accept(crossProductData)
        }
    }

    /**
     * Lists the seven actions notifyObserver maps to codes 0 to 6; "comment" is not among them and
     * is handled only by handleCustomMessage.
     */
    private fun isValidActionType(action: String): Boolean {
        return when (action) {
            RESOURCE_PERMISSION_CHANGED,
            RESOURCE_TRASHED,
            RESOURCE_LOCKED,
            RESOURCE_SHARED,
            RESOURCE_UNLOCKED,
            RESOURCE_UNSHARED,
            RESOURCE_RENAMED -> true
            else -> false
        }
    }

    /**
     * Inner so that onConnect can write userWithSession and emit on wmsConnection of the enclosing
     * manager.
     */
    inner class WmsConnectionHandler constructor(val authenticatorAPI: AuthenticatorAPI) :
        ConnectionHandler() {
        /**
         * The domain comes from the user's authenticator, with "wms" returned as the subdomain.
         */
        override fun getDomain(): String {
            return authenticatorAPI.dcBD
        }

        override fun getSubDomain(): String {
            return "wms"
        }

        override fun onConnect(
            wmsid: String,
            orgid: String,
            rsid: String,
            sid: String,
            xa: String,
            addinfo: Hashtable<*,*>
        ) {
            super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo)
            // Stored before emitting, so a caller woken by the emission can already find the
            // session on its next connect.
            userWithSession[wmsid] = sid
            // Keyed by wmsid, which the waiting collector compares against the user id it asked
            // for.
            wmsConnection.tryEmit(wmsid to sid)
            ZWLogger.d("Wms connection established")
        }

        /**
         * Only logs; the stored session stays until disconnect is called, though connect ignores
         * it while the messenger reports no connection.
         */
        override fun onDisconnect(isforcedisconnect: Boolean) {
            super.onDisconnect(isforcedisconnect)
            ZWLogger.d("Wms disconnected ={%s}", authenticatorAPI.zuid)
        }

        override fun onReconnect() {
            super.onReconnect()
        }
    }

    /**
     * Values of the ACTION field that notifyObserver recognises.
     */
    companion object {
        const val RESOURCE_SHARED = "RESOURCE_SHARED"
        const val RESOURCE_UNSHARED: String = "RESOURCE_UNSHARED"
        const val RESOURCE_RENAMED: String = "RESOURCE_RENAMED"
        const val RESOURCE_PERMISSION_CHANGED: String = "RESOURCE_PERMISSION_CHANGED"
        const val RESOURCE_TRASHED: String = "RESOURCE_TRASHED"
        const val RESOURCE_LOCKED: String = "RESOURCE_LOCKED"
        const val RESOURCE_UNLOCKED: String = "RESOURCE_UNLOCKED"
    }
}
