/*
 * Sets up process-wide services at app start, installs a crash handler, and sends account-error,
 * team-setup and license-expiry states to whichever activity is in the foreground. Shared objects
 * come from AppStartupObjects and the dependency graph, and are then wired to a network API whose
 * error callbacks forward to the resumed activity. currentActivity is the shared state every route
 * checks: it is set on resume and cleared on pause, and events that arrive while it is null are
 * dropped. onActivityResumed reads the account streams' current values again, so a state reached
 * while no activity was showing still gets its dialog. onCreate must finish before anything reads
 * the lateinit fields or instance.
 */
package com.zoho.writer.app

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.multidex.MultiDexApplication
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.writer.AccountsManager
import com.zoho.writer.AppStartupObjects
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.ZWRestrictionAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.R
import com.zoho.writer.fragment.LicenseExpiryFragment
import com.zoho.writer.fragment.WDTeamSetupFragment
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.WriterBaseActivity
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.zeditor.common.DaggerAPI
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.model.Version
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.zeditor.model.ZWNonFatalUserScoped
import com.zoho.writer.zutils.ZAnalyticsHelper
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.NetworkProgressView
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A single instance per process, reachable through instance; the lateinit fields below hold values
 * only after onCreate assigns them.
 */
class AppController : MultiDexApplication() {
    /**
     * Non-null only between an activity's resume and its pause; every error route reads it at the
     * moment the event arrives.
     */
    var currentActivity: Activity? = null
    /**
     * While this is true, the team-setup stream subscriber won't open a second fragment;
     * showTeamNotSetupDialog sets it.
     */
    var isDMSUnavailableFragmentActive = false
    /**
     * Same guard as isDMSUnavailableFragmentActive, for the license-expiry fragment; set by
     * showLicenseExpiryDialog.
     */
    var isLicenseExpiryFragmentActive = false
    /**
     * dismissProgressDialog calls onFinished on it and then clears it.
     */
    var progressView: NetworkProgressView? = null
    lateinit var privateNetworkAPI: PrivateNetworkAPI
    lateinit var authenticatorAPI: AuthenticatorAPI
    lateinit var accountsManager: AccountsManager
    lateinit var personalContactsManager: PersonalContactsManager
    /**
     * The handler that was in place before onCreate installed its own; the new handler calls it
     * last.
     */
    lateinit var systemCrashHandler: Thread.UncaughtExceptionHandler
    lateinit var preferenceAPI: PreferenceAPI
    lateinit var nonFatalLoggerAppScoped: ZWNonFatalHelper
    lateinit var nonFatalLoggerUserScoped: ZWNonFatalUserScoped
    lateinit var documentsRepository: DocumentsRepository
    lateinit var daggerAPI: DaggerAPI

    /** The files of the user's documents, thumbnails, backups and logs (the start, the dashboard, imports). */
    val fileApi: com.zoho.writer.zutils.FileAPI by lazy {
        // Built on first access, which is the ZWLogger.initLogger call in onCreate, so the logger
        // and later readers share this one instance.
        com.zoho.writer.editor.impl.FileAPIImpl(this, com.zoho.writer.editor.logging.ZWNonFatalHelper())
    }

    /**
     * What the start and the dashboard read from the editor's graph (editor.dagger) beside the new
     * editor's: the dashboard's offline engine and the device's restrictions.
     */
    val dashboardV8Manager: DashboardV8API
        get() = AppStartupObjects.dashboardV8Manager.value

    /**
     * Like dashboardV8Manager, this is read from the startup holder's lazy value on every access
     * rather than stored.
     */
    val restrictionAPI: ZWRestrictionAPI
        get() = AppStartupObjects.restrictionAPI.value

    /** The x-auth-id of each document shared from the editor, by resource id (EditorCallbacksImplNew). */
    val documentsAuthIdMap = HashMap<String, String>()

    /**
     * Resource id of the document being downloaded; if it is non-null when a crash happens, the
     * crash handler records it through AuthTokenUtils.addCrashedDocument.
     */
    var currentDownloadingDocument: String? = null

