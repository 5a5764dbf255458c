/*
 * Builds and dispatches asynchronous HTTP requests for document and folder listings, incremental
 * sync, file import and upload, remote content fetches, init values, sharing, push token
 * (un)registration and installation id lookup. Most methods get their URL from urlManager. The URL
 * goes into a RequestData builder along with an optional progress view, the caller's
 * AsyncTaskListener, a "who" label, the response type, the HTTP method and, for some calls,
 * authTokenHandler. The built request is wrapped in a NetworkRequest that shares accountErrorAPI
 * and is started with executeAsyncTask. No method returns a result; responses reach the caller
 * only through its listener.
 */
package com.zoho.writer.adapter

import com.zoho.writer.app.AppController
import com.zoho.writer.model.InfoBuilder
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.NetworkProgressView
import com.zoho.writer.zutils.network.NetworkRequest
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateURLApi
import com.zoho.writer.zutils.network.RequestData
import com.zoho.writer.zutils.network.WriterPostParams

import java.io.File

/**
 * privateNetworkAPI is used only to read its privateURLAPI during init and is not kept as a
 * property. The nullable accountErrorAPI is handed to every NetworkRequest this class creates.
 */
class FileManager(val authTokenHandler: AuthenticatorAPI, privateNetworkAPI: PrivateNetworkAPI, val accountErrorAPI: AccountErrorAPI?) {
    private val TAG = FileManager::class.java.simpleName
    /**
     * Assigned once in init and never reassigned. In share a parameter of the same name hides this
     * field, so share does not use it.
     */
    val urlManager: PrivateURLApi

    init {
        this.urlManager = privateNetworkAPI.privateURLAPI
    }

