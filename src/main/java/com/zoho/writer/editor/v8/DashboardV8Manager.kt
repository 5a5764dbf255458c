package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.impl.DocumentLoader
import com.zoho.writer.zutils.model.DocInfo
import org.json.JSONException
import org.json.JSONObject

class DashboardV8Manager : V8API {

    fun isJSLoaded():Boolean{
        return true
    }

    suspend fun updateMetaCollection() {

    }

    private suspend fun collectMetaCollectionUpdates(v8EngineCommsAPI: V8EngineCommsAPI) {
        v8EngineCommsAPI.metaCollectionUpdateStream.collect {
            val status = it.first
            // Updates whose status is 2 are skipped; any other status marks the collection dirty
            // and schedules a refresh.
            if (status == 2) {
                return@collect
            }
            if (!isJSLoaded()) {
                return@collect
            }
            try {
                // The dirty flag is set before the refresh task is submitted.
                executeTask {
                    it.add("isMetaCollectionDirty", true)
                }
                submitTask {
                    updateMetaCollection()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val jsCurrentDocMigVersion:Int
        get() {   return 0 }

    private suspend fun collectDocMigVersionUpdates(
        v8EngineCommsAPI: V8EngineCommsAPI, preferenceAPI:PreferenceAPI) {
        v8EngineCommsAPI.docMigVersionUpdateStream.collect { latestDocMigVersion ->
            if (!isJSLoaded()) {
                return@collect
            }
            submitTask {
                // Re-initialise the engine when the loaded JS is older than the latest migration version
                val currentDocMigVersion = jsCurrentDocMigVersion
                // Only a strictly newer version triggers a reset; equal or older versions are
                // ignored.
                if (currentDocMigVersion < latestDocMigVersion) {
                    // The version is stored before the engine is reset.
                    preferenceAPI.documentMigVersion = latestDocMigVersion
                    resetAndInitV8Engine(null)
                }
            }
        }
    }

    suspend fun resetAndInitV8Engine(v8: V8?) {

    }

    companion object {
        @Throws(JSONException::class)
        fun getWholeDocDetails(docInfo: DocInfo, fileContentJSON: JSONObject) {
            // Throws JSONException if "docInfo" is absent or not an object.
            val docInfoJson = fileContentJSON.getJSONObject("docInfo")
            DocumentLoader.writeDocInfoToCONTENTJSON(docInfo, docInfoJson)
        }
    }
}
