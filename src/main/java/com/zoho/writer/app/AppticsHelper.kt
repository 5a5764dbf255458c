/*
 * Connects the app to the Apptics SDK and builds the diagnostics that go with a feedback report.
 * init sets up the SDK and keeps the Apptics user in step with login and logout events. Opening
 * feedback first resets earlier logs and diagnostics, then attaches the logger file, then builds a
 * nested JSONObject of user, device, storage, offline setup and document meta details. Selected
 * fields are copied from it into AppticsLogs as section, key and value entries. The JSON is
 * rebuilt from AppController's shared instances on each call, and this object keeps no state of
 * its own.
 */
package com.zoho.writer.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.writer.activity.callbacks.InitValuesCallback
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.impl.FileAPIImpl
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AuthenticatorAPI
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object AppticsHelper {
    /**
     * Apptics.init runs before the settings are assigned. Each call registers one more session
     * observer, so calling this twice would set the user twice on each login.
     */
    fun init(application: Application, authenticatorAPI: AuthenticatorAPI, appticsTheme: Int, popupThemes: Int) {
        Apptics.init(application)
        AppticsSettings.statusBarAppearance = false
        AppticsSettings.themeRes = appticsTheme
        AppticsSettings.popupThemeRes = popupThemes
        authenticatorAPI.addSessionObserver(object : AuthenticatorAPI.SessionListener {
            override fun onLogIn(isSignIn: Boolean) {
                // The stored email is read twice. The user is set only when that value is
                // non-empty.
                if (AuthTokenUtils.getEmailIdFromPref(application) != "") {
                    AppticsUser.setUser(AuthTokenUtils.getEmailIdFromPref(application))
                }
            }

            override fun onLogout() {
                AppticsUser.removeCurrentUser()
            }

            // Left empty, so a session error leaves the current Apptics user unchanged.
            override fun onError() {
            }
        })
    }

    /**
     * The order matters: the reset runs first, so the log file and entries added after it are not
     * wiped. Each section is copied only when present, and only a fixed subset of its keys is
     * copied. optString yields an empty string for a key that is absent.
     */
    suspend fun addBasicDiagnosticsInfo(logFile: File) {
        clearAppticsLogsAndDiagnostics()
        addAppticsLogFile(logFile)
        val basicDiagnosticsInfo = getBasicDiagnosticsJsonInfo()
        if (basicDiagnosticsInfo.has("User Details")) {
            val userDetailsInfo = basicDiagnosticsInfo.optJSONObject("User Details")
            AppticsLogs.addDiagnosticsInfo("User Details", "Login status", userDetailsInfo.optString("Login status"))
            AppticsLogs.addDiagnosticsInfo("User Details", "ZUID", userDetailsInfo.optString("ZUID"))
        }
        if (basicDiagnosticsInfo.has("Device Details")) {
            val deviceDetailsInfo = basicDiagnosticsInfo.optJSONObject("Device Details")
            AppticsLogs.addDiagnosticsInfo("Device Details", "Os Version", deviceDetailsInfo.optString("Os Version"))
            AppticsLogs.addDiagnosticsInfo("Device Details", "App Version", deviceDetailsInfo.optString("App Version"))
        }
        if (basicDiagnosticsInfo.has("Storage Details")) {
            val storageDetailsInfo = basicDiagnosticsInfo.optJSONObject("Storage Details")
            AppticsLogs.addDiagnosticsInfo("Storage Details", "Available RAM(GB)", storageDetailsInfo.optString("Available RAM(GB)"))
            AppticsLogs.addDiagnosticsInfo("Storage Details", "Available Storage(GB)", storageDetailsInfo.optString("Available Storage(GB)"))
        }
        // getJSONObject is used here instead of optJSONObject, so a value that is not an object
        // would throw JSONException.
        if (basicDiagnosticsInfo.has("Offline SetUp")) {
            val offlineSetUpInfo = basicDiagnosticsInfo.getJSONObject("Offline SetUp")
            AppticsLogs.addDiagnosticsInfo("Offline SetUp", "Offline SetUp Status", offlineSetUpInfo.optString("Offline SetUp Status"))
            // This key exists only when the stored offline setup JSON was non-empty.
            if (offlineSetUpInfo.has("Offline DB Updated Status")) {
                AppticsLogs.addDiagnosticsInfo("Offline SetUp", "Offline DB Updated Status", offlineSetUpInfo.optString("Offline DB Updated Status"))
            }
        }
        // At most one of the three meta sections is present, because addOfflineRelatedDiagnostics
        // takes exactly one branch. When no valid source is found, its fallback also writes under
        // "Meta AutoBackUp Info".
        if (basicDiagnosticsInfo.has("Meta Info")) {
            val metaInfo = basicDiagnosticsInfo.optJSONObject("Meta Info")
            AppticsLogs.addDiagnosticsInfo("Meta Info", "Documents Meta Details", metaInfo.optString("Documents Meta Details"))
        }
        if (basicDiagnosticsInfo.has("Meta BackUp Info")) {
            val metaInfo = basicDiagnosticsInfo.optJSONObject("Meta BackUp Info")
            AppticsLogs.addDiagnosticsInfo("Meta BackUp Info", "Documents Meta Details", metaInfo.optString("Documents Meta Details"))
        }
        if (basicDiagnosticsInfo.has("Meta AutoBackUp Info")) {
            val metaInfo = basicDiagnosticsInfo.optJSONObject("Meta AutoBackUp Info")
            AppticsLogs.addDiagnosticsInfo("Meta AutoBackUp Info", "Documents Meta Details", metaInfo.optString("Documents Meta Details"))
        }
    }

    /**
     * Divides by 2^30, so the result is in binary gigabytes with two decimals. For example,
     * 3221225472 bytes gives "3.00". String.format uses the default locale, so the decimal
     * separator can be a comma.
     */
    fun bytesToGB(bytes: Long): String {
        return String.format("%.2f", (bytes / 1073741824.0))
    }

    fun getTotalStorageInGB(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Block size times total block count gives the size of the data partition in bytes.
        val totalBytes = stat.blockSizeLong * stat.blockCountLong
        return bytesToGB(totalBytes)
    }

    fun getAvailableRAM(context: Context): String {
        // availMem is the memory the system currently reports as available, not the total.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val availableBytes = memoryInfo.availMem
        return bytesToGB(availableBytes)
    }

    fun getTotalRAMInGB(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Despite the variable name, this holds totalMem.
        val availableBytes = memoryInfo.totalMem
        return bytesToGB(availableBytes)
    }

    fun getAvailableStorage(): String {
        val stat = StatFs(Environment.getDataDirectory().path)
        // availableBlocksLong counts only the blocks the app may use, which can be fewer than the
        // free blocks.
        val availableBytes = stat.blockSizeLong * stat.availableBlocksLong
        return bytesToGB(availableBytes)
    }

    fun addAppticsLogFile(logFile: File) {
        AppticsLogs.addLogFile(logFile)
    }

    private fun clearAppticsLogsAndDiagnostics() {
        AppticsLogs.resetLogsAndDiagnostics()
    }

    fun reviewAppticsSettings(mActivity: AppCompatActivity) {
        // isCancellable is false, so the popup is shown as non-cancellable.
        AppticsAnalytics.showReviewTrackingSettingsPopup(mActivity, isCancellable = false)
    }

    fun openSettings(mActivity: AppCompatActivity) {
        AppticsAnalytics.openSettings(mActivity)
    }

    fun openFeedback(mActivity: AppCompatActivity) {
        AppticsFeedback.openFeedback(mActivity)
    }

    /**
     * The diagnostics are gathered and attached before the feedback screen opens, so that screen
     * picks them up.
     */
    suspend fun openAppticsFeedBack(mActivity: AppCompatActivity) {
        val logFile = AppController.getInstance().fileApi.getZWLoggerFile()
        addBasicDiagnosticsInfo(logFile)
        openFeedback(mActivity)
    }

    @Throws(JSONException::class)
    suspend fun getBasicDiagnosticsJsonInfo(): JSONObject {
        val mAuthAPI = AppController.getInstance().authenticatorAPI
        val jsonObject = JSONObject()
        if (mAuthAPI.isUserSignedIn) {
            val userDetails = JSONObject()
            userDetails.put("Login status", "true")
            userDetails.put("ZUID", mAuthAPI.zuid)
            jsonObject.put("User Details", userDetails)
        }

        val deviceDetails = JSONObject()
        // This is the numeric API level, not the release name.
        deviceDetails.put("Os Version", Build.VERSION.SDK_INT.toString())
        deviceDetails.put("App Version", InitValuesCallback.getAppVersionCode(AppController.getInstance()).toString())
        jsonObject.put("Device Details", deviceDetails)

        val storageDetails = JSONObject()
        storageDetails.put("Available RAM(GB)", getAvailableRAM(AppController.getInstance()) + "/" + getTotalRAMInGB(AppController.getInstance()))
        storageDetails.put("Available Storage(GB)", getAvailableStorage() + "/" + getTotalStorageInGB())
        jsonObject.put("Storage Details", storageDetails)
        addOfflineRelatedDiagnostics(jsonObject)
        return jsonObject
    }

    /**
     * Any exception is logged and swallowed, so the result can be partial. For example, "Offline
     * SetUp" may already be stored when a later meta read or parse throws and no meta section gets
     * added.
     */
    suspend fun addOfflineRelatedDiagnostics(basicDiagnosticsInfoJSON: JSONObject) {
        try {
            val authAPI = AppController.getInstance().authenticatorAPI
            val preferenceAPI = AppController.getInstance().preferenceAPI
            val zuid = authAPI.zuid
            // A null setup value is treated the same as an empty one.
            val offlineSetupJSON = preferenceAPI.getOfflineSetupJSON() ?: JSONObject()
            val offlineSetUpInfo = JSONObject()
            if (offlineSetupJSON.length() > 0) {
                // The whole setup JSON is stored as one string instead of being merged field by
                // field.
                offlineSetUpInfo.put("Offline SetUp Status", offlineSetupJSON.toString())
                offlineSetUpInfo.put("Offline DB Updated Status", preferenceAPI.isOfflineDBUpdated.toString())
            } else {
                offlineSetUpInfo.put("Offline SetUp Status", "Not Done")
            }
            basicDiagnosticsInfoJSON.put("Offline SetUp", offlineSetUpInfo)
            val fileApi = AppController.getInstance().fileApi
            // Both backup strings are read up front, even when the live collection is later
            // chosen.
            val metaBackUpStr: String? = fileApi.getMetaBackup(zuid)
            val metaAutoBackUpStr: String? = fileApi.getMetaAutoBackUp(zuid)
            val metaInfoJson: JSONObject?
            // Prefer the live meta collection, then the backup, then the auto backup
            if (FileAPIImpl.isFileExist(fileApi.getMetaCollectionFilePath(zuid)) && EditorViewModel.isValidOfflineJSFile(fileApi.getMetaCollection(zuid))) {
                val metaStr = fileApi.getMetaCollection(zuid)
                metaInfoJson = getMetaDiagnosticsInfoJson(authAPI, metaStr)
                val metaInfo = JSONObject()
                metaInfo.put("Documents Meta Details", metaInfoJson.toString())
                basicDiagnosticsInfoJSON.put("Meta Info", metaInfo)
            } else if (metaBackUpStr != null && EditorViewModel.isValidOfflineJSFile(metaBackUpStr)) {
                metaInfoJson = getMetaDiagnosticsInfoJson(authAPI, metaBackUpStr)
                val metaInfo = JSONObject()
                metaInfo.put("Documents Meta Details", metaInfoJson.toString())
                basicDiagnosticsInfoJSON.put("Meta BackUp Info", metaInfo)
            } else if (metaAutoBackUpStr != null && EditorViewModel.isValidOfflineJSFile(metaAutoBackUpStr)) {
                metaInfoJson = getMetaDiagnosticsInfoJson(authAPI, metaAutoBackUpStr)
                val metaInfo = JSONObject()
                metaInfo.put("Documents Meta Details", metaInfoJson.toString())
                basicDiagnosticsInfoJSON.put("Meta AutoBackUp Info", metaInfo)
            } else {
                // When no source is valid, the "not available" marker is stored under the auto
                // backup key. That key alone therefore does not tell a valid auto backup apart
                // from none.
                val metaInfo = JSONObject()
                val optionalMetaObj = JSONObject()
                optionalMetaObj.put("isMetaInfoAvailableStatus", false)
                metaInfo.put("Documents Meta Details", optionalMetaObj.toString())
                basicDiagnosticsInfoJSON.put("Meta AutoBackUp Info", metaInfo)
            }
        } catch (e: Exception) {
            ZWLogger.e(e)
        }
    }

    @Throws(JSONException::class)
    suspend fun getMetaDiagnosticsInfoJson(authAPI: AuthenticatorAPI, metaStr: String): JSONObject {
        val fileApi = AppController.getInstance().fileApi
        val zuid = authAPI.zuid
        val documentsRepository = AppController.getInstance().documentsRepository
        val metaInfoJSON = JSONObject()
        val metaJSON = JSONObject(metaStr)
        val docMetaJSON = metaJSON.optJSONObject("docMeta")
        val docListJson = JSONObject()

        if (docMetaJSON != null && docMetaJSON.length() > 0) {
            for (resID in docMetaJSON.keys().asSequence()) {
                val documentJSONObj = JSONObject()
                // When the repository has no details for this ID, the entry has no oldResId.
                val details = documentsRepository.getDetails(resID)
                if (details != null) {
                    documentJSONObj.put("oldResId", details.oldResID)
                }
                val documentBackUpStr = fileApi.getDocumentBackup(zuid, resID)
                val documentAutoBackUpStr = fileApi.getDocumentAutoBackUp(zuid, resID)
                val documentDataStatusJSON = JSONObject()
                // Document, ops and images each use the same three-step chain: live file, then
                // backup, then auto backup. Only the first match is written. For example, a
                // missing live file with a valid backup yields only
                // isDocumentBackUpAvailable=true. When none match, the auto backup key is set to
                // false.
                if (FileAPIImpl.isFileExist(fileApi.getFilePath(zuid, resID)) && EditorViewModel.isValidOfflineJSFile(fileApi.getDocument(zuid, resID))) {
                    documentDataStatusJSON.put("isDocumentAvailable", true)
                } else if (documentBackUpStr != null && EditorViewModel.isValidOfflineJSFile(documentBackUpStr)) {
                    documentDataStatusJSON.put("isDocumentBackUpAvailable", true)
                } else if (documentAutoBackUpStr != null && EditorViewModel.isValidOfflineJSFile(documentAutoBackUpStr)) {
                    documentDataStatusJSON.put("isDocumentAutoBackUpAvailable", true)
                } else {
                    documentDataStatusJSON.put("isDocumentAutoBackUpAvailable", false)
                }

                val opsBackUpStr = fileApi.getOpsBackup(zuid, resID)
                val opsAutoBackUpStr = fileApi.getOpsAutoBackUp(zuid, resID)
                if (FileAPIImpl.isFileExist(fileApi.getOpsFilePath(zuid, resID)) && EditorViewModel.isValidOfflineJSFile(fileApi.getOps(zuid, resID))) {
                    documentDataStatusJSON.put("isOpsAvailable", true)
                } else if (opsBackUpStr != null && EditorViewModel.isValidOfflineJSFile(opsBackUpStr)) {
                    documentDataStatusJSON.put("isOpsBackUpAvailable", true)
                } else if (opsAutoBackUpStr != null && EditorViewModel.isValidOfflineJSFile(opsAutoBackUpStr)) {
                    documentDataStatusJSON.put("isOpsAutoBackUpAvailable", true)
                } else {
                    documentDataStatusJSON.put("isOpsAutoBackUpAvailable", false)
                }

                val imagesBackUpStr = fileApi.getImagesBackup(zuid, resID)
                val imagesAutoBackUpStr = fileApi.getImagesAutoBackUp(zuid, resID)
                if (FileAPIImpl.isFileExist(fileApi.getImageFilePath(zuid, resID)) && EditorViewModel.isValidOfflineJSFile(fileApi.getImages(zuid, resID))) {
                    documentDataStatusJSON.put("isImagesAvailable", true)
                } else if (imagesBackUpStr != null && EditorViewModel.isValidOfflineJSFile(imagesBackUpStr)) {
                    documentDataStatusJSON.put("isImagesBackUpAvailable", true)
                } else if (imagesAutoBackUpStr != null && EditorViewModel.isValidOfflineJSFile(imagesAutoBackUpStr)) {
                    documentDataStatusJSON.put("isImagesAutoBackUpAvailable", true)
                } else {
                    documentDataStatusJSON.put("isImagesAutoBackUpAvailable", false)
                }
                documentJSONObj.put("DocumentDataStatus", documentDataStatusJSON)
                docListJson.put(resID, documentJSONObj)
                // The same docListJson is put again on each pass, so the result equals a single
                // put after the loop.
                metaInfoJSON.put("DocList", docListJson)
            }
        } else {
            // Reached when "docMeta" is missing, is not an object, or is empty. In that case no
            // "DocList" key is written.
            metaInfoJSON.put("isDocMetaAvailableStatus", false)
        }
        return metaInfoJSON
    }
}
