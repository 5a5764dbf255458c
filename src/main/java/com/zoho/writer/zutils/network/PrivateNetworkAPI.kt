package com.zoho.writer.zutils.network

import java.io.File

import org.json.JSONException

/**
 * Implementers must also provide every PublicNetworkAPI member.
 */
interface PrivateNetworkAPI : PublicNetworkAPI {

    /**
     * User and team details
     */
    fun getUserPlanType(callBack: AsyncTaskListener)

    fun getTeamDetails(callBack: AsyncTaskListener)

    /**
     * Declared so Java callers must handle JSONException; Kotlin callers get no compile-time
     * check.
     */
    @Throws(JSONException::class)
    fun updateLastViewedTeam(teamID: String, callBack: AsyncTaskListener)

    /**
     * Get users contacts
     */
    fun getUserContacts(limit: Int, startFrom: Int, searchQuery: String?, callback: AsyncTaskListener)

    /**
     * Push Token
     */
    fun registerUserToken(insId: String, token: String, sInfo: String, dInfo: String, callBack: AsyncTaskListener)

    /**
     * Unlike registerUserToken, this takes a progress view, which may be null.
     */
    fun unregisterUserToken(insId: String,
                            token: String,
                            sInfo: String,
                            dInfo: String,
                            networkProgressView: NetworkProgressView?,
                            callBack: AsyncTaskListener)

    /**
     * Both the sign-in and sign-up counters accept a null callback.
     */
    fun logSignInCount(callback: AsyncTaskListener?)

    fun logSignUpCount(callback: AsyncTaskListener?)


    val privateURLAPI: PrivateURLApi

    /**
     * Web Folders and files
     */
    fun refreshLatestDocuments(documentSyncTime: String, fromIndex: String, limit: String, teamID: String?, networkProgressView: NetworkProgressView?, fetchLatestModifiedFiles: AsyncTaskListener)

    fun fetchAllWebFolders(teamID: String?, networkProgressView: NetworkProgressView?, fetchAllWebFolders: AsyncTaskListener)

    /**
     * Paging values are passed as strings, and productType may be null.
     */
    fun fetchDocuments(fromIndex: String, limit: String, productType: Int?, teamID: String?, networkProgressView: NetworkProgressView?, allWebFilesCallback: AsyncTaskListener)

    fun fetchDocumentsInsideFolder(folderId: String, networkProgressView: NetworkProgressView?, listener: AsyncTaskListener)

    /**
     * Sends a document kept offline in the old format (zipped) to be migrated; the callback gets
     * the migrated document's zip as bytes.
     */
    fun migrateDocument(zipFile: File, docName: String, callback: AsyncTaskListener)

    /**
     * document related calls
     */
    fun uploadDocument(file: File, password: String?, teamID: String?, extras: Any?, networkProgressView: NetworkProgressView?, uploadDocumentCallback: AsyncTaskListener)

    /** Uploads a PDF to be made a document of the given template type (the PDF shared into the app). */
    fun pdfConversion(file: File, password: String?, extras: Any?, templateType: String, teamID: String?, callback: AsyncTaskListener)

}
