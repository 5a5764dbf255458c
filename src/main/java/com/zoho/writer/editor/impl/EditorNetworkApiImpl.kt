/*
 * Sends the editor's document-level HTTP requests: export, duplicate, delete, share changes, image
 * upload and download, collaboration join, load, unload, rename and creation. Each public method
 * follows the same path. It asks documentURLAPI for a URL, often choosing the anyone or
 * authenticated variant by authTokenHandler.isExternalUser. It fills a WriterPostParams, assembles
 * a RequestData with callback, progress view, label and response type, then starts a
 * NetworkRequest asynchronously, so results arrive only through the AsyncTaskListener. Shared
 * state is coreData, whose docInfoStream supplies ids, name and folder, plus the account error API
 * set up by the base class. A private builder extension at the end adapts the editor's progress
 * listeners to the network layer's progress view.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorURLApi
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.NetworkRequest
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import com.zoho.writer.zutils.network.NetworkProgressView
import com.zoho.writer.zutils.network.PublicNetworkAPIImpl
import com.zoho.writer.zutils.network.RequestData.RequestDataBuilder
import com.zoho.writer.zutils.network.WriterPostParams

import java.util.HashMap

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

/**
 * This class issues network calls for one editor's document, with document URLs taken from
 * docInfoStream. It is its own PrivateNetworkAPI, and its account errors go to the account error
 * API of userNetworkAPI.
 */