    /**
     * Localised section labels, which stay empty until onCreate reads them from resources.
     */
    var allDocuments: String = ""
    var owned: String = ""
    var shared: String = ""
    var offline: String = ""

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reached during the rest of onCreate can already use
        // instance.
        instance = this
        // The editor's log writes its lines to the file the feedback attaches (fileApi's ZWLogger file).
        ZWLogger.initLogger(fileApi)
        allDocuments = resources.getString(R.string.ui_all_documents)
        owned = resources.getString(R.string.ui_owned)
        shared = resources.getString(R.string.ui_sharedwithme)
        offline = resources.getString(R.string.ui_offline)
        Version.maxRevision = AuthTokenUtils.getDocumentMaxRevision(applicationContext)
        authenticatorAPI = AppStartupObjects.authenticatorAPI
        // Both non-fatal loggers, the contacts manager and the preferences come from this graph's
        // app and user components, so daggerAPI must be set before the next lines.
        daggerAPI = AppStartupObjects.daggerAPI
        nonFatalLoggerAppScoped = daggerAPI.appComponent.nonFatalAPI
        nonFatalLoggerUserScoped = daggerAPI.userComponent.nonFatalAPI
        personalContactsManager = daggerAPI.userComponent.personalContacts
        preferenceAPI = daggerAPI.appComponent.preferenceAPI
        accountsManager = AppStartupObjects.accountsManager
        documentsRepository = AppStartupObjects.documentsRepository

