/*
 * Runs a V8 instance that serves document metadata to the loaded dashboard script during offline
 * document migration. performMigration takes a mutex and, inside the V8 scope, registers two
 * callbacks on the script's PlatformController object. When the script calls either callback, it
 * gets a promise back at once. Repository reads run on the main dispatcher, and the result is then
 * passed back into the V8 scope to resolve that promise. getMetaCollection also publishes the
 * pending-document count on docMigrationStatusStream, and getZohoFileAsJSON builds the JSON shape
 * that both callbacks return.
 */
package com.zoho.writer

import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.utils.createDeferred
import com.zoho.writer.editor.utils.getPromise
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.model.SyncFile
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.model.CheckOutInfo
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.model.FinalInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class DocMigrationV8Manager(
    resourceAPI: ResourceAPI,
    editorStreams: EditorStreams,
    fileAPI: FileAPI,
    dispatcher: CoroutineDispatcher,
    nonFatalHelper: ZWNonFatalHelper,
    localeManager: LocaleManager,
    networkAPI: PrivateNetworkAPI,
    val documentsRepository: DocumentsRepository,
    authenticatorAPI: AuthenticatorAPI,
    preferenceAPI: PreferenceAPI,
    v8EngineCommsAPI: V8EngineCommsAPI,
    val fetchDeviceRegion: FetchDeviceRegionManager
) : V8Manager(
    resourceAPI,
    editorStreams,
    fileAPI,
    object : V8Manager.V8BasicDetails {

        override fun jsResourcePath(currentDocMigVersion: Int): List<Int> {
            // Versions above 14 pick the new bundle: 15 loads the new dashboard and 14 loads the
            // old one. The list always holds exactly one resource.
            val docResource = if (currentDocMigVersion > 14) {
                R.raw.writer_new_mobile_dashboard_min_all
            } else {
                R.raw.writer_mobile_dashboard_min_all
            }
            val list = listOf(
                docResource
            )
            return list
        }

        /**
         * Only logs a warning with an exception attached, so a stack trace is recorded. The
         * checkout info is otherwise ignored.
         */
        override fun onCheckOut(checkOutInfo: CheckOutInfo) {
            ZWLogger.w(Exception("This shouldn't get called."))
        }

        /**
         * Same handling as onCheckOut: a warning is logged and finalInfo is ignored.
         */
        override fun onMarkAsFinal(finalInfo: FinalInfo) {
            ZWLogger.w(Exception("This shouldn't get called."))
        }

        override fun extraThings(): List<V8Manager.ExtraBindings> {
            return arrayListOf(V8Manager.ExtraBindings.OFFLINE)
        }

    },
    dispatcher,
    nonFatalHelper,
    localeManager,
    networkAPI,
    authenticatorAPI,
    preferenceAPI,
    v8EngineCommsAPI
) {

    // Lets concurrent performMigration calls register the callbacks one at a time.
    val migrationMutex = Mutex()
    // The first value is the document count found by getMetaCollection. The shown code only ever
    // sets the second value to 0, and the flow starts at (0, 0).
    val docMigrationStatusStream = MutableStateFlow(Pair(0, 0))

    suspend fun performMigration() {
        ZWLogger.i("performMigration called.")
        migrationMutex.withLock {
            executeInV8Scope {
                addMigrationOverrideMethods()
            }
        }
    }

    fun shouldPerformMigration(): Boolean {
        return documentsRepository.doesDBHasOfflineContent()
    }

    // Left empty, so unloading does nothing in this manager.
    override suspend fun handleUnload() {

    }

    internal fun addMigrationOverrideMethods() {
        val obj = v8Runtime.getObject("PlatformController")
        // The script's arguments are ignored. The callback returns the promise before the metadata
        // exists, and the deferred is resolved later.
        obj.registerJavaMethod({ _, _ ->
            val dfd = createDeferred(v8Runtime).twin()
            // Repository work runs on Main, then a nested launch goes back to the default V8 scope
            // to convert the JSON and resolve the deferred.
            launchInV8Scope(Dispatchers.Main) {
                val metaCollection = getMetaCollection()
                launchInV8Scope {
                    resolve(dfd, metaCollection.toV8Object(v8Runtime))
                }
            }
            dfd.getPromise()
        }, "getMetasToStore")
        obj.registerJavaMethod({ _, params ->
            val resId = params[0] as String
            val dfd = createDeferred(v8Runtime).twin()
            launchInV8Scope(Dispatchers.Main) {
                val zohoFile = documentsRepository.getDetails(resId)
                // When no details exist, the list is empty and the script receives metadata with
                // an empty docMeta. Passing false skips the old-file check.
                val details = getZohoFileAsJSON(listOfNotNull(zohoFile), false, fileAPI, authenticatorAPI, resourceAPI, nonFatalLogger)
                launchInV8Scope {
                    resolve(dfd, details.toV8Object(v8Runtime))
                }
            }
            dfd.getPromise()
        }, "getWholeDocDetails")

    }

    fun getAsZohoFile(syncFile: List<SyncFile>): List<ZohoFile> {
        val zfs = mutableListOf<ZohoFile>()
        syncFile.forEach { sf ->
            val fl = documentsRepository.getDetails(sf.resID) ?: return@forEach
            zfs.add(fl)
        }
        return zfs
    }

    fun getMetaCollection(): JSONObject {
        val metaCollection = getAsZohoFile(documentsRepository.getSyncPendingDocuments())
        // tryEmit on a StateFlow always succeeds. The count is taken before the file checks, so
        // with 3 pending documents and one missing file the stream shows 3 while docMeta holds 2.
        docMigrationStatusStream.tryEmit(Pair(metaCollection.size, 0))

        return getZohoFileAsJSON(metaCollection, true, fileAPI, authenticatorAPI, resourceAPI, nonFatalLogger)
    }

    override fun getCurrentDocInfo(): DocInfo? = null
    override fun isDocumentLoadFromOffline(): Boolean? = null
    override fun getCurrentInstance() = 3
    override fun isPreviewLibrary(): Boolean = false

    companion object {
        const val DOCUMENT_OPEN_FROM_OLD_EDITOR_ACTION_CODE = 5
        const val DOCUMENT_OPEN_FROM_OLD_EDITOR = "document try to open from old editor"
        const val OLD_DOCUMENT_MIGRATION_FAILED_ACTION_CODE = 6
        const val OLD_DOCUMENT_MIGRATION_FAILED = "old document migration api failed"

        fun getZohoFileAsJSON(
            filesList: List<ZohoFile>,
            checkFile: Boolean,
            fileAPI: FileAPI,
            authenticatorAPI: AuthenticatorAPI,
            resourceAPI: ResourceAPI,
            nonFatalLogger: ZWNonFatalHelper
        ): JSONObject {
            val metadata = JSONObject()
            // Result shape: keyId "metadata" plus a docMeta object that maps each resource ID to
            // its document info.
            metadata.put("keyId", "metadata")
            metadata.put("docMeta", JSONObject())

            for (zohoFile in filesList) {
                val resId = zohoFile.resID
                val oldFile = File(fileAPI.getOldFilePath(resId))
                // Only the check mode reports a missing old file as non-fatal and drops that
                // document.
                if (checkFile && !oldFile.exists()) {
                    nonFatalLogger.sendNonFatal("File content not found for RID: ${zohoFile.resID}.", Exception("Migration File not found. RID: ${zohoFile.resID}"))
                    continue
                }
                // A fixed collabID is filled in only on a copy passed to getDocInfo. The
                // repository's file object and the docMeta key are left unchanged.
                val file = if (zohoFile.collabID == null) {
                    zohoFile.copy(collabID = "12345")
                } else {
                    zohoFile
                }
                val docInfo = WriterUtils.getDocInfo(resourceAPI.context, file, authenticatorAPI)
                val docMeta = metadata.getJSONObject("docMeta")
                // Repeated resource IDs overwrite the earlier entry, so each ID appears at most
                // once.
                docMeta.put(zohoFile.resID, JSONObject())
                val it = docMeta.getJSONObject(zohoFile.resID)
                DocumentLoader.writeDocInfoToMetaJSON(docInfo, it, authenticatorAPI)
            }
            return metadata
        }
    }
}