class EditorNetworkApiImpl(
    val coreData: CoreData,
    authTokenHandler: EditorAuthenticatorAPI,
    userNetworkAPI: PrivateNetworkAPI,
    okHttpClient: OkHttpClient
) : PrivateNetworkApiImpl(
    authTokenHandler = authTokenHandler,
    accountErrorAPI = (userNetworkAPI as? PublicNetworkAPIImpl)?.accountErrorAPI
), EditorNetworkAPI {
    /**
     * Built once per instance from the same docInfoStream and authTokenHandler, so every URL below
     * reflects the DocInfo the stream holds at the moment a method runs, not at construction.
     */
    private val documentURLAPI: EditorURLApi = EditorURLAPIImpl(
        docInfoStream = coreData.docInfoStream,
        authTokenHandler = authTokenHandler
    )

    /**
     * Returning this makes every request below report through this instance's account error API,
     * the one userNetworkAPI reports to.
     */
    fun getPrivateNetworkAPI(): PrivateNetworkAPI = this

    /**
     * Hands out the same EditorURLApi this class uses, so callers building their own requests get
     * URLs for the same document and token handler.
     */
    override fun getEditorURLApi(): EditorURLApi = documentURLAPI

    /**
     * The offline export posts the document body itself rather than letting the server read the
     * stored document, and asks for a byte response so the listener receives the exported file.
     */
    override fun exportDocumentNew(fileContent: String, images: List<Pair<String, ByteArray>>,
                                   format: String,
                                   password: String?,
                                   listener: AsyncTaskListener, networkProgressView: NetworkProgressListener?) {
        // The password, possibly null, is passed to the URL builder rather than put in the post
        // body.
        val downloadUrl: String = documentURLAPI.getExportURL(password)
        // The body is built by addParams calls below, which take the key and value as separate
        // arguments, while later methods use indexed assignment on the same type.
        val postParams: WriterPostParams<String,Any> = WriterPostParams()
        // This export is sent without the user's token. The online export uses authTokenHandler.
        val nonLoginAuthtokenHandler: EditorAuthenticatorAPI? = null

        postParams.addParams("content",fileContent)
        // Every dot is removed, so ".docx" becomes "docx" and a value already without dots is sent
        // unchanged.
        postParams.addParams("format",format.replace(".",""))

        // Each image pair is added under the same "multipartcontent" key, so two images produce
        // two entries for that key, and an empty list adds none.
        images.forEach {
            postParams.addParams("multipartcontent",it)
        }

        // No extras are attached, so the callback gets only the response bytes to tell one export
        // from another.
        val networkRequestData = RequestDataBuilder(downloadUrl)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(networkProgressView)
            .setCallback(listener)
            .setWho("EXPORT DOCUMENT OFFLINE")
            .setReturnTypeAsBytes(true)
            .setRequestMethod("POST")
            .setAuthTokenHandler(nonLoginAuthtokenHandler)
            .build()
        // Passing the inherited accountErrorAPI lets account-level failures of this request reach
        // the same handler userNetworkAPI uses, or no handler when the constructor found none.
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }
    /**
     * Unlike exportDocumentNew, no content is uploaded; a GET with the user's token fetches the
     * server-side document in the requested format as bytes.
     */
    override fun exportDocumentAuthenticated(
        format: String,
        password: String?,
        listener: AsyncTaskListener,
        networkProgressView: NetworkProgressListener?
    ) {
        // External users get a differently built URL while keeping the same request shape, method
        // and token handler.
        val downloadUrl: String = if (authTokenHandler.isExternalUser) {
            documentURLAPI.getExternalUserExportURL(format, password)
        } else {
            documentURLAPI.getAuthenticatedExportURL(format, password)
        }
        val networkRequestData = RequestDataBuilder(downloadUrl)
            .addPostParams(null)
            .setExtras(null)
            .setProgressView(networkProgressView)
            .setCallback(listener)
            .setWho("EXPORT DOCUMENT ONLINE")
            .setReturnTypeAsBytes(true)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Creates a copy of the current document under newName inside folderID, through the save-as
     * URL.
     */
    override fun duplicateDocument(
        newName: String, folderID: String, networkProgressView: NetworkProgressListener?,
        callback: AsyncTaskListener
    ) {
        val saveAsURL = documentURLAPI.getSaveAsAPI()
        val postParams = WriterPostParams<String, Any>()
        // The current time in milliseconds, converted to a string by concatenation, is sent as
        // tstamp, so two calls made at different moments post different bodies.
        postParams["tstamp"] = "" + System.currentTimeMillis()
        // The post body takes the requested folderID, which also reaches the callback extras, as
        // parentID, next to the new name.
        postParams["docsFolderId"] = folderID
        postParams["docName"] = newName
        // These extras reach the callback together with the response, letting it place the new
        // copy under parentID without parsing the reply.
        val extras = hashMapOf("parentID" to folderID, "docName" to newName)
        val networkRequestData = RequestDataBuilder(saveAsURL)
            .addPostParams(postParams)
            .setExtras(extras)
            .setProgressView(networkProgressView)
            .setCallback(callback)
            .setWho("SAVE AS")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Deletes the current document; the caller's extras pass through untouched to the callback,
     * and no body is sent.
     */
    override fun deleteDocument(
        extras: Any?, networkProgressView: NetworkProgressListener?,
        callback: AsyncTaskListener
    ) {
        // The document to delete is fixed by the URL builder from docInfoStream, not by any
        // argument here.
        val docURL = documentURLAPI.getDeleteDocumentURL()
        val networkRequestData = RequestDataBuilder(docURL)
            .addPostParams(null)
            .setExtras(extras)
            .setProgressView(networkProgressView)
            .setCallback(callback)
            .setWho("DELETE DOCUMENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("delete")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Posts the current document's resourceId with scope "docsapi" to drop the share entry.
     */
    override fun removeShare(
        extras: Any?, networkProgressView: NetworkProgressListener?,
        callback: AsyncTaskListener
    ) {
        val removeShareUrl = documentURLAPI.getRemoveShareURL()
        val postParams = WriterPostParams<String,Any>()
        postParams["scope"] = "docsapi"
        // The cast throws if docInfoStream does not hold a DocInfo, so this needs a loaded
        // document before it is called.
        postParams["docid"] = (coreData.docInfoStream.value as DocInfo).resourceId
        val networkRequestData = RequestDataBuilder(removeShareUrl)
            .addPostParams(postParams)
            .setExtras(extras)
            .setProgressView(networkProgressView)
            .setCallback(callback)
            .setWho("REMOVE SHARE")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }


    /**
     * The imageFile bytes are posted as one entry, and the key and URL both depend on the same
     * isExternalUser check, so they always match each other.
     */
    override fun uploadImage(
        extras: HashMap<*, *>?, imageFile: ByteArray,
        networkProgressView: NetworkProgressListener?,
        uploadImageCallback: AsyncTaskListener
    ) {
        // External users send the image as imagefile instead of multipartcontent
        val postParams = WriterPostParams<String,Any>()
        // Choosing the key inside the branch that picks the URL keeps each upload path sending the
        // field name its endpoint is paired with here.
        val url = if (authTokenHandler.isExternalUser) {
            postParams.addParams("imagefile", imageFile)
            documentURLAPI.getImageUploadAnyOneUrl()
        } else {
            postParams.addParams("multipartcontent", imageFile)
            documentURLAPI.getImageUploadUrl()
        }
        val networkRequestData = RequestDataBuilder(url)
            .addPostParams(postParams)
            .setExtras(extras)
            .setProgressView(networkProgressView)
            .setCallback(uploadImageCallback)
            .setWho("UPLOADING IMAGE")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()

    }

    /**
     * Fetches one image by imgId as bytes with no progress view, so it runs without visible
     * progress; extras return to the callback.
     */
    override fun downloadZohoImage(imgId: String, extras: HashMap<*, *>?, callback: AsyncTaskListener) {
        val downloadImageUrl = if (authTokenHandler.isExternalUser) {
            documentURLAPI.getAnyoneImageDownloadUrl(imgId)
        } else {
            documentURLAPI.getAuthenticatedImageDownloadUrl(imgId)
        }
        val networkRequestData = RequestDataBuilder(downloadImageUrl)
            .addPostParams(null)
            .setExtras(extras)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("DOWNLOADING ZOHO IMAGE")
            .setReturnTypeAsBytes(true)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Registers the wmsSessionId with the document's collaboration session, choosing the anyone or
     * signed-in join URL.
     */
    override fun joinCollaboration(wmsSessionId: String, callback: AsyncTaskListener) {
        val joinCollaborationURL = if (authTokenHandler.isExternalUser) {
            documentURLAPI.getWmsAnyOneJoinUrl()
        } else {
            documentURLAPI.getWmsJoinUrl()
        }

        val postParams = WriterPostParams<String,Any>()
        // The id is sent as given; this method does no empty check, unlike unloadDocument.
        postParams["wmssessionid"] = wmsSessionId
        val networkRequestData = RequestDataBuilder(joinCollaborationURL)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("JOINING COLLOBORATION")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Fetches the current document's thumbnail as raw bytes, with no body, extras or progress
     * view.
     */
    override fun downloadThumbnail(callback: AsyncTaskListener) {
        val downloadThumbURL = documentURLAPI.getDocThumbURL()
        val networkRequestData = RequestDataBuilder(downloadThumbURL)
            .addPostParams(null)
            .setExtras(null)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("DOWNLOAD THUMBNAIL")
            .setReturnTypeAsBytes(true)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * The rename is posted as a JSON operations string, so the name is escaped by JSONObject
     * rather than sent as a plain field.
     */
    @Throws(JSONException::class)
    override fun renameDocument(newName: String, progressView: NetworkProgressListener?, callback: AsyncTaskListener) {
        val renameURL = documentURLAPI.getRenameUrl()
        // For newName "Plan" the posted operations value is {"name":"Plan"}.
        val newNameObject = JSONObject().put("name", newName)
        val postParams = WriterPostParams<String, Any>()
        postParams["operations"] = newNameObject.toString()
        val networkRequestData = RequestDataBuilder(renameURL)
            .addPostParams(postParams)
            .setProgressView(progressView)
            .setCallback(callback)
            .setWho("RENAME DOCUMENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Tells the server the editing session sid has ended, along with the collaboration id and the
     * version the session started from.
     */
    override fun unloadDocument(
        sessionID: String, wmsSessionId: String?, contentEdited: Boolean,
        callback: AsyncTaskListener?
    ) {
        val unloadDocumentURL: String
        val postParams:WriterPostParams<String,Any> = WriterPostParams<String,Any>()
        postParams["sid"] = sessionID
        // Both this line and the next cast docInfoStream.value, so a missing DocInfo throws before
        // any request is built.
        postParams["chid"] = (coreData.docInfoStream.value as DocInfo).collabID

        postParams["starting_version_id"] = (coreData.docInfoStream.value as DocInfo).initialVersionID

        // An id of null or "" is left out of the body entirely rather than sent empty.
        if (wmsSessionId != null && wmsSessionId.length > 0) {
            postParams["wmssessionid"] = wmsSessionId
        }

        // content_edited is only added for signed-in users; an external unload never reports
        // whether the content changed.
        if (authTokenHandler.isExternalUser) {
            unloadDocumentURL = documentURLAPI.getUnloadDocumentAnyOneUrl()
        } else {
            postParams["content_edited"] = contentEdited
            unloadDocumentURL = documentURLAPI.getUnloadDocumentURL()
        }
        val networkRequestData = RequestDataBuilder(unloadDocumentURL)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("UNLOAD DOCUMENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Both branches send the same empty WriterPostParams; only the URL and the method differ, with
     * external users using POST and signed-in users GET.
     */
    override fun getCollabUserInfo(callback: AsyncTaskListener) {
        val url: String
        val requestMethod: String
        // An empty, non-null params object is passed even for the GET branch, leaving it to
        // NetworkRequest how an empty body is treated.
        val postParams: WriterPostParams<String,Any>? = WriterPostParams<String,Any>()
        if (authTokenHandler.isExternalUser) {
            url = documentURLAPI.getUserModeAnyOneUrl()
            requestMethod = "POST"
        } else {
            url = documentURLAPI.getUserMode()
            requestMethod = "GET"
        }

        val networkRequestData = RequestDataBuilder(url)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("COLLAB INFO CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod(requestMethod)
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Downloads the document content, choosing the anyone or share content URL by isExternalUser.
     */
    override fun getDocumentContent(progressView: NetworkProgressListener?, callback: AsyncTaskListener) {

        val downloadContentURL = if (authTokenHandler.isExternalUser) {
           documentURLAPI.getAnyOneContentURL()
        } else {
            documentURLAPI.getShareContentURL()
        }
        // The current value of docInfoStream, whatever it holds, is passed as extras, so the
        // callback receives the DocInfo the content was requested for.
        val networkRequestData = RequestDataBuilder(downloadContentURL)
            .addPostParams(null)
            .setExtras(coreData.docInfoStream.value)
            .setProgressView(progressView)
            .setCallback(callback)
            .setWho("DOWNLOADING CONTENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Same URL choice pattern as getDocumentContent, but the caller supplies the extras that come
     * back in the callback.
     */
    override fun loadDocument(extras: Any?, progressView: NetworkProgressListener?, callback: AsyncTaskListener) {
        val loadDocumentURL = if (authTokenHandler.isExternalUser) {
           documentURLAPI.getLoadAnyOneDocumentURL()
        } else {
            documentURLAPI.getLoadDocumentURL()
        }
        val networkRequestData = RequestDataBuilder(loadDocumentURL)
            .addPostParams(null)
            .setExtras(extras)
            .setProgressView(progressView)
            .setCallback(callback)
            .setWho("LOADING CONTENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Creates a document on the server from the name and folder in the current DocInfo; teamID
     * feeds both the URL and the body.
     */
    override fun createNewDocument(teamID: String?, progressView: NetworkProgressListener?, callback: AsyncTaskListener) {
        val createNewDocURL = documentURLAPI.getCreateNewDocumentURL(teamID)
        val postParams = WriterPostParams<String,Any>()
        postParams["filename"] = (coreData.docInfoStream.value as DocInfo).docName
        // team_id is only posted when teamID is non-null.
        teamID?.let {
            postParams["team_id"] = it
        }
        // A folderID equal to "folder" is treated as no folder, so folder_id is omitted: "folder"
        // sends nothing, while "abc" sends folder_id=abc. A null folderID is also omitted.
        val folderID = if ("folder" == (coreData.docInfoStream.value as DocInfo).folderID) null else (coreData.docInfoStream.value as DocInfo).folderID
        folderID?.let {
            postParams["folder_id"] = it
        }
        val networkRequestData = RequestDataBuilder(createNewDocURL)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(progressView)
            .setCallback(callback)
            .setWho("CREATE NEW DOCUMENT")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Fetches the current document's resource details with a plain GET and no extras or progress
     * view.
     */
    override fun getResourceDetails(callback: AsyncTaskListener) {
        val resourceDetailsURL = documentURLAPI.getResourceDetailsURL()
        val networkRequestData = RequestDataBuilder(resourceDetailsURL)
            .addPostParams(null)
            .setExtras(null)
            .setProgressView(null)
            .setCallback(callback)
            .setWho("RESOURCE DETAILS CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Fetches the current document's share details with a plain GET, reporting through the given
     * progress view.
     */
    override fun getShareDetails(progressView: NetworkProgressListener?, listener: AsyncTaskListener) {
        val resourceDetailsURL = documentURLAPI.getShareDetailsURL()
        val networkRequestData = RequestDataBuilder(resourceDetailsURL)
            .addPostParams(null)
            .setExtras(null)
            .setProgressView(progressView)
            .setCallback(listener)
            .setWho("SHARE DETAILS CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("GET")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Getting a link is a share visibility update to "linkshare" with "readonly" permission and no
     * password or expiry, so it goes through the same URL and callback label as
     * updateShareVisibility.
     */
    override fun getLink(networkProgressView: NetworkProgressListener?, listener: AsyncTaskListener) {
        updateShareVisibility("linkshare", "readonly", null, null, networkProgressView, listener)
    }

    /**
     * Sets how the current document is shared; permission, password and expiresOn are each posted
     * only when non-null.
     */
    override fun updateShareVisibility(visibility: String,
        permission: String?,
        password: String?,
        expiresOn: String?,
        networkProgressView: NetworkProgressListener?,
        callBack: AsyncTaskListener
    ) {
        val updateShareVisibilityURL = documentURLAPI.getUpdateShareVisibilityURL()
        val postParams = WriterPostParams<String,Any>()
        // The resourceId is read from docInfoStream for the body here and again for the extras
        // below, so both come from the stream's current value.
        postParams["docid"] = (coreData.docInfoStream.value as DocInfo).resourceId
        postParams["visibility"] = visibility
        // Leaving a null out of the body differs from sending it empty.
        permission?.let { postParams["permission"] = it }
        password?.let { postParams["password"] = it }
        expiresOn?.let { postParams["expireson"] = it }
        // The resourceId as extras lets the callback know which document the visibility change was
        // for.
        val networkRequestData = RequestDataBuilder(updateShareVisibilityURL)
            .addPostParams(postParams)
            .setExtras((coreData.docInfoStream.value as DocInfo).resourceId)
            .setProgressView(networkProgressView)
            .setCallback(callBack)
            .setWho("UPDATE SHARE VISIBILITY CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        NetworkRequest(networkRequestData, accountErrorAPI).executeAsyncTask()
    }

    /**
     * Removes the users in emailIds from the document's shares; emailIds is posted as the single
     * string it arrives as.
     */
    override fun removeSharedUser(emailIds: String, networkProgressView: NetworkProgressListener?, callBack: AsyncTaskListener) {
        val removeSharedUserURL = documentURLAPI.removeSharedUser()
        val postParams = WriterPostParams<String,Any>()
        // This reads coreData.docInfo directly, not docInfoStream.value as the methods above do.
        postParams["docid"] = coreData.docInfo.resourceId
        postParams["emailids"] = emailIds
        val networkRequestData = RequestDataBuilder(removeSharedUserURL)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(networkProgressView)
            .setCallback(callBack)
            .setWho("REMOVE SHARED USER CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        // Unlike most requests in this class, this one passes null instead of the account error
        // API.
        NetworkRequest(networkRequestData, null).executeAsyncTask()
    }

    /**
     * Changes the permission and visibility for the users in emailIds on the current document,
     * posting all four fields.
     */
    override fun updateShareUserPermission(
        emailIds: String,
        visibility: String,
        permission: String,
        networkProgressView: NetworkProgressListener?,
        callBack: AsyncTaskListener
    ) {
        val updateSharedPermission = documentURLAPI.getUpdateSharedPermission()
        val postParams = WriterPostParams<String,Any>()
        // Like removeSharedUser, the document id comes from coreData.docInfo.
        postParams["docid"] = coreData.docInfo.resourceId
        postParams["emailids"] = emailIds
        postParams["permission"] = permission
        postParams["visibility"] = visibility
        val networkRequestData = RequestDataBuilder(updateSharedPermission)
            .addPostParams(postParams)
            .setExtras(null)
            .setProgressView(networkProgressView)
            .setCallback(callBack)
            .setWho("UPDATE SHARE PERMISSION CALLBACK")
            .setReturnTypeAsBytes(false)
            .setRequestMethod("POST")
            .setAuthTokenHandler(authTokenHandler)
            .build()
        // Like removeSharedUser, this passes null instead of the account error API.
        NetworkRequest(networkRequestData, null).executeAsyncTask()
    }

}

/** The editor's progress listeners shown as the progress view a request reports to. */
private fun RequestDataBuilder.setProgressView(listener: NetworkProgressListener?) =
    setProgressView(listener?.let {
        // A null listener gives a null progress view; otherwise the object forwards start and
        // finish to the listener.
        object : NetworkProgressView {
            /**
             * Forwarded straight to the listener when the request starts.
             */
            override fun onStarted() = it.onStarted()
            /**
             * Progress updates are dropped, so the listener only learns when the request starts
             * and finishes.
             */
            override fun onProgress() {}
            /**
             * Returning true marks the progress UI to be dismissed once the request succeeds.
             */
            override fun dismissDialogOnSuccess() = true
            /**
             * Forwarded straight to the listener when the request finishes.
             */
            override fun onFinished() = it.onFinished()
        }
    })
