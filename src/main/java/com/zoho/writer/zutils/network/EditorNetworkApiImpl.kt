/*
 * Sends the editor's document-level network calls as asynchronous requests: export, save and sync,
 * ops, comments, collaboration, creation, renaming and sharing. Every method follows the same
 * path. It asks the EditorURLApi built from the same DocInfo for an endpoint, fills a
 * WriterPostParams map from its arguments and from docInfo, and packs that with the caller's
 * listener, extras and progress view into a RequestData. It then hands the RequestData to a new
 * NetworkRequest along with the account error handler. No method returns a result; outcomes reach
 * the AsyncTaskListener passed in. docInfo is read when each method runs, so fields such as
 * versionID and resourceId go out with whatever values they hold at that moment.
 */
package com.zoho.writer.zutils.network

import android.net.Uri
import android.text.TextUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Each public method issues at most one request and returns at once, before the request finishes.
 * Only exportDocument builds its request without an auth token handler. Byte responses are asked
 * for only by the two exports, the image download and the thumbnail download. Every other method
 * expects a non-byte response.
 */
class EditorNetworkApiImpl(override val docInfo : DocInfo, authTokenHandler : AuthenticatorAPI, accountErrorAPI: AccountErrorAPI?):
    PrivateNetworkApiImpl(authTokenHandler,accountErrorAPI), EditorNetworkAPI {

    /**
     * The URL builder is created once from the same docInfo and token handler that this object
     * holds, so every endpoint below points at the same document. getEditorURLApi exposes this
     * instance rather than a new one.
     */
    private val documentURLAPI : EditorURLApi = EditorURLAPIImpl(docInfo, authTokenHandler)
    override fun getEditorURLApi() : EditorURLApi = documentURLAPI

    /**OFFLINE MODE NETWORK CALLS**/
    override fun exportDocument(fileContent: String, docImagesPath: JSONArray, format: String, password: String?, listener: AsyncTaskListener,
                                networkProgressView: NetworkProgressView?) {
        // The password is passed to the URL builder, so it shapes the export URL rather than going
        // in the form body.
        val exportURL = documentURLAPI.getExportURL(password)
        val postParams = WriterPostParams<String, Any>()
        // The JSONObject constructor throws JSONException when fileContent is not valid JSON. When
        // the FILE_CONTENT key is missing or is not an object, optJSONObject yields null and null
        // is posted as content.
        val contentObj = JSONObject(fileContent).optJSONObject("FILE_CONTENT")
        postParams.addParams("content", contentObj)
        // All dots are stripped from the format, so ".docx" is posted as "docx" and "docx" stays
        // unchanged.
        postParams.addParams("format", format.replace(".", ""))
        val length : Int = docImagesPath.length()
        // Each path in docImagesPath is wrapped in a File and added under the same
        // multipartcontent key. An empty array adds no files. The File is created from the path
        // without checking that it exists.
        for(i : Int in 0 until length) {
            Logger.d("Image path = ", docImagesPath.optString(i))
            postParams.addParams("multipartcontent", File(docImagesPath.optString(i)))
        }
        // The auth token handler is null here, unlike every other request in this class. The
        // response is read as bytes because it is the exported file.
        val data: RequestData = RequestData.RequestDataBuilder(exportURL).addPostParams(postParams).setExtras(null).setProgressView(
            networkProgressView).setCallback(listener).setWho("EXPORT DOCUMENT OFFLINE").setReturnTypeAsBytes(true)
            .setRequestMethod("POST").setAuthTokenHandler(null).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**ONLINE MODE NETWORK CALLS**/
    override fun exportDocumentAuthenticated(format: String, password: String?, listener: AsyncTaskListener, networkProgressView: NetworkProgressView?) {
        // Format and password go into the URL itself. The request is a GET with no body, and its
        // byte response is the exported document.
        val url = documentURLAPI.getAuthenticatedExportURL(format, password)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(null).setProgressView(
            networkProgressView).setCallback(listener).setWho("EXPORT DOCUMENT ONLINE").setReturnTypeAsBytes(true)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * folderID is posted as the copy's folder, and travels in extras as parentID for the callback.
     */
    override fun duplicateDocument(newName: String, folderID: String, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val duplicateURL = documentURLAPI.getSaveAsAPI()
        val postParams = WriterPostParams<String, Any>()
        // The timestamp is the current epoch time in milliseconds as a decimal string; appending
        // "" does not change it.
        postParams.put("tstamp", System.currentTimeMillis().toString() + "")
        postParams.put("docsFolderId", folderID)
        postParams.put("docName", newName)
        // Extras travel with the request to the callback, so the listener can tell which folder
        // and name this copy used without keeping its own state.
        val extras: HashMap<String, Any> = HashMap()
        extras["parentID"] = folderID
        extras["docName"] = newName
        val data: RequestData = RequestData.RequestDataBuilder(duplicateURL).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(callback).setWho("SAVE AS").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * Nothing identifies the document in the body, so the target comes only from the URL that
     * getDeleteDocumentURL builds. The caller's extras pass through untouched to the callback.
     */
    override fun deleteDocument(extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val deleteDocumentURL =  documentURLAPI.getDeleteDocumentURL()
        val data: RequestData = RequestData.RequestDataBuilder(deleteDocumentURL).addPostParams(null).setExtras(extras).setProgressView(
            networkProgressView).setCallback(callback).setWho("DELETE DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("delete").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun removeShare(extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val removeShareURL =  documentURLAPI.getRemoveShareURL()
        val postParams = WriterPostParams<String, Any>()
        postParams.put("scope", "docsapi")
        // The share is removed for the document named by docInfo.resourceId, not for any id passed
        // in.
        postParams.put("docid", docInfo.resourceId)
        val data: RequestData = RequestData.RequestDataBuilder(removeShareURL).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(callback).setWho("REMOVE SHARE").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun uploadImage(extras: HashMap<*, *>?,imageFile : File, networkProgressView: NetworkProgressView?, uploadImageCallback: AsyncTaskListener) {
        val authenticatedImageUploadUrl = documentURLAPI.getImageUploadUrl()
        val postParams = WriterPostParams<String, Any>()
        // One image file is sent as multipart content, and the extras are handed back to
        // uploadImageCallback.
        postParams.addParams("multipartcontent", imageFile)
        val data: RequestData = RequestData.RequestDataBuilder(authenticatedImageUploadUrl).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(uploadImageCallback).setWho("UPLOADING IMAGE").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * The image id shapes only the URL. The callback gets the raw bytes and the extras, with no
     * progress view shown.
     */
    override fun downloadZohoImage(imgId : String, extras: HashMap<*, *>, callback: AsyncTaskListener) {
        val imageDownloadUrl = documentURLAPI.getAuthenticatedImageDownloadUrl(imgId)
        val data: RequestData = RequestData.RequestDataBuilder(imageDownloadUrl).addPostParams(null).setExtras(extras).setProgressView(
            null).setCallback(callback).setWho("DOWNLOADING ZOHO IMAGE").setReturnTypeAsBytes(true)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun joinCollaboration(wmsSessionId : String, callback: AsyncTaskListener) {
        val postParams = WriterPostParams<String, Any>()
        // The WMS session id is the only form field sent when joining.
        postParams["wmssessionid"] = wmsSessionId
        val url = documentURLAPI.getWmsJoinUrl()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("JOINING COLLOBORATION").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * The thumbnail URL comes only from docInfo through the URL builder, and the image returns as
     * bytes.
     */
    override fun downloadThumbnail(callback: AsyncTaskListener) {
        val URL = documentURLAPI.getDocThumbURL()
        val data: RequestData = RequestData.RequestDataBuilder(URL).addPostParams(null).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("DOWNLOAD THUMBNAIL").setReturnTypeAsBytes(true)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun checkCommentSync(commentSequenceNumber : Int, callback: AsyncTaskListener) {
        // The sequence number becomes a decimal string in the URL, so 7 becomes "7".
        val commentSyncUrl = documentURLAPI.getCommentSyncUrl(commentSequenceNumber.toString() + "")
        val data: RequestData = RequestData.RequestDataBuilder(commentSyncUrl).addPostParams(null).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("COMMENT SYNC").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun sendCommentData(sessionID : String, commentData : String, callback : AsyncTaskListener) {
        val url = documentURLAPI.getCommentUrl()
        val postParams = WriterPostParams<String, Any>()
        // commentData is posted as given under commentOps and is not parsed or checked here.
        postParams.addParams("sid", sessionID)
        postParams.addParams("commentOps", commentData)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("COMMENT DATA").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun renameDocument(newName: String, progressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val url = documentURLAPI.getRenameUrl()
        // The new name is wrapped as a one-key JSON string, so "Report" is posted as
        // operations={"name":"Report"}. Unlike the other builders in this class, no setExtras call
        // is made, so extras keep the builder's default.
        val operationJson = JSONObject().put("name", newName)
        val postParams = WriterPostParams<String, Any>()
        postParams["operations"] = operationJson.toString()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setProgressView(
            progressView).setCallback(callback).setWho("RENAME DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun unloadDocument(sessionID: String, wmsSessionId: String?, contentEdited: Boolean, callback: AsyncTaskListener) {
        // The collaboration id from docInfo is posted under chid.
        var commentData = docInfo.collabID
        val unloadDocumentURL =  documentURLAPI.getUnloadDocumentURL()
        val postParams = WriterPostParams<String, Any>()
        postParams["sid"] = sessionID
        postParams["chid"] = commentData
        // wmssessionid is left out entirely when no WMS session was joined, rather than being sent
        // empty.
        if(wmsSessionId != null)
            postParams["wmssessionid"] = wmsSessionId
        // content_edited is stored as a Boolean value, not as a string like most other fields
        // here. starting_version_id comes from docInfo.initialVersionID.
        postParams["content_edited"] = contentEdited
        postParams["starting_version_id"] = docInfo.initialVersionID
        val data: RequestData = RequestData.RequestDataBuilder(unloadDocumentURL).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("UNLOAD DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun getCollabUserInfo(callback: AsyncTaskListener) {
        // The URL comes from getUserMode. The collaborator details return to the callback.
        val url = documentURLAPI.getUserMode()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("COLLAB INFO CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun sendOps(sessionID: String, cursorIndex: Int, opsToSend: String, callback: AsyncTaskListener, version : Long, revision: Int) {
        val url = documentURLAPI.getUpdateUrl()
        val postParams = WriterPostParams<String, Any>()
        postParams["ops"] = opsToSend
        postParams["sid"] = sessionID
        // Version and revision are sent as decimal strings, so version 42L and revision 3 post as
        // "42" and "3".
        postParams["version"] = version.toString() + ""
        postParams["revision"] = revision.toString() + ""
        // mc is a JSON array holding one range whose start and end are both the cursor index. For
        // example, cursorIndex 15 gives [{"si":15,"ei":15}], a collapsed selection at that
        // position.
        postParams["mc"] = "[{\"si\":$cursorIndex,\"ei\":$cursorIndex}]"
        // Every ops batch carries the document's current versionID next to the version and
        // revision counters.
        postParams.put("versionid", docInfo.versionID)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("SENDING OPS").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun checkForResend(sId: String,
                                mutationSendVersion: String,
                                mutationSendRevision: String,
                                extras: Any?,
                                networkProgressView: NetworkProgressView?,
                                callback: AsyncTaskListener) {
        // The session id, version and revision go into the URL. Only versionid is added through
        // the post params, although the request method is GET.
        val url = documentURLAPI.getResendUrl(sId, mutationSendVersion, mutationSendRevision)
        val postParams = WriterPostParams<String, Any>()
        postParams.put("versionid", docInfo.versionID)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(callback).setWho("CHECKING FOR RESEND").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun checkServerVersion(sId: String, version: String, revision: String, extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener) {
        // This works like checkForResend but takes its URL from getSyncUrl. The caller's extras
        // and progress view are passed through to the callback.
        val syncURL = documentURLAPI.getSyncUrl(sId, version, revision)
        val postParams = WriterPostParams<String, Any>()
        postParams.put("versionid", docInfo.versionID)
        val data: RequestData = RequestData.RequestDataBuilder(syncURL).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(callback).setWho("CHECKING SERVER VERSION").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun syncDocument(content: JSONObject,
                              documentImages: JSONArray,
                              extras: HashMap<String, Any>?,
                              networkProgressView: NetworkProgressView?,
                              saveCallback: AsyncTaskListener) {
        val saveUrl =  documentURLAPI.getSaveUrl()
        val postParams = WriterPostParams<String, Any>()
        // The whole content object is serialized to one JSON string. versionid is added alongside
        // it, which pushDocument does not do.
        postParams.addParams("content", content.toString())
        postParams.put("versionid", docInfo.versionID)
        val length : Int = documentImages.length()
        // Each image path becomes a File under the multipartcontent key, in the same way as
        // exportDocument.
        for(i : Int in 0 until length) {
            Logger.d("Image path = ", documentImages.optString(i))
            postParams.addParams("multipartcontent", File(documentImages.optString(i)))
        }
        val data: RequestData = RequestData.RequestDataBuilder(saveUrl).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(saveCallback).setWho("SYNC DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun pushDocument(content: JSONObject, documentImages : JSONArray, extras: Any?, networkProgressView: NetworkProgressView?, pushCallback: AsyncTaskListener) {
        val url =  documentURLAPI.getPushURL()
        val postParams = WriterPostParams<String, Any>()
        // This is the same body as syncDocument minus versionid, posted to the push URL. The
        // extras may be of any type here, while syncDocument takes a map.
        postParams.addParams("content", content.toString())
        val length : Int = documentImages.length()
        for(i : Int in 0 until length) {
            Logger.d("Image path = ", documentImages.optString(i))
            postParams.addParams("multipartcontent", File(documentImages.optString(i)))
        }
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(extras).setProgressView(
            networkProgressView).setCallback(pushCallback).setWho("PUSH DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun getDocumentContent(progressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val url = documentURLAPI.getShareContentURL()
        // docInfo itself is passed as the extras, so the callback receives the DocInfo this
        // content belongs to.
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(docInfo).setProgressView(
            progressView).setCallback(callback).setWho("DOWNLOADING CONTENT").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun loadDocument(extras: Any?, progressView: NetworkProgressView?, callback: AsyncTaskListener) {
        // The document is loaded by a GET to the load URL, and the caller's extras are handed back
        // with the response.
        val url = documentURLAPI.getLoadDocumentURL()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(extras).setProgressView(
            progressView).setCallback(callback).setWho("LOADING CONTENT").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * teamID affects both the URL and the form. A null teamID leaves team_id out of the body and
     * is also what the URL builder receives.
     */
    override fun createNewDocument(teamID: String?, progressView: NetworkProgressView?, callback: AsyncTaskListener) {
        val url = documentURLAPI.getCreateNewDocumentURL(teamID)
        val postParams = WriterPostParams<String, Any>()
        // The new file's name is taken from docInfo.docName, not from a method argument.
        postParams["filename"] = docInfo.docName
        if(teamID != null) {
            postParams.put("team_id", teamID)
        }
        // "folder" marks the root folder, which is sent without a folder id
        val folderID : String? = if("folder" == docInfo.folderID) {
            null
        } else {
            docInfo.folderID
        }
        // When folderID is null, folder_id is not posted at all. For example, a folderID of
        // "folder" sends no folder field, while "abc" sends folder_id=abc.
        folderID?.let {
            postParams.put("folder_id", it)
        }
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            progressView).setCallback(callback).setWho("CREATE NEW DOCUMENT").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun notifyPeople(emailIDs: Array<String>, mentionInfo: JSONObject, callback: AsyncTaskListener) {
        val url =  documentURLAPI.getAtmentionURL()
        val postParams = WriterPostParams<String, Any>()
        // The recipients are joined with commas and no spaces, so ["u1","u2"] becomes "u1,u2". An
        // empty array posts an empty string.
        postParams.put("mail_toaddress", TextUtils.join(",", emailIDs))
        postParams.put("addinfo", mentionInfo.toString())
        // purpose is fixed to "comment", so every notification sent through here is marked as a
        // comment mention.
        postParams.put("purpose", "comment")
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("NOTIFY PEOPLE").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    /**
     * This is a plain GET for the document's details. The response goes only to the callback.
     */
    override fun getResourceDetails(callback: AsyncTaskListener) {
        val url = documentURLAPI.getResourceDetailsURL()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("RESOURCE DETAILS CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun getResourceDetailsNew(callback: AsyncTaskListener) {
        // This is the same as getResourceDetails except that the URL comes from
        // getResourceDetailsNew and the request carries a different label.
        val url = documentURLAPI.getResourceDetailsNew()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("RESOURCE DETAILS CALLBACK NEW").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun removeSharedUser(emailIds: String, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        val url = documentURLAPI.removeSharedUser()
        val postParams = WriterPostParams<String, Any>()
        // emailIds is posted as one string, so the caller decides how several ids are separated.
        postParams.put("docid", docInfo.resourceId)
        postParams.put("emailids", emailIds)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            networkProgressView).setCallback(callBack).setWho("REMOVE SHARED USER CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun updateShareUserPermission(emailIds: String, visibility: String, permission: String, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        val url = documentURLAPI.getUpdateSharedPermission()
        val postParams = WriterPostParams<String, Any>()
        // The permission and visibility values are passed through unchecked, for the emailIds
        // given against docInfo.resourceId.
        postParams.put("docid", docInfo.resourceId)
        postParams.put("emailids", emailIds)
        postParams.put("permission", permission)
        postParams.put("visibility", visibility)
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            networkProgressView).setCallback(callBack).setWho("UPDATE SHARE PERMISSION CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun getLink(networkProgressView: NetworkProgressView?, listener: AsyncTaskListener) {
        // A link is obtained by setting visibility to linkshare with readonly permission, with no
        // password and no expiry. The result arrives through updateShareVisibility's callback,
        // together with docInfo as extras.
        updateShareVisibility("linkshare", "readonly", null, null, networkProgressView, listener)
    }
    override fun updateShareVisibility(visibility: String, permission: String?, password: String?, expiresOn: String?, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        val url =  documentURLAPI.getUpdateShareVisibilityURL()
        val postParams = WriterPostParams<String, Any>()
        postParams.put("docid", docInfo.resourceId)
        postParams.put("visibility", visibility)
        // Each optional field is posted only when it is non-null, so a null permission, password
        // or expiry is left out rather than sent empty.
        if(permission != null)
            postParams.put("permission", permission)
        if(password != null)
            postParams.put("password", password)
        if(expiresOn != null)
            postParams.put("expireson", expiresOn)
        // docInfo is passed as the extras, as in getDocumentContent, so the callback knows which
        // document's visibility changed.
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(docInfo).setProgressView(
            networkProgressView).setCallback(callBack).setWho("UPDATE SHARE VISIBILITY CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun share(emailIds: String, permission: String, notifyTxt: String?, notify: Boolean, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        val url =  documentURLAPI.getShareURL()
        val postParams = WriterPostParams<String, Any>()
        // The document id goes under docids here, while the other share calls use docid.
        postParams.put("docids", docInfo.resourceId)
        // notify is sent as the string "true" or "false".
        postParams.put("notify", notify.toString() + "")
        postParams.put("emailids", emailIds)
        postParams.put("permission", permission)
        // The message field is added only when notifyTxt is non-null.
        if(notifyTxt != null) {
            postParams.put("message", notifyTxt)
        }
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(postParams).setExtras(null).setProgressView(
            networkProgressView).setCallback(callBack).setWho("SHARE CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("POST").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }

    override fun getShareDetails(progressView: NetworkProgressView?, listener: AsyncTaskListener) {
        // This is a plain GET of the share details, and the response goes to the listener.
        val url = documentURLAPI.getShareDetailsURL()
        val data: RequestData = RequestData.RequestDataBuilder(url).addPostParams(null).setExtras(null).setProgressView(
            progressView).setCallback(listener).setWho("SHARE DETAILS CALLBACK").setReturnTypeAsBytes(false)
            .setRequestMethod("GET").setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }
    /**
     * This is the generic entry point for callers that supply their own path, form fields and HTTP
     * method.
     */
    override fun sendRequest(url: String,
                             postParams: WriterPostParams<String, Any>,
                             method: String,
                             callback: AsyncTaskListener) {
        // url is appended as-is to the writer domain URL, so it must be a path relative to that
        // domain. Parsing it with Uri and building it again yields the URL as a string without
        // adding query parameters.
        val GET_AUTO_CORRECTION_URL = Uri.parse((documentURLAPI).getWriterDomainURL() + url)
            .buildUpon()
            .build()
            .toString()
        // The label passed to setWho is empty. postParams, method and callback pass through
        // unchanged, and the request still uses the auth token handler.
        val data: RequestData = RequestData.RequestDataBuilder(GET_AUTO_CORRECTION_URL).addPostParams(postParams).setExtras(null).setProgressView(
            null).setCallback(callback).setWho("").setReturnTypeAsBytes(false)
            .setRequestMethod(method).setAuthTokenHandler(authTokenHandler).build()
        NetworkRequest(data, getAccountErrorAPI()).executeAsyncTask()
    }
}
