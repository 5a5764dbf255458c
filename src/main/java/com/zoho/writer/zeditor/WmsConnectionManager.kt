/*
 * Keeps one messaging connection for the signed-in user and turns its incoming messages into
 * CrossProductData events. prepareWms runs on the main dispatcher at construction, on each
 * network-up signal and from checkAndConnect, and resumes, rebuilds or starts a connection.
 * connectToWms fetches a token on the IO dispatcher and registers the handlers before connecting.
 * The inner connection handler publishes session details into wmsConnectionData on connect and an
 * absent value on disconnect, and clears isConnecting, the flag that stops a second connect while
 * one is in flight. Incoming cross-product and custom messages are posted to the main looper, read
 * from their Hashtable and pushed to the crossProductData relay.
 */
package com.zoho.writer.zeditor

import android.os.Handler
import android.os.Looper

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.messenger.api.handler.OauthUpdateHandler
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.zeditor.collaboration.CrossProductData
import com.zoho.writer.zeditor.collaboration.WriterCollaborationHandler
import com.zoho.writer.zeditor.dagger.AppModule
import com.zoho.writer.zeditor.model.WmsConnectionData
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.TokenResult

import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registered as the messenger's message handler in connectToWms, so its overrides below receive
 * the incoming messages.
 */
class WmsConnectionManager(val authenticatorAPI: AuthenticatorAPI) : MessageHandler() {

    /**
     * Replays the latest session state to new subscribers. It is absent until onConnect runs and
     * again after onDisconnect, and prepareWms reads it to choose between resuming and
     * reconnecting.
     */
    val wmsConnectionData = BehaviorRelay.createDefault<Optional<WmsConnectionData>>(Optional.absent())

    // regsiter for crossProductMsg
    val crossProductData = PublishRelay.create<CrossProductData>()

    /**
     * Handed to the collaboration service on every connect attempt, so a replacement takes effect
     * at the next connectToWms.
     */
    var collaborationHandler: WriterCollaborationHandler = WriterCollaborationHandler()
    @Volatile
    var isConnecting: Boolean = false

    init {
        // Starts the first connection attempt as soon as the manager is built, provided the user
        // is signed in.
        prepareWms()
    }


    fun attachNetworkObserver(networkObserver: BehaviorRelay<Boolean>) {
        // Each true value reruns prepareWms; false values are ignored.
        networkObserver
            .subscribe({ state ->
                if (state) {
                    prepareWms()
                }
            }, {
                // Stream errors are only logged, and under RxJava rules the subscription ends
                // after an error.
                Logger.printLog(it)
            })
    }

    /**
     * Takes the same path as a network-up signal.
     */
    fun checkAndConnect() {
        prepareWms()
    }