    /**
     * fromIndex and limit are strings and are handed unchanged to the URL builder, so paging
     * values must be formatted by the caller. The two trailing URL arguments are always null here.
     */
    fun fetchDocuments(fromIndex: String, limit: String, networkProgressView: NetworkProgressView?,
                       allWebFilesCallback: AsyncTaskListener) {

        val allWebDocumentsURL = urlManager.getAllWebDocumentsURL(fromIndex, limit, null, null)

        val requestData = RequestData.RequestDataBuilder(allWebDocumentsURL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(networkProgressView)
                .setCallback(allWebFilesCallback)
                .setWho("ALL WEB FILES")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        // executeAsyncTask starts the request and this method returns right away. The result, or
        // failure handling through accountErrorAPI, comes later via allWebFilesCallback.
        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    fun fetchAllWebFolders(networkProgressView: NetworkProgressView?, fetchAllWebFolders: AsyncTaskListener) {

        // The folder URL is built with its only argument set to null, and no paging values are
        // passed, unlike fetchDocuments.
        val allWebFoldersURL = urlManager.getAllWebFoldersURL(null)

        val requestData = RequestData.RequestDataBuilder(allWebFoldersURL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(networkProgressView)
                .setCallback(fetchAllWebFolders)
                .setWho("ALL WEB FOLDERS")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    fun fetchDocumentsInsideFolder(folderId: String, networkProgressView: NetworkProgressView?, listener: AsyncTaskListener) {

        // The second URL argument is fixed at 0, so every call builds the same URL shape for a
        // given folderId.
        val refreshFolderURL = urlManager.getRefreshFolderURL(folderId, 0);

        val requestData = RequestData.RequestDataBuilder(refreshFolderURL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(networkProgressView)
                .setCallback(listener)
                .setWho("REFRESH FOLDERS")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    fun refreshLatestDocuments(documentSyncTime: String, fromIndex: String, limit: String, networkProgressView: NetworkProgressView?, fetchLatestModifiedFiles: AsyncTaskListener) {

        // documentSyncTime is passed along with the paging values, so the caller must supply the
        // last sync marker itself; the trailing argument is null.
        val documentSyncAPI = urlManager.getDocumentSyncAPI(documentSyncTime, fromIndex, limit, null)

        val requestData = RequestData.RequestDataBuilder(documentSyncAPI)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(networkProgressView)
                .setCallback(fetchLatestModifiedFiles)
                .setWho("LATEST DOCUMENTS")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * Unlike uploadDocument, this sends no authTokenHandler, asks for a byte response, and names
     * the file without its extension.
     */
    fun importDocuments(file: File, password: String?, networkProgressView: NetworkProgressView?, importCallback: AsyncTaskListener) {

        Logger.addEvent("Import document")
        // The same password value is used twice: it builds the import URL and is stored below as
        // the parentId of fileInfo.
        val importURL = urlManager.getImportURL(password)
        val context = AppController.instance.applicationContext
        // FileAPIImpl is created on each call from the application context only to strip the
        // extension. For example, a path ending in report.docx yields report.
        val fileAPIImpl = FileAPIImpl(context)
        val filePath = file.path
        val fileName = fileAPIImpl.getFileNameWithoutExtension(filePath)

        // fileInfo travels with the request as extras and carries the File object, so the callback
        // can tell which import the response belongs to.
        val fileInfo = InfoBuilder()
                .setFileName(fileName)
                .setExtras(file)
                .setParentId(password)
                .build()

        val postParams = WriterPostParams<String, Any>()
        // The File object itself is placed under the "document" key; turning it into a request
        // body is left to NetworkRequest.
        postParams.addParams("document", file)

        val requestData = RequestData.RequestDataBuilder(importURL)
                .addPostParams(postParams)
                .setExtras(fileInfo)
                .setProgressView(networkProgressView)
                .setCallback(importCallback)
                .setWho("IMPORT DOCUMENT")
                .setReturnTypeAsBytes(true)
                .setRequestMethod("POST")
                .setAuthTokenHandler(null)
                .build()
        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    fun uploadDocument(file: File, password: String?, networkProgressView: NetworkProgressView?, uploadDocumentCallback: AsyncTaskListener) {

        Logger.addEvent("Upload document")
        // The second URL argument is null here. As in importDocuments, password also becomes
        // parentId of fileInfo.
        val uploadURL = urlManager.getUploadURL(password, null)
        val fileInfo = InfoBuilder()
                .setFileName(file.name)
                .setExtras(file)
                .setParentId(password)
                .build()

        val postParams = WriterPostParams<String, Any>()
        // Uploads send the file under "content", while imports use "document".
        postParams.addParams("content", file)

        val requestData = RequestData.RequestDataBuilder(uploadURL)
                .addPostParams(postParams)
                .setExtras(fileInfo)
                .setProgressView(networkProgressView)
                .setCallback(uploadDocumentCallback)
                .setWho("UPLOAD DOCUMENT")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * remoteURL is used exactly as given, with no urlManager lookup, and no auth handler is
     * attached. The extras are an empty InfoBuilder result.
     */
    fun getRemoteDocumentContent(remoteURL: String, networkProgressView: NetworkProgressView?, callback: AsyncTaskListener) {

        val fileInfo = InfoBuilder()
                .build()

        val requestData = RequestData.RequestDataBuilder(remoteURL)
                .addPostParams(null)
                .setExtras(fileInfo)
                .setProgressView(networkProgressView)
                .setCallback(callback)
                .setWho("FETCHING REMOTE DOC CONTENT")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(null)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * The caller's extras are passed through untouched for its callback. There is no progress view
     * and no auth handler, so the request runs silently.
     */
    fun checkInitValues(extras: Any?, callBack: AsyncTaskListener) {
        val initValuesUrl = urlManager.initValuesURL
        val requestData = RequestData.RequestDataBuilder(initValuesUrl)
                .addPostParams(null)
                .setExtras(extras)
                .setProgressView(null)
                .setCallback(callBack)
                .setWho("INITVALUES CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(null)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * The urlManager parameter shadows the class field. Both the share URL and the docids value
     * come from this EditorNetworkAPI instead of the field.
     */
    fun share(emailIds: String, permission: String, notifyTxt: String?, notify: Boolean, urlManager: EditorNetworkAPI, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        Logger.addEvent("Share document")
        val docShareURL = urlManager.getEditorURLApi().getShareURL()

        val fileInfo = InfoBuilder()
                .build()

        val postParams = WriterPostParams<String, Any>()
        // Only the resourceId of the passed EditorNetworkAPI's current document is sent, so one
        // call shares one document.
        postParams.put("docids", urlManager.docInfo.resourceId)
        // The Boolean is sent as the text "true" or "false".
        postParams.put("notify", "" + notify.toString())
        postParams.put("emailids", emailIds)
        postParams.put("permission", permission)
        // The message key is left out only when notifyTxt is null; an empty string is still sent.
        if (notifyTxt != null) {
            postParams.put("message", notifyTxt)
        }

        val requestData = RequestData.RequestDataBuilder(docShareURL)
                .addPostParams(postParams)
                .setExtras(fileInfo)
                .setProgressView(networkProgressView)
                .setCallback(callBack)
                .setWho("SHARE CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * Registration runs without a progress view, while unregisterUserToken accepts one. Both calls
     * share the same body built by getDefaultParamForACS.
     */
    fun registerUserToken(insId: String, token: String, sInfo: String, dInfo: String, callBack: AsyncTaskListener) {
        val userTokenUrl = urlManager.getRegistrationUrl()
        val fileInfo = InfoBuilder()
                .build()

        // The token argument is sent under the gcmToken key inside the helper.
        val postParams = getDefaultParamForACS(insId, token, sInfo, dInfo)

        val requestData = RequestData.RequestDataBuilder(userTokenUrl)
                .addPostParams(postParams)
                .setExtras(fileInfo)
                .setProgressView(null)
                .setCallback(callBack)
                .setWho("USER TOKEN CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    fun unregisterUserToken(insId: String, token: String, sInfo: String, dInfo: String,
                            networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {
        val unRegisterUrl = urlManager.getUnRegistrationUrl()
        val fileInfo = InfoBuilder()
                .build()

        // The parameters are identical to registration; only the URL and the "who" label differ.
        val postParams = getDefaultParamForACS(insId, token, sInfo, dInfo)

        val requestData = RequestData.RequestDataBuilder(unRegisterUrl)
                .addPostParams(postParams)
                .setExtras(fileInfo)
                .setProgressView(networkProgressView)
                .setCallback(callBack)
                .setWho("UNREGISTER TOKEN CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    // Common post parameters for the push notification (un)registration calls
    private fun getDefaultParamForACS(insId: String, gcmToken: String, softInfo: String, deviceInfo: String): WriterPostParams<String, Any> {
        // A new map is built on every call, so register and unregister requests never share
        // mutable parameters.
        val postParams = WriterPostParams<String, Any>()
        postParams.put("insId", insId)
        postParams.put("gcmToken", gcmToken)
        postParams.put("softInfo", softInfo)
        postParams.put("deviceInfo", deviceInfo)
        // osCode is fixed for every request, whatever sInfo and dInfo hold.
        postParams.put("osCode", "AND")

        return postParams
    }

    fun getInstallationId(callBack: AsyncTaskListener) {

        // Fetched by GET with no auth handler, no progress view and no post body.
        val installationUrl = urlManager.installationIdURL
        val fileInfo = InfoBuilder()
                .build()

        val requestData = RequestData.RequestDataBuilder(installationUrl)
                .addPostParams(null)
                .setExtras(fileInfo)
                .setProgressView(null)
                .setCallback(callBack)
                .setWho("INSTANT ID CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(null)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }
}
