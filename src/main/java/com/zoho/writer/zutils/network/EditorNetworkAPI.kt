/*
 * Extends PrivateNetworkAPI with the editor's per-document calls. These cover loading and fetching
 * content, sync and push, and collaboration: joining, sending ops, resend and version checks, and
 * unloading. They also cover comments, images, sharing and links, export, rename, duplicate and
 * delete. Each request method takes an AsyncTaskListener, and most also take an optional
 * NetworkProgressView.
 */
package com.zoho.writer.zutils.network

import com.zoho.writer.zutils.model.DocInfo
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The requests the editor makes for the one document in docInfo. Each returns at once; the
 * result reaches only the listener passed in.
 */
interface EditorNetworkAPI : PrivateNetworkAPI {
    val docInfo: DocInfo
    fun getEditorURLApi(): EditorURLApi
    /**
     * Sends the given content and image paths for export, unlike exportDocumentAuthenticated,
     * which passes only the format and password.
     */
    fun exportDocument(fileContent: String, docImagesPath: JSONArray, format: String, password: String?, listener: AsyncTaskListener, networkProgressView: NetworkProgressView?)
    fun exportDocumentAuthenticated(format: String, password: String?, listener: AsyncTaskListener, networkProgressView: NetworkProgressView?)
    fun duplicateDocument(newName: String, folderID: String, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun deleteDocument(extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun removeShare(extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun uploadImage(extras: HashMap<*, *>?, imageFile: File, networkProgressView: NetworkProgressView?, uploadImageCallback: AsyncTaskListener)
    fun downloadZohoImage(imgId: String, extras: HashMap<*, *>, callback: AsyncTaskListener)
    fun joinCollaboration(wmsSessionId: String, callback: AsyncTaskListener)
    fun downloadThumbnail(callback: AsyncTaskListener)
    fun checkCommentSync(commentSequenceNumber: Int, callback: AsyncTaskListener)
    fun sendCommentData(sessionID: String, commentData: String, callback: AsyncTaskListener)
    fun renameDocument(newName: String, progressView: NetworkProgressView?, callback: AsyncTaskListener)
    /**
     * wmsSessionId may be null, unlike in joinCollaboration, where it is required.
     */
    fun unloadDocument(sessionID: String, wmsSessionId: String?, contentEdited: Boolean, callback: AsyncTaskListener)
    fun getCollabUserInfo(callback: AsyncTaskListener)
    /**
     * Takes version as a Long and revision as an Int, while checkForResend and checkServerVersion
     * take both as strings.
     */
    fun sendOps(sessionID: String, cursorIndex: Int, opsToSend: String, callback: AsyncTaskListener, version: Long, revision: Int)
    fun checkForResend(sId: String, mutationSendVersion: String, mutationSendRevision: String, extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun checkServerVersion(sId: String, version: String, revision: String, extras: Any?, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener)
    /**
     * syncDocument types its extras as a String-keyed map, whereas pushDocument accepts any extras
     * value.
     */
    fun syncDocument(content: JSONObject, documentImages: JSONArray, extras: HashMap<String, Any>?, networkProgressView: NetworkProgressView?, saveCallback: AsyncTaskListener)
    fun pushDocument(content: JSONObject, documentImages: JSONArray, extras: Any?, networkProgressView: NetworkProgressView?, pushCallback: AsyncTaskListener)
    fun getDocumentContent(progressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun loadDocument(extras: Any?, progressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun createNewDocument(teamID: String?, progressView: NetworkProgressView?, callback: AsyncTaskListener)
    fun notifyPeople(emailIDs: Array<String>, mentionInfo: JSONObject, callback: AsyncTaskListener)
    fun getResourceDetails(callback: AsyncTaskListener)
    fun getResourceDetailsNew(callback: AsyncTaskListener)
    fun removeSharedUser(emailIds: String, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener)
    fun updateShareUserPermission(emailIds: String, visibility: String, permission: String, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener)
    fun getLink(networkProgressView: NetworkProgressView?, listener: AsyncTaskListener)
    /**
     * Only visibility is required; permission, password and expiry date may each be null.
     */
    fun updateShareVisibility(visibility: String, permission: String?, password: String?, expiresOn: String?, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener)
    /**
     * notifyTxt may be null, and notify is passed separately from it.
     */
    fun share(emailIds: String, permission: String, notifyTxt: String?, notify: Boolean, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener)
    fun getShareDetails(progressView: NetworkProgressView?, listener: AsyncTaskListener)
    /**
     * The only call here that takes a raw url and method string instead of deriving them.
     */
    fun sendRequest(url: String, postParams: WriterPostParams<String, Any>, method: String, callback: AsyncTaskListener)
}
