package com.zoho.writer.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.greysonparrelli.permiso.Permiso
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.writer.DashboardProgressBar
import com.zoho.writer.OfflineDocMigrationHandler
import com.zoho.writer.R
import com.zoho.writer.activity.callbacks.InitValuesCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.app.AppticsHelper
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.DashboardViewModelFactory
import com.zoho.writer.model.InfoBuilder
import com.zoho.writer.utils.NotificationHelper
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    private var backPressManager: BackPressManager? = null
    private var networkManager: PrivateNetworkApiImpl? = null
    lateinit var viewModel: DashboardViewModel
    lateinit var progressBar: DashboardProgressBar

    lateinit var navPreferencesIndicator: ImageView

    private var savedInstanceState: Bundle? = null

    var preferenceAPI: PreferenceAPI = AppController.getInstance().preferenceAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZWLogger.d("onCreate Called")
        mProgressDialogAPI.getProgressBar(cancelable = false).let {
            networkProgressView = it
        }
        AppticsInAppUpdates.checkAndShowVersionAlert(this)
        this.savedInstanceState = savedInstanceState
        val showSplash = intent.getBooleanExtra("showSplash", false)
        // The splash shows only on a fresh launch that asks for it, never when the activity is
        // recreated from saved state.
        if (savedInstanceState == null && showSplash) {
            showSplashScreen()
        }
        Permiso.getInstance().setActivity(this)
        networkManager = AppController.getInstance().privateNetworkAPI as PrivateNetworkApiImpl

        // A factory is needed because the view model takes constructor arguments.
        viewModel = ViewModelProviders.of(
            this, DashboardViewModelFactory(
                this,
                AppController.getInstance().authenticatorAPI,
                AppController.getInstance().documentsRepository
            )
        )[DashboardViewModel::class.java]
        NotificationHelper.getInstallationid(this)
        setContentView(R.layout.dashboard_main_layout)

        bindListeners()

        val info = InfoBuilder().setResourceId(viewModel.getCurrentDirectory().value).build()
        AppController.getInstance().privateNetworkAPI.checkInitValues(
            info,
            InitValuesCallback() as AsyncTaskListener
        )
        InitValuesCallback.checkForForceUpdate(this)
        backPressManager = BackPressManager()
        snackBarManager = SnackBarManager(this, coordinatorLayout as ViewGroup)

        initViewModelObservers()
        showAppticsSettingsPopup()

        AppController.getInstance().authenticatorAPI
            .addSessionObserver(object : AuthenticatorAPI.SessionListener {
                // After sign-in, reset to the all-documents tab, allow the Apptics settings dialog
                // again, and sync every document.
                override fun onLogIn(isSignIn: Boolean) {
                    viewModel.getCurrentTab().value = AppController.getInstance().allDocuments
                    showAppticsSettingDialog = true
                    invalidateUI(true)
                    val syncExecutor = DocumentSyncExecutor()
                    syncExecutor.syncAllDocuments()

                }

                override fun onLogout() {
                    invalidateUI(false)
                    viewModel.getCurrentTab().value = AppController.getInstance().allDocuments
                }

                override fun onError() {}
            })
        val accountsManager = AppController.getInstance().accountsManager
        // An empty team means no team is selected. Refresh only when the selection differs from
        // the team last shown, so repeated emissions of the same team do nothing.
        accountsManager.teamSwitchRelay.subscribe({ optionalTeam ->
            if (optionalTeam.isPresent) {
                if (lastViewedTeam != optionalTeam.get()) {
                    updateDashboardInternal()
                    lifecycleScope.launch {
                        handlePostOperations()
                    }
                }
            } else {
                if (lastViewedTeam != null) {
                    updateDashboardInternal()
                    lifecycleScope.launch {
                        handlePostOperations()
                    }
                }
            }
        }, { throwable ->
            ZWLogger.e("on Error Handler : $throwable", tag = "APP-TEAMS-SWITCH")
        })

        // Waits for accounts to load off the main thread. The result is not used here.
        lifecycleScope.launch(Dispatchers.Default) {
            accountsManager.awaitAccountsLoaded()
        }
        lifecycleScope.launch {
            // Emitted values are ignored. The stream is only kept collected for as long as the
            // lifecycle scope lives.
            networkCallbackStream.collect { }
        }

        // Runs outside the lifecycle scope so the migration is not cancelled with the activity
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            checkMigration()
            // If migration is still pending after the first attempt and there is no network, the
            // refresh and sync below wait until the user taps retry in the network error dialog.
            if (OfflineDocMigrationHandler.instance.shouldPerformMigration() && !NetworkUtils.isConnected) {
                // Wait until the user retries from the network error dialog
                suspendCoroutine<Unit> { continuation ->
                    mAlertDialogAPI.showNetworkErrorRetryDialog(MaterialDialog.SingleButtonCallback { _, _ ->
                        lifecycleScope.launch {
                            checkMigration()
                            // Resumed only after the retried migration attempt returns, so the
                            // dashboard refresh never runs ahead of it.
                            continuation.resume(Unit)
                        }
                    }, false, false)
                }
            }
            // Refresh and sync run only after migration has been attempted, so the dashboard is
            // loaded after any offline documents are migrated.
            viewModel.refreshDashboard()
            val syncExecutor = DocumentSyncExecutor()
            syncExecutor.syncAllDocuments()
        }
    }

    suspend fun checkMigration() {
        // Returns without showing the migration status fragment when nothing needs migrating.
        if (!OfflineDocMigrationHandler.instance.shouldPerformMigration()) {
            return
        }
        MigrationStatusFragment.Companion.openFragment(this)
        // Failures are reported as non-fatal and not rethrown, so the status fragment is always
        // removed and startup continues.
        try {
            OfflineDocMigrationHandler.instance.checkAndPerformMigration()
        } catch (e: Exception) {
            AppController.getInstance().nonFatalLoggerAppScoped.sendNonFatal("Exception in performMigration()", e)
        }
        MigrationStatusFragment.Companion.removeFragment(this)
    }


    /*
    * To invalidate the dashboard UI*/
    private fun updateDashboardInternal() {
        viewModel.refreshDashboard()
        lifecycleScope.launch { viewModel.refreshDocumentsNew(progressBar) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The new intent is stored first so handlePostOperations reads it. The work is posted 300
        // ms later rather than run inside onNewIntent.
        Handler().postDelayed(
            {
                handlePostOperations()
            },
            300
        )
    }

    /**
     * [enable] - a boolean variable:
     * true - recycleView animation enabled
     * false - recycleView animation disabled
     */
    fun setRecyclerViewAnimation(enable: Boolean) {
        // Assigns only when the state actually changes, so an existing animator is kept.
        if (enable) {
            if (recyclerView.itemAnimator == null) {
                recyclerView.itemAnimator = DefaultItemAnimator()
            }
        } else {
            if (recyclerView.itemAnimator != null) {
                recyclerView.itemAnimator = null
            }
        }
    }

    /**
     * Specifies when to show a appticsPopup that is appPopUp to review Apptics settings.
     */
    private fun showAppticsSettingsPopup() {
        val authenticatorAPI = AppController.getInstance().authenticatorAPI
        // The review popup is shown once per signed-in user. The user id is recorded before the
        // popup opens, so it is not offered again on later launches.
        if (authenticatorAPI.isUserSignedIn &&
            !isZuidAvailable(preferenceAPI, authenticatorAPI.zuid)
        ) {
            preferenceAPI.setAppticsReviewPopupShowed(authenticatorAPI.zuid)
            AppticsHelper.reviewAppticsSettings(this)
        }
    }

    private fun isZuidAvailable(prefereceApi: PreferenceAPI, zuID: String): Boolean {
        return prefereceApi.getAppticsReviewPopupShowedUserList().contains(zuID)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