    private fun prepareWms() {
        // Runs on the main dispatcher, so the checks below and the calls into connectToWms happen
        // on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            when {
                // This branch is taken only when the messenger reports a live connection. A
                // present value means onConnect has already run for it, so the session is resumed;
                // otherwise, unless a connect is already in flight, it is torn down and rebuilt so
                // onConnect fires and fills the data.
                ZohoMessenger.isConnected() -> {
                    when {
                        // The relay starts with Optional.absent() and is only ever given Optional
                        // values, so value is normally non-null; the else branch still rebuilds if
                        // it is null.
                        wmsConnectionData.value != null -> {
                            val connectionData = wmsConnectionData.value!!
                            if (connectionData.isPresent){
                                ZohoMessenger.Resume() // Use resume instead of connect
                                Logger.d(AppModule.TAG,"Resuming wms session.")
                            }
                            else if (!isConnecting) {
                                // Disconnecting first makes connectToWms start a fresh session
                                // whose onConnect fills the data. When a connect is already in
                                // flight this is skipped, because that connect's onConnect will
                                // fill it.
                                ZohoMessenger.disconnect()
                                connectToWms()
                            }
                        }
                        else -> {
                            ZohoMessenger.disconnect()
                            connectToWms()
                        }
                    }
                }
                // With no live connection, a connection is started only for a signed-in user;
                // otherwise the manager waits for the next trigger.
                authenticatorAPI.isUserSignedIn -> {
                    connectToWms()
                }
                else -> {
                    Logger.d(AppModule.TAG, "User has not signed in.")
                }
            }
        }
    }

    private fun connectToWms() {
        // Returns at once while a connect is in flight; isConnecting stays true until onConnect or
        // one of the failure paths below clears it.
        if (isConnecting) {
            return
        }
        isConnecting = true
        Logger.d(AppModule.TAG, "Establishing wms connection.")
        GlobalScope.launch(Dispatchers.IO) {
            // The token fetch runs off the main thread on the IO dispatcher.
            val tokenResult: TokenResult = authenticatorAPI.getToken()
            if (tokenResult is TokenResult.Success) {
                // Wraps the fetched key; the update handler lets the messenger ask
                // authenticatorAPI for a current token later.
                val oT: OauthToken =
                    OauthToken.getInstance(tokenResult.token.key, object : OauthUpdateHandler {
                        override fun getToken(): OauthToken? {
                            return authenticatorAPI.token
                        }

                    })
                //scope values
                oT.oprscope = "ALL"
                oT.orgscope = "ZohoWriter"
                oT.userscope = "documenteditor"
                val wmsConfig = WmsConfig(111)
                try {
                    when{
                        "local" == "idc" -> System.setProperty(
                            "wmsserver",
                            "wss://wmsl3.dev.example"
                        )
                    }
                    // The handlers are set before connect so the connect callbacks and the first
                    // messages reach this instance.
                    ZohoMessenger.setConnectionHandler(WmsConnectionHandler())
                    ZohoMessenger.setMessageHandler(this@WmsConnectionManager);
                    ZohoService.setCollaborationHandler(collaborationHandler);
                    ZohoMessenger.connect(oT, WmsService.WRITER, wmsConfig)
                } catch (pexException: PEXException) {
                    pexException.printStackTrace()
                    // Clearing the flag lets the next network-up signal or checkAndConnect retry;
                    // nothing is published to wmsConnectionData.
                    isConnecting = false
                }
            } else if (tokenResult is TokenResult.Error) {
                // A failed token fetch also clears the flag so a later trigger can retry.
                Logger.d(AppModule.TAG, "onTokenFetchFailed")
                isConnecting = false
            }
        }
    }

    override fun onCrossProductMessage(prd: WmsService?, msg: Any?) {
        super.onCrossProductMessage(prd, msg)
        Logger.d(AppModule.TAG, "onCrossProductMessage received. prd:$prd, msg:$msg")
        // Posting to the main looper makes notifyObserver, and so each relay emission, run on the
        // main thread whatever thread the callback came on.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            notifyObserver(prd, msg)
        }
    }

    override fun onCustomMessage(msg: Any?) {
        super.onCustomMessage(msg)
        Logger.d(AppModule.TAG, "onCustomMessage received. msg:$msg")
        // Handled on the main looper for the same reason as cross-product messages.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            handleCustomMessage(msg)
        }
    }

    private fun handleCustomMessage(msg: Any?) {
        // Only a Hashtable whose ACTION is "comment" is published, with empty ids, type 7 and the
        // whole table in extra; anything else is dropped.
        val hashtable = msg as? Hashtable<*, *> ?: return
        val action = hashtable["ACTION"] as String?
        when (action) {
            "comment" -> {
                val crossProductData = CrossProductData(
                    "",
                    7,
                    null,
                    "",
                    ""
                )
                crossProductData.extra = hashtable
                this.crossProductData.accept(crossProductData)
            }
        }

    }

    /**
     * Maps a cross product message to CrossProductData and publishes it
     */
    private fun notifyObserver(product: WmsService?, msg: Any?) {
        // A message that is not a Hashtable is dropped without publishing anything.
        val hashtable = msg as? Hashtable<*, *> ?: return
        // A null product becomes the string "null", because Kotlin's toString on a null receiver
        // returns that text.
        val prd = product.toString()
        val action = hashtable["ACTION"] as String?
        if (action != null) {
            // RESOURCE_ID, ACTION_BY and OWNER must be present strings for a known action to be
            // published. Otherwise the message falls through to the generic record.
            val resourceId = hashtable["RESOURCE_ID"] as? String
            val actionInfo = hashtable["ACTION_INFO"] as String?
            val owner = hashtable["OWNER"] as? String
            val actionBy = hashtable["ACTION_BY"] as? String
            // Each handled action publishes and returns. RESOURCE_PERMISSION_CHANGED and
            // RESOURCE_UNSHARED also need ACTION_INFO. Without it, or for an action not listed,
            // control falls through to the generic record at the end. Example: {ACTION:
            // "RESOURCE_SHARED", RESOURCE_ID: "r1", OWNER: "o", ACTION_BY: "u"} gives
            // CrossProductData("r1", 3, null, "o", "u") with prd and extra set.
            if (resourceId != null && owner != null && actionBy != null) when (action) {
                "RESOURCE_RENAMED" -> {
                    val crossProductData = CrossProductData(
                        resourceId,
                        0,
                        actionInfo,
                        owner!!,
                        actionBy
                    )
                    crossProductData.extra = hashtable
                    crossProductData.prd = prd
                    this.crossProductData.accept(crossProductData)
                    return
                }
                "RESOURCE_PERMISSION_CHANGED" -> {
                    if (actionInfo != null) {
                        val crossProductData = CrossProductData(
                            resourceId,
                            1,
                            actionInfo,
                            owner!!,
                            actionBy
                        )
                        crossProductData.extra = hashtable
                        crossProductData.prd = prd
                        this.crossProductData.accept(crossProductData)
                        return
                    }
                }
                "RESOURCE_UNSHARED" -> {
                    if (actionInfo != null) {
                        val crossProductData = CrossProductData(
                            resourceId,
                            2,
                            actionInfo,
                            owner!!,
                            actionBy
                        )
                        crossProductData.extra = hashtable
                        crossProductData.prd = prd
                        this.crossProductData.accept(crossProductData)
                        return
                    }
                }
                "RESOURCE_SHARED" -> {
                    val crossProductData = CrossProductData(
                        resourceId,
                        3,
                        actionInfo,
                        owner!!,
                        actionBy
                    )
                    crossProductData.extra = hashtable
                    crossProductData.prd = prd
                    this.crossProductData.accept(crossProductData)
                    return
                }
                "RESOURCE_TRASHED" -> {
                    val crossProductData = CrossProductData(
                        resourceId,
                        4,
                        actionInfo,
                        owner!!,
                        actionBy
                    )
                    crossProductData.extra = hashtable
                    crossProductData.prd = prd
                    this.crossProductData.accept(crossProductData)
                    return
                }
                "RESOURCE_LOCKED" -> {
                    // Lock and unlock events also copy ACTION_BY_USERNAME into actionByName; the
                    // other fields follow the same pattern as the cases above.
                    val actionByName = hashtable["ACTION_BY_USERNAME"] as String
                    val crossProductData = CrossProductData(
                        resourceId,
                        5,
                        actionInfo,
                        owner!!,
                        actionBy
                    )
                    crossProductData.actionByName = actionByName
                    crossProductData.extra = hashtable
                    crossProductData.prd = prd
                    this.crossProductData.accept(crossProductData)
                    return
                }
                "RESOURCE_UNLOCKED" -> {
                    val actionByName = hashtable["ACTION_BY_USERNAME"] as String
                    val crossProductData = CrossProductData(
                        resourceId,
                        6,
                        actionInfo,
                        owner!!,
                        actionBy
                    )
                    crossProductData.actionByName = actionByName
                    crossProductData.extra = hashtable
                    crossProductData.prd = prd
                    this.crossProductData.accept(crossProductData)
                    return
                }
            }
        }
        // Fallback for a message with no ACTION, without the three required strings, or with an
        // action not handled above. It gets type -1 and empty strings, and the raw table in extra
        // lets subscribers still inspect it.
        val crossProductData = CrossProductData(
            "",
            -1, "", "", ""
        )
        crossProductData.extra = hashtable
        crossProductData.prd = prd
        this.crossProductData.accept(crossProductData)
    }

    /**
     * Declared inner so its callbacks can reach the relay, the isConnecting flag and
     * authenticatorAPI of the enclosing manager.
     */
    inner class WmsConnectionHandler : ConnectionHandler() {
        override fun onConnect(
            wmsid: String,
            orgid: String,
            rsid: String,
            sid: String,
            xa: String,
            addinfo: Hashtable<*, *>
        ) {
            super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo)
            // Publishing a present value is what lets prepareWms resume instead of reconnecting on
            // the next trigger; the flag is cleared only after this.
            wmsConnectionData.accept(
                Optional.of(WmsConnectionData(wmsid, orgid, rsid, sid, xa, addinfo))
            )

            Logger.d(AppModule.TAG, "Wms connection established")
            isConnecting = false
        }

        override fun onDisconnect(isforcedisconnect: Boolean) {
            super.onDisconnect(isforcedisconnect)
            // The absent value sends prepareWms's connected branch to rebuild rather than resume;
            // isConnecting is left unchanged here.
            wmsConnectionData.accept(
                Optional.absent()
            )
            Logger.d(AppModule.TAG, "Wms disconnected")

        }

        override fun getDCLBD(): String? {
            return authenticatorAPI.dcBD
        }

        override fun getDCLPFX(): String? {
            // The prefix comes from authenticatorAPI only when isDcHasPfx is true; otherwise the
            // base handler's default is used.
            return if (authenticatorAPI.isDcHasPfx) authenticatorAPI.dcPfx else super.getDCLPFX()
        }

        override fun onReconnect() {
            super.onReconnect()
        }
    }
}
