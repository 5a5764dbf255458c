/*
 * Builds and starts the authenticated requests the app uses when logged in. Each public method
 * asks mPrivateURLApi for an endpoint URL and fills a RequestData builder with the callback, an
 * optional progress view, a "who" label, the HTTP method and authTokenHandler. It then hands the
 * built request to a new NetworkRequest together with accountErrorAPI and starts it
 * asynchronously. Nothing is returned directly: results and failures reach the caller only through
 * the AsyncTaskListener. Two private helpers are shared: one for the two file uploads, which posts
 * the file under "content", and one for the push-token calls, which builds the same device
 * parameter map for register and unregister.
 */
package com.zoho.writer.zutils.network

import android.net.Uri
import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * [PrivateNetworkApiImpl] manages the API's which are used only for
 * logged in mode.
 */

open class PrivateNetworkApiImpl (val authTokenHandler: AuthenticatorAPI,
                             accountErrorAPI: AccountErrorAPI?): PublicNetworkAPIImpl(authTokenHandler,
        accountErrorAPI), PrivateNetworkAPI {

    /**
     * Built from the same authTokenHandler that signs the requests, so URLs and authentication
     * come from one account source. Every endpoint in this class is taken from this instance.
     */
    val mPrivateURLApi = PrivateURLApiImpl(authTokenHandler)

    /**
     * Returns the same stored instance on every read, so outside callers and this class build URLs
     * from one object.
     */
    override val privateURLAPI: PrivateURLApi
        get() = mPrivateURLApi

    /**
     * fromIndex and limit are passed through unchanged as the "offset" and "limit" query values,
     * for example "0" and "50". The URL builder adds productType and teamID only when they are
     * non-null. The request is a bodyless GET whose response is read as text, not bytes.
     */
    override fun fetchDocuments(fromIndex: String, limit: String, productType : Int?, teamID : String?, networkProgressView: NetworkProgressView?, allWebFilesCallback: AsyncTaskListener) {

        val URL = mPrivateURLApi.getAllWebDocumentsURL(fromIndex, limit,productType,teamID)

        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(networkProgressView)
                .setCallback(allWebFilesCallback)
                .setWho("ALL WEB FILES")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        // A fresh NetworkRequest is made per call and started at once, so two calls in a row run
        // as two independent requests.
        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    override fun fetchAllWebFolders(teamID : String?, networkProgressView: NetworkProgressView?, fetchAllWebFolders: AsyncTaskListener) {


        // The folder list URL asks for category "all" and adds team_id only when teamID is
        // non-null.
        val URL = mPrivateURLApi.getAllWebFoldersURL(teamID)

        val requestData = RequestData.RequestDataBuilder(URL)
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

    override fun fetchDocumentsInsideFolder(folderId: String, networkProgressView: NetworkProgressView?, listener: AsyncTaskListener) {

        // The start index is fixed at 0, so this fetches only the first page of the folder's
        // contents; there is no offset parameter to ask for later pages.
        val URL = mPrivateURLApi.getRefreshFolderURL(folderId, 0)

        val requestData = RequestData.RequestDataBuilder(URL)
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

    override fun refreshLatestDocuments(documentSyncTime: String, fromIndex: String, limit: String, teamID : String?, networkProgressView: NetworkProgressView?, fetchLatestModifiedFiles: AsyncTaskListener) {

        // documentSyncTime becomes the "time" query value. Unlike fetchDocuments, this URL carries
        // no category or sortby values.
        val URL = mPrivateURLApi.getDocumentSyncAPI(documentSyncTime, fromIndex, limit,teamID)

        val requestData = RequestData.RequestDataBuilder(URL)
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
     * The upload URL is reparsed and "template_type" is appended last; Uri.Builder encodes the
     * value. For example, a URL ending in "?from=android" gains "&template_type=" plus the encoded
     * templateType. No progress view is passed, so this conversion shows none.
     */
    override fun pdfConversion(file: File, password: String?, extras: Any?, templateType: String, teamID: String?, callback: AsyncTaskListener) {
        val url = Uri.parse(mPrivateURLApi.getUploadURL(password, teamID)).buildUpon()
                .appendQueryParameter("template_type", templateType).build().toString()
        upload(url, file, extras, null, callback)
    }

    override fun uploadDocument(file: File, password : String?, teamID : String?, extras: Any?, networkProgressView: NetworkProgressView?, uploadDocumentCallback: AsyncTaskListener) {
        // Uses the same documents endpoint as pdfConversion, but without template_type, and
        // forwards the caller's progress view.
        upload(mPrivateURLApi.getUploadURL(password, teamID), file, extras, networkProgressView, uploadDocumentCallback)
    }

    /**
     * Shared by both uploads: the file goes into the POST body under the key "content", and extras
     * are attached to the request data as given. The label "UPLOAD DOCUMENT" is therefore the same
     * for a plain upload and a PDF conversion.
     */
    private fun upload(URL: String, file: File, extras: Any?, networkProgressView: NetworkProgressView?, uploadDocumentCallback: AsyncTaskListener) {

        val postParams = WriterPostParams<String, Any>()
        postParams.addParams("content", file)

        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(postParams)
                .setExtras(extras)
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
     * This function calls [PrivateURLApi.getPlanTypeURL] to
     * the URL and with the help of that respective URL will getting the
     * user's plan type
     *
     * In success case, the data is sent to callback.
     *
     * @param callBack
     */
    override fun getUserPlanType(callBack: AsyncTaskListener) {

        // The plan type URL takes no parameters and points at a different authority from the
        // document endpoints.
        val URL = mPrivateURLApi.getPlanTypeURL()




        // No progress view is set, so this request runs without visible progress.
        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(null)
                .setCallback(callBack)
                .setWho("GET PLAN TYPE CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()


    }

    /**
     * It will call the registration url and uses that respective api url
     * to register current user for push notifications, In success case,
     * data will be sent in callback
     *
     * @param insId device instance id.
     * @param token gcm token of the device.
     * @param sInfo software info.
     * @param dInfo device info.
     * @param callBack
     */
    override fun registerUserToken(insId: String, token: String, sInfo: String, dInfo: String, callBack: AsyncTaskListener) {

        val URL = mPrivateURLApi.getRegistrationUrl()

        // Register and unregister send the identical body from getDefaultParamForACS. They differ
        // only in the "action" query value of their URLs.
        val postParams = getDefaultParamForACS(insId, token, sInfo, dInfo)

        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(postParams)
                .setExtras(null)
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

    /**
     * It will call the unregister api url and passes the token details to
     * the request, In success case, data will be sent in the callback
     *
     * @param insId device instance id.
     * @param token gcm token of the device.
     * @param sInfo software info.
     * @param dInfo device info.
     * @param callBack
     */
    override fun unregisterUserToken(insId: String, token: String, sInfo: String, dInfo: String, networkProgressView: NetworkProgressView?, callBack: AsyncTaskListener) {

        val URL = mPrivateURLApi.getUnRegistrationUrl()

        val postParams = getDefaultParamForACS(insId, token, sInfo, dInfo)

        // Unlike registration, unregistration accepts a progress view from the caller.
        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(postParams)
                .setExtras(null)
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

    /**
     * It will call [PrivateURLApi.getUserContactsURL] and with
     * the respective API url here will fetch the contacts of the user.
     *
     * This is done asynchronously and in success case, data will be sent to callback
     *
     * @param limit the number of contacts to be fetched.
     * @param startFrom this is the the starting point, from which the api's will be
     * fetched
     * @param searchQuery  this will be used to narrow down the contacts based on the string given.
     * @param callback
     */
    override fun getUserContacts(limit: Int, startFrom: Int, searchQuery: String?, callback: AsyncTaskListener) {

        // The Int limit and startFrom become string "limit" and "offset" values, for example 20
        // and 40 give limit=20&offset=40. A null searchQuery leaves out the "query" parameter
        // entirely.
        val URL = mPrivateURLApi.getUserContactsURL(limit, startFrom, searchQuery)

        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(null)
                .setCallback(callback)
                .setWho("GET CONTACTS CALLBACK")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * The callback is nullable here and in logSignInCount, so callers may fire these counting GETs
     * without listening for the result.
     */
    override fun logSignUpCount(callback: AsyncTaskListener?) {

        val URL = mPrivateURLApi.getLogSignUpURL()


        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(null)
                .setCallback(callback)
                .setWho("LOGGING SIGN UP")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    override fun logSignInCount(callback: AsyncTaskListener?) {

        val URL = mPrivateURLApi.getLogSignInURL()


        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setExtras(null)
                .setProgressView(null)
                .setCallback(callback)
                .setWho("LOGGING SIGN IN")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * Builds a new map on each call, so register and unregister never share one. It holds five
     * entries: the four arguments under their own keys and osCode, which is always "AND".
     */
    private fun getDefaultParamForACS(insId: String, gcmToken: String, softInfo: String, deviceInfo: String): WriterPostParams<String, Any?>{
        val postParams = WriterPostParams<String, Any?>()
        postParams["insId"] =insId
        postParams["gcmToken"] =gcmToken
        postParams["softInfo"] =softInfo
        postParams["deviceInfo"] =deviceInfo
        postParams["osCode"] ="AND"
        return postParams
    }

    /**
     * Unlike the other methods, this one calls neither setExtras nor setProgressView, so both keep
     * whatever defaults the builder has.
     */
    override fun getTeamDetails (callBack: AsyncTaskListener){
        val URL = mPrivateURLApi.getTeamURL()
        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(null)
                .setCallback(callBack)
                .setWho("Team Details")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("GET")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()
    }

    /**
     * The annotation is declared because JSONObject.put is declared to throw JSONException.
     */
    @Throws(JSONException::class)
    override fun updateLastViewedTeam(teamID: String, callBack: AsyncTaskListener) {
        val URL = mPrivateURLApi.getUpdateLastViewTeamURL(teamID)
        val postParams = WriterPostParams<String,Any>()
        // The body's "operations" entry holds the JSON object {"is_last_viewed":true}. The team to
        // update is named only in the URL path.
        val operation = JSONObject()
        operation.put("is_last_viewed",true)
        postParams["operations"] = operation
        val requestData = RequestData.RequestDataBuilder(URL)
                .addPostParams(postParams)
                .setCallback(callBack)
                .setWho("Updating LastViewed Team")
                .setReturnTypeAsBytes(false)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()

        val networkRequest = NetworkRequest(requestData, accountErrorAPI)
        networkRequest.executeAsyncTask()

    }

    override fun migrateDocument(zipFile: File, docName: String, callback: AsyncTaskListener) {
        // getAndroidApiURL returns an unbuilt Uri.Builder, so the action and docname query values
        // are added to that same builder before build() turns it into a string.
        val uri = mPrivateURLApi.getAndroidApiURL()
        BaseURLApiImpl.addQueryParams(uri, mapOf("action" to "migratedocument", "docname" to docName))
        val postParams = WriterPostParams<String, Any>()
        postParams.addParams("content", zipFile)
        // This is the only request in the class that asks for the response as bytes rather than
        // text. The zip is posted under "content", like the document uploads.
        val requestData = RequestData.RequestDataBuilder(uri.build().toString())
                .addPostParams(postParams)
                .setExtras(null)
                .setProgressView(null)
                .setCallback(callback)
                .setWho("MIGRATE DOCUMENT")
                .setReturnTypeAsBytes(true)
                .setRequestMethod("POST")
                .setAuthTokenHandler(authTokenHandler)
                .build()
        // Built and started in one expression; nothing else holds the NetworkRequest afterwards.
        NetworkRequest(requestData, accountErrorAPI).executeAsyncTask()
    }
}
