/*
 * DocumentLoader produces LoadingData for one document, choosing between the locally stored JSON
 * copy and the server. Every path that succeeds ends by reading the local file. Server responses
 * are first reshaped by convertToOldJSON, written to disk, and then read back through
 * getDocumentDataFromDisc. The public Singles share one CompositeDisposable for their inner
 * subscriptions, and they read the editor state stream for network status. loadDocumentWithSession
 * also sets the stream's isDocumentLoading flag.
 */
package com.zoho.writer.zeditor.repository

import com.zoho.writer.zeditor.DocumentDataUtils
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.collaboration.CollaborationAPIImpl
import com.zoho.writer.zeditor.common.EditorCommonsAPI
import com.zoho.writer.zeditor.model.LoadingData
import com.zoho.writer.zeditor.rx.exceptions.NotConnected
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zeditor.rx.exceptions.UnAuthorizedException
import com.zoho.writer.zeditor.rx.exceptions.UnSharedException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.TimeoutException

import org.json.JSONException
import org.json.JSONObject

class DocumentLoader(val authenticatorAPI: AuthenticatorAPI,
                     val fileAPI: FileAPI,
                     val resourceAPI: ResourceAPI,
                     val editorStreams: EditorStreams,
                     val accountErrorAPI: AccountErrorAPI) {

    /**
     * Takes the authenticator, file and resource collaborators from commonsAPI.appComponent. The
     * caller supplies only the streams and the account-error handler.
     */
    constructor(commonsAPI: EditorCommonsAPI,
                editorStreams: EditorStreams,
                accountErrorAPI: AccountErrorAPI)
            : this(commonsAPI.appComponent.authenticatorAPI,
                   commonsAPI.appComponent.filesAPI,
                   commonsAPI.appComponent.resourceAPI,
                   editorStreams,
                   accountErrorAPI)

    /**
     * Holds the inner subscriptions that the server callbacks and loadFromDisc create, so they are
     * tied to this loader rather than to the Single each caller subscribes to.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {

        const val SHOULD_SAVE = "shouldSave"

        val TAG: String = DocumentLoader::class.java.simpleName

        // Rows are the group, per-user and email share types. The group row has three entries and
        // the other two have four, because the group row has no coowner entry.
        internal val SHARE_TYPE_PERMISSION = arrayOf(arrayOf("per_group_readonly", "per_group_commentonly", "per_group_writeonly"), arrayOf("per_read_only", "per_comment_only", "per_write_only", "per_coowner"), arrayOf("email_read_only", "email_comment_only", "email_write_only", "email_coowner"))

        internal val PERMISSIONS = arrayOf("readonly", "readcomment", "readwrite", "coowner")

        // Matching is exact and case-sensitive, and any role it does not know becomes the
        // read-only value. For example, "COOWNER" gives "SHARED_COOWNER", while "owner" or an
        // empty role gives "SHARED_READONLY".
        fun getPermission(role: String): String {

            return when (role) {

                "OWNER" -> "OWNED"

                "SHAREDREADWRITE" -> "SHARED_READWRITE"

                "SHAREDREADCOMMENT" -> "SHARED_READCOMMENT"

                "COOWNER" -> "SHARED_COOWNER"

                else -> "SHARED_READONLY"
            }
        }

        // Maps the server's "writer_info" response to the flat layout stored on disk.
        @Throws(JSONException::class)
        fun convertToOldJSON(newJSON: JSONObject): JSONObject {
            // optJSONObject returns null for a missing or non-object key. The !! then throws
            // NullPointerException, not the JSONException declared above.
            val writerInfo = newJSON.optJSONObject("writer_info")!!

            val editorInfo = writerInfo.optJSONObject("EDITOR_INFO")!!

            // DOC_INFO holds three nested objects: content, info and collabUsersDetails. Each of
            // them must be present.
            val docInfoJSON = writerInfo.optJSONObject("DOC_INFO")!!

            val fileContentJSON = docInfoJSON.optJSONObject("content")!!

            val info = docInfoJSON.optJSONObject("info")!!

            val collabUsers = docInfoJSON.optJSONObject("collabUsersDetails")!!

            // Some keys are renamed in the output. content becomes FILE_CONTENT and info becomes
            // docInfo, while collabUsersDetails and EDITOR_INFO keep their names.
            return JSONObject().apply {
                put("FILE_CONTENT", fileContentJSON)
                put("collabUsersDetails", collabUsers)
                put("docInfo", info)
                put("EDITOR_INFO", editorInfo)
            }
        }
    }

    /**
     * A new instance is built on each call and is bound to this docInfo.
     */
    fun getDocumentFileAPI(docInfo: DocInfo): DocumentFileAPI {
        return DocumentFileAPIImpl(fileAPI.context, docInfo)
    }

    /**
     * Like getDocumentFileAPI, this builds a fresh network client per call, scoped to the given
     * document.
     */
    fun getNetworkAPI(docInfo: DocInfo): EditorNetworkAPI = EditorNetworkApiImpl(docInfo, authenticatorAPI, accountErrorAPI)

    /**
     * Passes isOfflineEnough as false, so a valid local copy without offline ops is still
     * refreshed from the server when the device is connected.
     */
    fun loadDocument(docInfo: DocInfo, withSession: Boolean, forceReload: Boolean = false): Single<LoadingData> {

        return loadDocument(docInfo, withSession, false, forceReload)
    }

    /**
     * With isOfflineEnough true, any local copy that parses is returned from disk with no server
     * call and no offline-ops check.
     */
    fun loadDocumentOfflineElseOnline(docInfo: DocInfo): Single<LoadingData> {

        return loadDocument(docInfo, false, true, false)
    }

    /**
     * Checks run in this order: offline document, then local copy (corrupt, offline-enough or
     * pending ops), then network state. Only a connected device with no usable reason to stay
     * local reaches the server.
     */
    private fun loadDocument(docInfo: DocInfo, withSession: Boolean, isOfflineEnough: Boolean, forceReload: Boolean): Single<LoadingData> {

        Logger.i(TAG, "Loading document. resID: ${docInfo.resourceId}")

        // The work runs inside Single.create, so nothing happens until subscription and it runs
        // again for each subscriber.
        return Single.create ({ resultEmitter ->

            if (docInfo.isDocumentOffline) {

                Logger.i(TAG, "Document is offline. Loading from file store.")

                loadFromDisc(docInfo, resultEmitter)

                return@create
            }

            Logger.i(TAG, "Document is online")

            if (isFileContentFound(docInfo)) {

                Logger.i(TAG, "File content found in local storage")

                // Parses the stored file only to validate it and to build the collaboration API. A
                // null result means the local copy cannot be used.
                val docData = DocumentDataUtils.parseDocumentData(fileAPI, fileAPI.getFilePath(docInfo.resourceId), docInfo, resourceAPI)

                if (docData != null) {

                    if (isOfflineEnough) {

                        loadFromDisc(docInfo, resultEmitter)

                        return@create
                    }

                    val collabAPI = CollaborationAPIImpl(docData.docInfo, docData.doc, getDocumentFileAPI(docInfo), getNetworkAPI(docInfo))

                    // Unless forceReload is set, pending local operations keep the disk copy as
                    // the source, so sync can start from it. The server paths write fetched
                    // content to this same file.
                    if (!forceReload && collabAPI.hasOfflineOps()) {

                        Logger.i(TAG, "Document has offline ops. So loading from local storage to initiate sync")

                        loadFromDisc(docInfo, resultEmitter)

                        return@create
                    }
                } else {

                    Logger.i(TAG, "Document corrupted. Can't load")

                    resultEmitter.onError(ParseException())

                    return@create
                }
            }

            // Requires the state stream to already hold a value. If it does not, the
            // NullPointerException is thrown inside create, and RxJava turns it into onError.
            if (editorStreams.editorStateStream.value!!.isNetworkConnected) {

                if (withSession) {

                    // The LoadingData emitted by the server path is discarded. The result is read
                    // again from disk, so callers always get what was written to the file.
                    loadDocumentWithSession(docInfo)
                            .subscribe({ docData ->

                                loadFromDisc(docInfo, resultEmitter)
                            }, { error ->

                                resultEmitter.onError(error)
                            })
                } else {

                    loadDocumentWithoutSession(docInfo)
                            .subscribe({ docData ->

                                loadFromDisc(docInfo, resultEmitter)
                            }, { error ->

                                resultEmitter.onError(error)
                            })
                }
            } else {

                // When offline, this falls back to disk. If there is no local copy, it fails with
                // FileNotFoundException from getDocumentDataFromDisc.
                loadFromDisc(docInfo, resultEmitter)
            }
        })
    }

    /**
     * Fetches through networkAPI.loadDocument, reshapes the response, writes it to the document
     * file, then reads it back. isDocumentLoading is true from subscription until success or
     * error.
     */
    internal fun loadDocumentWithSession(docInfo: DocInfo): Single<LoadingData> {

        Logger.i(TAG, "Loading document from server.")

        return Single.create<LoadingData> { resultEmitter ->

            val networkAPI = getNetworkAPI(docInfo)

            val fileAPI = getDocumentFileAPI(docInfo)

            networkAPI.loadDocument(null, null, object : AsyncTaskListener {

                override fun onSuccess(response: Any, extras: Any?) {

                    Logger.i(TAG, "Loading success.")

                    try {

                    val newJSON = JSONObject(response as String)

                    // The read is nested in the write's success callback, so it cannot start
                    // before the file is written.
                    compositeDisposable.add(fileAPI.writeFile(convertToOldJSON(newJSON).toString())
                            .subscribe({

                                compositeDisposable.add(getDocumentDataFromDisc(docInfo)
                                        .subscribe({ docData ->

                                            resultEmitter.onSuccess(docData)
                                        }, {

                                            error -> resultEmitter.onError(error)
                                        }))
                            }, {

                                error -> resultEmitter.onError(error)
                            }))

                    } catch (e: JSONException) {

                        e.printStackTrace()

                        // Malformed JSON is reported as UnknownError rather than as
                        // ParseException.
                        resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {

                    Logger.i(TAG, "Loading Error. Reason: ${errorObject.reason}")
                    // TIMEOUT and NO_CONNECTION both become TimeoutException here. UNAUTHORIZED is
                    // split by extraData, and every other reason becomes UnknownError.
                    when {

                        (errorObject.reason == "TIMEOUT" || errorObject.reason == "NO_CONNECTION") -> resultEmitter.onError(TimeoutException())

                        errorObject.reason == "UNAUTHORIZED" -> {

                            // The order of the comparison means a null extraData gives "null" and
                            // falls to UnAuthorizedException.
                            if ("RESOURCE_UNSHARED" == errorObject.extraData?.toString()) {

                                resultEmitter.onError(UnSharedException())

                            } else {

                                resultEmitter.onError(UnAuthorizedException())
                            }
                        }
                        else -> resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                    }
                }
            })
        }.doOnSubscribe {

            // copy changes only isDocumentLoading and keeps the rest of the current editor state.
            // Like the network check, it needs the stream to hold a value.
            editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(isDocumentLoading = true))
        }
        .doOnSuccess {

            editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(isDocumentLoading = false))
        }
        .doOnError {

            editorStreams.editorStateStream.accept(editorStreams.editorStateStream.value!!.copy(isDocumentLoading = false))
        }
    }

    /**
     * Always goes to the server, without the offline flag, local-copy or offline-ops checks, and
     * then re-reads the written file from disk.
     */
    fun reloadDocument(docInfo: DocInfo): Single<LoadingData> = Single.create<LoadingData> { resultEmitter ->

        loadDocumentWithoutSession(docInfo)
                .subscribe({ docData ->

                    loadFromDisc(docInfo, resultEmitter)
                }, { error ->

                    resultEmitter.onError(error)
                })
    }

    /**
     * Uses getDocumentContent instead of loadDocument and does not touch isDocumentLoading. Unlike
     * the session path, NO_CONNECTION maps to NotConnected and UNAUTHORIZED is not told apart.
     */
    internal fun loadDocumentWithoutSession(docInfo: DocInfo): Single<LoadingData> {

        return Single.create<LoadingData> { singleEmitter ->

            val api = getNetworkAPI(docInfo)

            val fileAPI = getDocumentFileAPI(docInfo)

            api.getDocumentContent(null, object : AsyncTaskListener {

                override fun onSuccess(response: Any, extras: Any?) {

                    val responseString = response as String

                    try {

                        val newJSON = JSONObject(responseString)

                        compositeDisposable.add(fileAPI.writeFile(convertToOldJSON(newJSON).toString())
                                .subscribe({

                                    compositeDisposable.add(getDocumentDataFromDisc(docInfo)
                                            .subscribe({ docData ->

                                                singleEmitter.onSuccess(docData)

                                            }, {

                                                // Any failure reading the freshly written file is
                                                // replaced by UnknownError, so the original cause is
                                                // dropped.
                                                singleEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                                            }))
                                }, { error ->

                                    singleEmitter.onError(error)
                                }))

                    } catch (e: JSONException) {

                        e.printStackTrace()

                        singleEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                    }
                }

                override fun onError(errorObject: ErrorObject, extras: Any?) {

                    when {

                        errorObject.reason == "TIMEOUT" -> singleEmitter.onError(TimeoutException())

                        errorObject.reason == "NO_CONNECTION" -> singleEmitter.onError(NotConnected())

                        else -> singleEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                    }
                }
            })
        }
    }

    /** An imported document's converted content, fetched again into the local copy. */
    fun initImportResources(docInfo: DocInfo): Completable = loadDocumentWithoutSession(docInfo).ignoreElement()

    /**
     * Reads only the disk copy. It does not check for corruption or offline ops first.
     */
    fun loadDocumentFromLocal(docInfo: DocInfo): Single<LoadingData> = Single.create<LoadingData> { singleEmitter ->

        loadFromDisc(docInfo, singleEmitter)
    }

    /**
     * Connects a disk read to an emitter that belongs to a caller's Single, forwarding its success
     * or error. The read's subscription is kept in compositeDisposable.
     */
    internal fun loadFromDisc(docInfo: DocInfo, singleEmitter: SingleEmitter<LoadingData>) {

        compositeDisposable.add(getDocumentDataFromDisc(docInfo).subscribe({ docData ->

            singleEmitter.onSuccess(docData)
        }, { error ->

            singleEmitter.onError(error)
        }))
    }

    /**
     * Outcomes are: no regular file gives FileNotFoundException, a null read gives ParseException,
     * otherwise LoadingData wraps the raw stored JSON string.
     */
    fun getDocumentDataFromDisc(docInfo: DocInfo): Single<LoadingData> {

        return Single.create<LoadingData> { singleEmitter ->

            if (isFileContentFound(docInfo)) {

                val fileName = File(fileAPI.getFilePath(docInfo.resourceId))

                // Repeats the check in isFileContentFound. This ParseException branch is reached
                // only if the path changes between the two checks.
                if (fileName.isFile) {

                    // blockingGet blocks the subscribing thread until the read finishes. An error
                    // from the read is thrown here and reaches the emitter through create.
                    val oldJSON = fileAPI.readFile(fileName.path).blockingGet()

                    if (oldJSON != null) {

                        singleEmitter.onSuccess(LoadingData(docInfo, oldJSON))
                    } else {

                        singleEmitter.onError(ParseException())
                    }
                } else {

                    singleEmitter.onError(ParseException())
                }
            } else {

                singleEmitter.onError(FileNotFoundException())
            }
        }
    }

    /**
     * A directory at the document path counts as not found, because both exists and isFile must
     * hold.
     */
    internal fun isFileContentFound(docInfo: DocInfo): Boolean {

        val fileName = File(fileAPI.getFilePath(docInfo.resourceId))

        return fileName.exists() && fileName.isFile
    }

    /**
     * An offline document gets a repaired copy of the new-document template written to its path
     * and then loaded. An online document is created on the server and then loaded through
     * loadDocument.
     */
    fun createNewDocument(docInfo: DocInfo): Single<LoadingData> = Single.create<LoadingData> { resultEmitter ->

        val networkAPI = getNetworkAPI(docInfo)

        val fileAPI = getDocumentFileAPI(docInfo)

        if (docInfo.isDocumentOffline) {

            compositeDisposable.add(fileAPI.getNewDocumentContentFile()
                    .subscribe({ newDocFile ->

                        fileAPI.readFile(newDocFile.path)
                                .subscribe({ dataString ->

                                    val repairedFileContentString = DocumentFileAPIImpl.repairContentJSON(JSONObject(dataString)).toString()

                                    // this.fileAPI is the loader's FileAPI and supplies the path.
                                    // The local fileAPI, a DocumentFileAPI, shadows that name and
                                    // does the write.
                                    fileAPI.writeFile(this.fileAPI.getFilePath(docInfo.resourceId), repairedFileContentString)
                                            .subscribe({

                                                loadFromDisc(docInfo, resultEmitter)

                                            }, { error ->

                                                resultEmitter.onError(error)
                                            })


                                }, { error ->

                                    resultEmitter.onError(error)
                                })

                    }, { error ->

                        resultEmitter.onError(error)
                    }))
        } else {

            if (editorStreams.editorStateStream.value!!.isNetworkConnected) {

                networkAPI.createNewDocument(docInfo.teamID, null, object : AsyncTaskListener {

                    override fun onSuccess(response: Any, extras: Any?) {

                        try {

                            val jsonResponse = JSONObject(response as String)

                            // Updates docInfo in place, so the caller's object gets the
                            // server-assigned id, name, time and collaboration id. optString and
                            // optLong return defaults instead of throwing when a key is missing.
                            docInfo.update(

                                    resourceId = jsonResponse.optString("document_id"),

                                    docName = jsonResponse.optString("document_name"),

                                    createdTime = jsonResponse.optLong("created_time_ms"),

                                    collabID = jsonResponse.optString("collaboration_id"))


                            // Loads with a session and the default forceReload of false, so this
                            // follows the same local-copy and network checks as any other load.
                            compositeDisposable.add(loadDocument(docInfo, true)
                                    .subscribe({ docData ->

                                        resultEmitter.onSuccess(docData)
                                    }, { error ->

                                        resultEmitter.onError(error)
                                    }))

                        } catch (e: JSONException) {

                            e.printStackTrace()

                            // In this path, malformed JSON is reported as ParseException, while
                            // the load paths use UnknownError.
                            resultEmitter.onError(ParseException())
                        }
                    }

                    override fun onError(errorObject: ErrorObject, extras: Any?) {

                        when {

                            // TIMEOUT and NO_CONNECTION both become TimeoutException, as in
                            // loadDocumentWithSession.
                            errorObject.reason == "TIMEOUT" || errorObject.reason == "NO_CONNECTION" -> resultEmitter.onError(TimeoutException())

                            else -> resultEmitter.onError(com.zoho.writer.zeditor.rx.exceptions.UnknownError())
                        }
                    }
                })
            } else {

                // Creating an online document needs the network, so there is no local fallback
                // here.
                resultEmitter.onError(NotConnected())
            }
        }
    }
}