        // If analytics init fails, a non-fatal is reported and startup goes on; the report carries
        // a new exception with a fixed message, not the caught one.
        try {
            ZAnalyticsHelper.init(this, authenticatorAPI, R.style.FeedbackTheme)
        } catch (e: Exception) {
            nonFatalLoggerAppScoped.sendNonFatal(
                    "ZAnalytics Error",
                    Exception("Error occurred while initializing ZAnalytics")
            )
        }
        // The !! throws if no default handler was set before this point.
        systemCrashHandler = Thread.getDefaultUncaughtExceptionHandler()!!
        // The handler first records the downloading document, then notifies
        // EditorActivity.crashObserver with true, and finally hands the crash to the previous
        // handler so the platform's own handling still runs.
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            if (currentDownloadingDocument != null) {
                Logger.d(
                        TAG,
                        "Document found while crashing. Adding to pref. ResID : $currentDownloadingDocument"
                )
                AuthTokenUtils.addCrashedDocument(
                        this,
                        currentDownloadingDocument!!
                )
            }
            EditorActivity.crashObserver.accept(true)
            systemCrashHandler.uncaughtException(thread, ex)
        }

        // Each callback forwards only when the resumed activity is one of the app's screens (either
        // WriterBaseActivity); otherwise the event is dropped.
        val networkErrorAPI = object : AccountErrorAPI {
            override fun onSessionExpired() {
                val activity = currentActivity
                if (activity is AccountErrorAPI) {
                    activity.onSessionExpired()
                }
            }

            override fun onAccountNotVerified() {
                val activity = currentActivity
                if (activity is AccountErrorAPI) {
                    activity.onAccountNotVerified()
                }
            }

            override fun onAccountDeactivated() {
                val activity = currentActivity
                if (activity is AccountErrorAPI) {
                    activity.onAccountDeactivated()
                }
            }

            override fun onIPRestricted() {
                val activity = currentActivity
                if (activity is AccountErrorAPI) {
                    activity.onIPRestricted()
                }
            }

            override fun onFeatureRestricted() {
                val activity = currentActivity
                if (activity is AccountErrorAPI) {
                    activity.onFeatureRestricted()
                }
            }
        }

        // Built before the two setNewNetworkAPI calls below, which need it.
        privateNetworkAPI = PrivateNetworkApiImpl(authenticatorAPI, networkErrorAPI)
        // accountsManager and the documents repository get the network API wrapped with these
        // error callbacks, so account errors reach the resumed activity.
        accountsManager.setNewNetworkAPI(privateNetworkAPI)
        documentsRepository.setNewNetworkAPI(privateNetworkAPI)

        // Launched on GlobalScope and not awaited, so onCreate goes on while other-service
        // documents are removed.
        GlobalScope.launch { deleteOtherServiceData() }
        // Documents left in sync status 2 are put back to status 1
        documentsRepository.getSyncPendingDocuments().forEach {
            // Only status 2 is rewritten. For example, pending documents with statuses 1, 2 and 2
            // lead to two updateSyncStatus calls and leave the first document untouched.
            if (it.status == 2)
                documentsRepository.updateSyncStatus(
                        it.resID,
                        1
                )
        }

        // Login and logout both replace the user-scoped non-fatal logger with one built from the
        // zuid at that moment, so later reports carry the account then in effect; logout also
        // clears the work-drive kit values for the application context.
        authenticatorAPI.addSessionObserver(
                object : AuthenticatorAPI.SessionListener {
                    override fun onLogIn(isSignIn: Boolean) {
                        nonFatalLoggerUserScoped = ZWNonFatalUserScoped(authenticatorAPI.zuid)
                    }

                    override fun onLogout() {
                        nonFatalLoggerUserScoped = ZWNonFatalUserScoped(authenticatorAPI.zuid)
                        ZWorkDriveKitInitializer.clearWDKitValuesUsingContext(
                                applicationContext,
                                11107
                        )
                    }
                }
        )

        registerActivityLifecycleCallbacks(
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}
                    override fun onActivityDestroyed(p0: Activity) {}
                    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}
                    override fun onActivityStarted(p0: Activity) {}
                    override fun onActivityStopped(p0: Activity) {}
                    // The three !! reads assume that each stream already holds a value when any
                    // activity resumes.
                    override fun onActivityResumed(activity: Activity) {
                        currentActivity = activity
                        if (activity is AccountErrorAPI && activity is FragmentActivity) {
                            val pair = accountsManager.accountInfoUpdateStream.value!!
                            // fromWeb is true here, so the dialog's button does not call
                            // refreshAccountInfo.
                            if ((pair.first as Number).toInt() == 3) {
                                showAccountErrorDialog(activity, true)
                            }

                            val dmsStatus = accountsManager.dmsUnavailableStream.value!!
                            if (dmsStatus) {
                                showTeamNotSetupDialog()
                            }

                            val licenseExpiryStatus = accountsManager.licenseExpiryStream.value!!
                            if (licenseExpiryStatus) {
                                showLicenseExpiryDialog()
                            }
                        }
                    }

                    // Cleared on pause so that stream events between this pause and the next
                    // resume find null and are dropped.
                    override fun onActivityPaused(activity: Activity) {
                        currentActivity = null
                    }
                }
        )

        // This is the live counterpart of the check in onActivityResumed; here fromWeb is false,
        // so the dialog's button calls refreshAccountInfo.
        accountsManager
                .accountInfoUpdateStream
                .subscribe(
                        { dataPair: Pair<Int, Array<Any?>> ->
                            currentActivity?.let { activity ->
                                if (activity is AccountErrorAPI && dataPair.first == 3) {
                                    showAccountErrorDialog(activity, false)
                                }
                            }
                        },
                        DisposableErrorConsumer
                )

        // A true value opens the team-setup fragment once, guarded by
        // isDMSUnavailableFragmentActive; false closes it in the current activity.
        accountsManager.dmsUnavailableStream.subscribe(
                { isTeamSetUpAbsent: Boolean ->
                    if (isTeamSetUpAbsent) {
                        if (!isDMSUnavailableFragmentActive) currentActivity?.let {
                            showTeamNotSetupDialog()
                        }
                    } else {
                        currentActivity?.let {
                            WDTeamSetupFragment.closeFragment(currentActivity as FragmentActivity)
                        }
                    }
                },
                DmsErrorConsumer
        )

        // A true value opens the license-expiry fragment once, guarded by
        // isLicenseExpiryFragmentActive; false closes it in the current activity.
        accountsManager.licenseExpiryStream.subscribe(
                { isLicenseExpired: Boolean ->
                    if (isLicenseExpired) {
                        if (!isLicenseExpiryFragmentActive) currentActivity?.let {
                            showLicenseExpiryDialog()
                        }
                    } else {
                        currentActivity?.let {
                            LicenseExpiryFragment.closeFragment(
                                    currentActivity as FragmentActivity
                            )
                        }
                    }
                },
                LicenseErrorConsumer
        )

        // Each request status is reported through whichever user-scoped logger is current when the
        // status arrives, so it follows the latest login or logout.
        accountsManager.requestStatusRelay.subscribe(
                { status -> nonFatalLoggerUserScoped.sendNonFatal("Network failure response", status.exception) },
                RequestStatusErrorConsumer
        )
        // Only when the stored migration version is 0, replaceMissingRecordWithDefault runs in the
        // background with the current team id (default_team when there is none) and the zuid.
        if (preferenceAPI.migVersion == 0) {
            GlobalScope.launch {
                val currentTeamId = getCurrentTeamForDB()
                documentsRepository.replaceMissingRecordWithDefault(
                        currentTeamId,
                        authenticatorAPI.zuid
                )
            }
        }
        // All work queued with WorkManager is cancelled each time the process starts.
        val workManager = WorkManager.getInstance()
        workManager.cancelAllWork()
    }

    fun showTeamNotSetupDialog() {
        // currentActivity must be a FragmentActivity here; the cast throws for any other
        // activity and for null.
        WDTeamSetupFragment.openFragment(currentActivity as FragmentActivity)
        isDMSUnavailableFragmentActive = true
    }

    /**
     * The same cast rule as in showTeamNotSetupDialog applies.
     */
    fun showLicenseExpiryDialog() {
        LicenseExpiryFragment.openFragment(currentActivity as FragmentActivity)
        isLicenseExpiryFragmentActive = true
    }

    /** A step of the document-migration screen, recorded as an analytics event with its action code. */
    fun appTracking(event: String, actionCode: Int) {
        // The event is logged as its name followed by the code in brackets; for example, "migrate"
        // with 4 gives "migrate (4)".
        Logger.addEvent("$event ($actionCode)")
    }

    /**
     * Calls onFinished once and drops the reference, so a second call does nothing until a new
     * progressView is set.
     */
    fun dismissProgressDialog() {
        if (progressView != null) {
            progressView!!.onFinished()
            progressView = null
        }
    }

    /**
     * With fromWeb true the button only closes the dialog; with false it also calls
     * refreshAccountInfo. An activity of neither base type gets no dialog.
     */
    fun showAccountErrorDialog(activity: Activity, fromWeb: Boolean) {
        val callback = MaterialDialog.SingleButtonCallback { _, _ ->
            if (!fromWeb) accountsManager.refreshAccountInfo()
        }
        // the app's screens stand on either base, each with its own dialog API
        when (activity) {
            is WriterBaseActivity -> activity.mAlertDialogAPI.showAccountsErrorDialog(callback)
            is com.zoho.writer.editor.WriterBaseActivity -> activity.mAlertDialogAPI.showAccountsErrorDialog(callback)
        }
    }

    /**
     * The -1 is passed to getOtherServiceDocuments as it is, and each returned document goes
     * through cleanUpData one after another.
     */
    suspend fun deleteOtherServiceData() {
        val list = documentsRepository.getOtherServiceDocuments(-1)
        for (zohoFile in list) {
            cleanUpData(zohoFile)
        }
    }

    /**
     * Deletes the repository record first and then the local file; blockingAwait blocks the
     * calling thread until the deletion completes and rethrows its error.
     */
    fun cleanUpData(zohoFile: ZohoFile) {
        documentsRepository.deleteFile(zohoFile.resID)
        // A fresh FileAPIImpl is built on every call; it is a different instance from the fileApi
        // property.
        val fileAPI = FileAPIImpl(this)
        val file = File(zohoFile.getLocalPath(this))
        fileAPI.deleteFile(file).blockingAwait()
    }

    /**
     * Reads ActivityHolder's value, which is tracked separately from the currentActivity that the
     * lifecycle callbacks keep.
     */
    fun getActivity(): AppCompatActivity? {
        return ActivityHolder.currentActivity
    }

    /**
     * Falls back to the literal default_team when getCurrentTeamID returns null.
     */
    suspend fun getCurrentTeamForDB(): String {
        return accountsManager.getCurrentTeamID() ?: "default_team"
    }

    companion object {
        val TAG = AppController::class.java.simpleName
        const val PREF_NIGHT_MODE = "NightMode"
        /**
         * The JvmName keeps the generated getter from clashing with the explicit getInstance
         * below.
         */
        @get:JvmName("instanceProperty")
        lateinit var instance: AppController
            /**
             * Only AppController sets it, in onCreate; reading it before then throws.
             */
            private set

        @Synchronized
        fun getInstance(): AppController {
            return instance
        }

        private val OBSERVER_KEY = "DashboardObserver"

        /**
         * For example, SDK 33 with release 13 gives "Android SDK: 33 (13)".
         */
        val androidVersion: String
            get() {
                val release = Build.VERSION.RELEASE
                val sdkVersion = Build.VERSION.SDK_INT
                return "Android SDK: $sdkVersion ($release)"
            }

        /**
         * Only the API level, as a string such as "33".
         */
        val sdkVersion: String
            get() {
                val sdkVersion = Build.VERSION.SDK_INT
                return sdkVersion.toString() + ""
            }
    }
}
