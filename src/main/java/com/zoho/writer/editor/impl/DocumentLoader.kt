/*
 * Loads a document's content from the server and turns the callback-based EditorNetworkAPI into
 * one-shot Flows of LoadingData. Each load builds a network API bound to that document. A shared
 * listener parses the reply through convertToOldJSON into OnlineDocLoadingData, or maps failures
 * to the module's exceptions. Creating a document is a two-step chain: the create request, then a
 * content load for the returned ids. The companion's writers and converters map between DocInfo,
 * the server's writer_info layout and the stored meta layout.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.EditorNetworkAPIFactory
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.OnlineDocLoadingData
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.exceptions.UnAuthorizedException
import com.zoho.writer.editor.exceptions.UnSharedException
import com.zoho.writer.editor.exceptions.UnknownException
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads documents for the editor. Its companion holds the document JSON the engine and the server
 * speak: a document's info (read back by EditorViewModel.getDocInfo), its meta in the offline meta
 * collection, the permission names of both, and the keys of the share and download answers.
 */
class DocumentLoader(
    private val networkAPIFactory: EditorNetworkAPIFactory,
    private val resourceAPI: ResourceAPI,
    private val v8ManagerAPI: DashboardV8API,
    private val authenticatorAPI: EditorAuthenticatorAPI,
) : DocumentLoaderDelegate {

    /**
     * Builds a new network API per call, bound to a CoreData for exactly this docInfo. The create
     * path therefore builds a second one once the server has assigned the new ids.
     */
    private fun networkAPI(docInfo: DocInfo) =
        networkAPIFactory.createNetworkAPI(CoreData(docInfo, EditorStreams(utilStreams = resourceAPI.getUtilStreams())))

    /**
     * The server's answer ("writer_info") in the layout the engine is started with; the content's
     * mig_ver picks the engine's scripts.
     */
    private fun toLoadingData(docInfo: DocInfo, response: Any): LoadingData {
        // The reply must be a JSON string; convertToOldJSON and getJSONObject throw JSONException
        // on missing keys, which the listener turns into UnknownException.
        val json = convertToOldJSON(JSONObject(response as String))
        val info = json.getJSONObject("docInfo")
        // The server's RID and DOCUMENT_NAME replace the caller's values; when either is absent,
        // optString falls back to what docInfo already held.
        val loaded = docInfo.copy(
            resourceId = info.optString("RID", docInfo.resourceId),
            docName = info.optString("DOCUMENT_NAME", docInfo.docName)
        )
        // FILE_CONTENT is required, since getJSONObject throws without it. Content without mig_ver
        // is treated as version 0.
        return OnlineDocLoadingData(loaded, json.toString(), json.getJSONObject("FILE_CONTENT").optInt("mig_ver", 0))
    }

    /**
     * Adapts AsyncTaskListener to two lambdas: emit receives the parsed LoadingData, and fail
     * receives the exception that ends the flow.
     */
    private fun loadingListener(docInfo: DocInfo, emit: (LoadingData) -> Unit, fail: (Throwable) -> Unit) =
        object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                try {
                    emit(toLoadingData(docInfo, response))
                } catch (e: JSONException) {
                    // Only JSON errors are caught here; the message carries the parser's text for
                    // diagnosis.
                    fail(UnknownException("Document content could not be read", e.toString()))
                }
            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {
                // Maps error reasons to exceptions: "TIMEOUT" or "NO_CONNECTION" gives
                // NotConnected. "UNAUTHORIZED" with extraData "RESOURCE_UNSHARED" gives
                // UnSharedException, and without it UnAuthorizedException. Any other reason, for
                // example "SERVER_ERROR", gives UnknownException("Loading failed: SERVER_ERROR",
                // extraData), with extraData empty when null.
                fail(
                    when (errorObject.reason) {
                        "TIMEOUT", "NO_CONNECTION" -> NotConnected()
                        "UNAUTHORIZED" ->
                            if ("RESOURCE_UNSHARED" == errorObject.extraData?.toString()) UnSharedException() else UnAuthorizedException()
                        else -> UnknownException("Loading failed: ${errorObject.reason}", errorObject.extraData?.toString().orEmpty())
                    }
                )
            }
        }

    /**
     * Emits exactly one LoadingData and then completes, or closes with the mapped exception, which
     * the collector sees as a thrown error.
     */
    override fun loadDocumentWithoutSession(docInfo: DocInfo): Flow<LoadingData> = callbackFlow {
        networkAPI(docInfo).getDocumentContent(null, loadingListener(docInfo, { trySend(it); close() }, { close(it) }))
        // Keeps the callbackFlow open until the listener closes it; callbackFlow requires
        // awaitClose and fails without it.
        awaitClose()
    }

    /** The server answers a create with the new document's row; its content is then loaded as any other's. */
    override fun createNewDocument(docInfo: DocInfo): Flow<LoadingData> = callbackFlow {
        // The create request's failure is reported through the same error mapping as loading; its
        // success starts the second request from inside this callback.
        networkAPI(docInfo).createNewDocument(docInfo.teamID, null, object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // An unparsable create reply ends the flow with UnknownException, and the return
                // skips the content load.
                val row = try { JSONObject(response as String) } catch (e: JSONException) {
                    close(UnknownException("New document could not be read", e.toString()))
                    return
                }
                // document_id and collaboration_id from the reply become the new document's
                // resourceId and collabID; an absent key keeps the caller's value.
                val created = docInfo.copy(resourceId = row.optString("document_id", docInfo.resourceId),
                    collabID = row.optString("collaboration_id", docInfo.collabID))
                networkAPI(created).getDocumentContent(null, loadingListener(created, { trySend(it); close() }, { close(it) }))
            }

            // Reuses loadingListener only for its error mapping; the emit lambda is never reached
            // on this path.
            override fun onError(errorObject: ErrorObject, extras: Any?) =
                loadingListener(docInfo, {}, { close(it) }).onError(errorObject, extras)
        })
        awaitClose()
    }

    /**
     * Holds JSON keys and permission tables used in share and download replies.
     */
    companion object {
        const val LINK = "link"
        const val LINK_VALUE = "url"
        const val LINK_VISIBILITY = "visibility"
        const val LINK_PERMISSION_LEVEL = "permission"
        const val LINK_PASSWORD_ENABLED_USERS = "password_enabled_users"
        const val LINK_EXPIRING_LINK_EXPIRES_ON = "expires_on"
        const val LINK_PRIVATE = "private"
        const val LINK_NONE = "none"
        const val LINK_EXPIRING_LINK = "expiring_link"
        const val FILE_NAME = "file_name"
        const val DOWNLOAD_URL = "download_url"

        // Row 0 is the group shares, which have no co-owner; rows 1 and 2 follow PERMISSIONS.
        val SHARE_TYPE_PERMISSION = arrayOf(
            arrayOf("per_group_readonly", "per_group_commentonly", "per_group_writeonly"),
            arrayOf("per_read_only", "per_comment_only", "per_write_only", "per_coowner"),
            arrayOf("email_read_only", "email_comment_only", "email_write_only", "email_coowner")
        )

        /**
         * The four permission levels in order, indexed 0 to 3; rows 1 and 2 of
         * SHARE_TYPE_PERMISSION line up with these indices.
         */
        val PERMISSIONS = arrayOf("readonly", "readcomment", "readwrite", "coowner")

        /**
         * Maps meta-collection roles to the app's share types. getOldPermission searches the
         * values in reverse, so each pair round-trips: "COOWNER" gives "SHARED_COOWNER" and back.
         * Unknown inputs fall to read-only on both sides.
         */
        private val ROLES = mapOf(
            "OWNER" to "OWNED",
            "SHAREDREADWRITE" to "SHARED_READWRITE",
            "SHAREDREADCOMMENT" to "SHARED_READCOMMENT",
            "COOWNER" to "SHARED_COOWNER",
            "SHAREDREADONLY" to "SHARED_READONLY"
        )

        /** The app's share type for a role of the meta collection; an unknown role reads only. */
        fun getPermission(role: String): String = ROLES[role] ?: "SHARED_READONLY"

        /** The meta collection's role for a share type of the app, the reverse of getPermission. */
        fun getOldPermission(shareType: String): String =
            ROLES.entries.firstOrNull { it.value == shareType }?.key ?: "SHAREDREADONLY"

        /** Writes the document info the engine is started with (docProps.info). */
        fun writeDocInfoToCONTENTJSON(docInfo: DocInfo, json: JSONObject) {
            // org.json's put with a null object value removes the key, so null fields among these
            // are left out of the JSON rather than written as null.
            json.put("RID", docInfo.resourceId)
            json.put("DOCUMENT_NAME", docInfo.docName)
            json.put("COLLAB_ID", docInfo.collabID)
            json.put("CREATED_DATE_LONG", docInfo.createdTime)
            json.put("LAST_MODIFIED_TIME_LONG", docInfo.modifiedTime)
            json.put("LASTMODIFIEDBY", docInfo.lastModifiedName)
            json.put("OWNER_ZUID", docInfo.ownerZUID)
            json.put("SHARED_WITH_ME", docInfo.isSharedWithMe)
            // Only SERVICE_WRITER documents get "WRITER"; every other service type is written as
            // an empty string.
            json.put("SERVICE_NAME", if (docInfo.serviceType == DocInfo.SERVICE_WRITER) "WRITER" else "")
            // A null teamID is written as an empty string rather than being dropped.
            json.put("TEAM_ID", docInfo.teamID.orEmpty())
            json.put("VERSION_ID", docInfo.versionID)
            // The state key is written only for trashed documents; otherwise it is absent, not set
            // to some other value.
            if (docInfo.isTrashed) json.put("state", "trashed")
            // The three checkout keys appear together, and only when checkout info exists; the
            // status is stored as its string form.
            docInfo.checkOutInfo?.let {
                json.put("CHECKEDOUT", it.status.toString())
                json.put("CHECKEDOUTBY_ZUID", it.zuid)
                json.put("CHECKEDOUTBY_NAME", it.name)
            }
            // Final info is nested as an object holding STATUS and zuid, unlike the flat keys
            // above.
            docInfo.finalInfo?.let { json.put("FINAL_INFO", JSONObject().put("STATUS", it.status).put("zuid", it.zuid)) }
        }

        /** Writes a document's entry of the offline meta collection, kept for the signed-in user. */
        fun writeDocInfoToMetaJSON(docInfo: DocInfo, json: JSONObject, authenticatorAPI: AuthenticatorAPI) {
            // A meta entry is the content info plus ROLE and ZUID, so the content layout and the
            // meta layout share every field written above.
            writeDocInfoToCONTENTJSON(docInfo, json)
            // For example, a shareType of "OWNED" is stored as ROLE "OWNER", and an unrecognised
            // one as "SHAREDREADONLY".
            json.put("ROLE", getOldPermission(docInfo.shareType))
            json.put("ZUID", authenticatorAPI.zuid)
        }

        /** Maps the server's "writer_info" answer to the layout stored on disk. */
        @Throws(JSONException::class)
        fun convertToOldJSON(newJSON: JSONObject): JSONObject {
            // writer_info, DOC_INFO and the four objects below are all required; any missing one
            // throws JSONException to the caller.
            val writerInfo = newJSON.getJSONObject("writer_info")
            val docInfoJSON = writerInfo.getJSONObject("DOC_INFO")
            return JSONObject().apply {
                put("FILE_CONTENT", docInfoJSON.getJSONObject("content"))
                put("collabUsersDetails", docInfoJSON.getJSONObject("collabUsersDetails"))
                put("docInfo", docInfoJSON.getJSONObject("info"))
                put("EDITOR_INFO", writerInfo.getJSONObject("EDITOR_INFO"))
            }
        }
    }
}
