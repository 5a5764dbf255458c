/*
 * Decides at start-up whether to open the product tour or the dashboard, after a shared start-up
 * sequence has run. onCreate launches a coroutine that calls completePreProcess. That sequence
 * encrypts files still awaiting migration and asks for biometric or device-credential
 * authentication when app lock or enforced protection is on. It then sets up the dashboard, runs
 * login and pending-logout handling, verifies offline storage with two levels of recovery and
 * migrates offline documents once. The authentication helpers turn BiometricPrompt and the
 * activity's enrolment contract into suspend functions through suspendCancellableCoroutine. An
 * AuthenticationException from them shows a dialog and is rethrown, so onCreate finishes instead
 * of navigating.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zoho.writer.R
import com.zoho.writer.SecureFileMigration
import com.zoho.writer.activity.callbacks.InitValuesCallback
import com.zoho.writer.app.AppController
import com.zoho.writer.app.setupDashboard
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.exception.AuthenticationException
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.neweditor.EditorCallbacksImplNew
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zutils.ZWLogger
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

/**
 * Routes to TourActivity or DashboardActivity and finishes itself in both cases, so it does not
 * stay in the back stack.
 */
class LauncherActivity : WriterBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The scope is built from a bare Job, so this coroutine runs on Dispatchers.Default; the
        // steps inside completePreProcess that touch UI switch to Dispatchers.Main themselves.
        CoroutineScope(Job()).launch {
            try {
                completePreProcess(this@LauncherActivity, true)
            } catch (ae: AuthenticationException) {
                finish()
                return@launch
            }

            val isFirstInstall = isFirstInstall()
            val versionCodeLocalAppBuild = InitValuesCallback.getAppVersionCode(this@LauncherActivity)
            // On a first install the two indicator hints are marked done and this build's version
            // code is stored, so the tour check below sees installedVersion equal to the build.
            if (isFirstInstall) {
                AppController.instance.preferenceAPI.apply {
                    setHomeIconIndicatorVisibleDone()
                    setNavPreferencesIndicatorVisibleDone()
                    installedVersion = versionCodeLocalAppBuild
                }
            }

            val preferenceAPI = AppController.instance.preferenceAPI
            val authenticator = AppController.instance.authenticatorAPI

            // The tour opens only when it hasn't been shown, the stored installed version is at
            // least this build's code, and nobody is signed in. Example: build 120 after a fresh
            // install stores 120, so with no sign-in the tour opens; a stored value of 110 with
            // build 120 gives 110 < 120 and goes to the dashboard.
            if (!preferenceAPI.isTourShown && preferenceAPI.installedVersion >= versionCodeLocalAppBuild && !authenticator.isUserSignedIn) {
                openTour()
            } else {
                openDashboard()
            }
        }

    }

    /**
     * True when the install and last-update timestamps are equal, meaning the package has not been
     * updated since it was installed; a failed lookup is printed and reported as false.
     */
    fun isFirstInstall(): Boolean {
        var isFirstInstall = false
        try {
            if (packageManager.getPackageInfo(packageName, 0).firstInstallTime == packageManager.getPackageInfo(packageName, 0).lastUpdateTime) {
                isFirstInstall = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return isFirstInstall
    }

    fun openDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        // showSplash is true only when this activity was started with ACTION_MAIN; any other start
        // action passes false.
        intent.putExtra("showSplash", Intent.ACTION_MAIN == this.intent.action)
        startActivity(intent)
        finish()
    }

    fun openTour() {
        val intent = Intent(this, TourActivity::class.java)
        intent.putExtra("fromSignIn", true)
        startActivity(intent)
        finish()
    }

    companion object {

        /**
         * Runs the whole start-up sequence in order; authenticate = false skips only the lock
         * step. activity must be non-null whenever migration or authentication runs, since both
         * paths dereference it with !!. A failed check surfaces as an exception, and so does a
         * failure of the last offline-storage verification.
         */
        suspend fun completePreProcess(activity: WriterBaseActivity?, authenticate: Boolean = true) {
            SecureFileMigration(
                AppController.instance.applicationContext,
                AppController.instance.authenticatorAPI,
                AppController.instance.fileApi,
                AppController.instance.documentsRepository,
                AppController.instance.nonFatalLoggerAppScoped
            ).apply {
                // The status fragment stays up for the duration of encryption; if
                // encryptUnSecureFiles throws, the removal below is not reached and the exception
                // propagates to the caller.
                if (shouldPerformMigration()) {
                    MigrationStatusFragment.openFragment(activity!! as AppCompatActivity)
                    encryptUnSecureFiles()
                    MigrationStatusFragment.removeFragment(activity!! as AppCompatActivity)
                }
            }
            if (authenticate) {
                // if AppLock is enabled then authenticate
                if (AppController.instance.preferenceAPI.isAppLockEnabled) {
                    // With app lock already on, the prompt is shown directly, and a false result
                    // becomes a plain Exception.
                    val isAuthenticated = checkAndPerformAuthentication(activity)
                    if (!isAuthenticated) {
                        throw Exception("Authentication failed.")
                    }
                } else if (AppController.instance.restrictionAPI.isAppProtectionEnforced) {
                    // Under enforced protection, enforceAppProtection runs on the main thread and
                    // is skipped for a null or finishing activity.
                    withContext(Dispatchers.Main) {
                        if (activity?.isFinishing == false) {
                            activity.enforceAppProtection()
                        }
                    }
                    val isAuthenticated = checkAndPerformAuthentication(activity)
                    if (!isAuthenticated) {
                        throw Exception("Authentication failed.")
                    }
                    // App lock is switched on after a passed check, so later launches take the
                    // app-lock branch above.
                    AppController.instance.preferenceAPI.setAppLockStatus(true)
                }
            }
            val dashboardApi = AppController.instance.dashboardV8Manager
            withContext(Dispatchers.Main) {
                // Dashboard setup is done on the main thread before any login or storage work that
                // follows.
                dashboardApi.setupDashboard()
            }
            // Login handling for the current team runs only while a user is signed in and the
            // offline database is flagged as not yet updated.
            if (AppController.instance.authenticatorAPI.isUserSignedIn && !AppController.instance.preferenceAPI.isOfflineDBUpdated) {
                val currentTeamId = AppController.instance.accountsManager.getCurrentTeamID()
                dashboardApi.handleUserLogIn(teamID = currentTeamId)
            }
            val preferenceAPI = AppController.instance.preferenceAPI
            val currentActivity = AppController.instance.currentActivity
            // The pending logout is run against the app's current activity rather than the
            // activity passed in, and only when one is set and a logout is flagged pending.
            if (currentActivity != null && preferenceAPI.isLogoutProcessPending) {
                withContext(Dispatchers.Main){
                    processPendingLogout(currentActivity)
                }
            }
            // Three attempts in turn: verify; on failure restore the meta collection backup for
            // the signed-in zuid and verify again; on a second failure rebuild through
            // reconstructMetaCollection and verify a last time, whose exception is not caught
            // here.
            try {
                dashboardApi.verifyOfflineSetupStatus()
            } catch (saeex: Exception) {
                AppController.instance.fileApi.restoreMetaCollectionBackup(AppController.instance.authenticatorAPI.zuid)
                try {
                    dashboardApi.verifyOfflineSetupStatus()
                } catch (saeex: Exception) {
                    reconstructMetaCollection(dashboardApi)
                    dashboardApi.verifyOfflineSetupStatus()
                }
            }
            // Runs last, after offline storage has been verified; its own failures are logged
            // inside it and never thrown.
            restoreDocsFromJS(preferenceAPI, dashboardApi, AppController.instance.documentsRepository, AppController.instance.nonFatalLoggerAppScoped)
        }

        /**
         * performAuthentication returns true after a passed prompt; an AuthenticationException
         * from it takes the catch path, which shows a dialog on the main thread before rethrowing.
         */
        suspend fun checkAndPerformAuthentication(activity: WriterBaseActivity?): Boolean {
            return try {
            performAuthentication(activity!!)
            } catch (ae: AuthenticationException) {
                withContext(Dispatchers.Main) {
                    WriterMessageDialog.Builder(activity as Activity).apply {
                        // Codes other than AuthenticationException.SUCCESS are shown through the
                        // registration_failed_code string with the code filled in; otherwise the
                        // exception's own message is shown.
                        if (ae.errorCode != AuthenticationException.SUCCESS) {
                            setMessage(
                                String.format(
                                    AppZohoResource.getString(R.string.registration_failed_code),
                                    ae.errorCode.toString()
                                ),
                                WriterMessageDialog.AL_LEFT
                            )
                        } else {
                            setMessage(ae.message, WriterMessageDialog.AL_LEFT)
                        }
                        // The dialog's single button finishes the activity that asked for
                        // authentication.
                        setButton(
                            WriterMessageDialog.YES,
                            AppZohoResource.getString(R.string.notify_continue),
                            SnackBarMessageInfo.SNACKBAR_TYPE_SHORT,
                            object : WriterDialogInterface.DialogCallback<Any> {
                                override fun dialogCallBack(result: Any?) {
                                    (activity as Activity).finish()
                                }
                            }
                        )
                    }.show()
                }
                // Rethrown after the dialog is shown so the caller stops; onCreate catches it and
                // finishes.
                throw ae
            }
        }

        /**
         * One-time move of offline document metadata from the JS side into the local database,
         * guarded by isOfflineDocMigrationDone. Each entry from getAllJSOfflineMeta becomes a
         * ZohoFile, and all of them are written in one updateDocInfoInDB call. The flag is set
         * only after that write, so any exception leaves it unset and the migration runs again at
         * the next start-up. Such an exception is reported as a non-fatal under
         * "OfflineMigration". An empty meta list still writes an empty list and sets the flag.
         */
        suspend fun restoreDocsFromJS(preferenceAPI: PreferenceAPI, dashboardV8API: DashboardV8API, documentsRepository: DocumentsRepository,
                                      nonFatalLoggerAppScoped: ZWNonFatalHelper) {
            try {
                if (preferenceAPI.isOfflineDocMigrationDone) return
                val list = ArrayList<ZohoFile>()
                dashboardV8API.getAllJSOfflineMeta().forEach { docInfo ->
                    val doc = EditorCallbacksImplNew.getZohoFile(documentsRepository, docInfo)
                    list.add(doc)
                }
                EditorCallbacksImplNew.updateDocInfoInDB(list)
                preferenceAPI.setOfflineDocMigrationDone()
            } catch (ex: Exception) {
                nonFatalLoggerAppScoped.sendNonFatal("OfflineMigration", ex)
            }
        }

        /**
         * With isBioMetricAPISupported true, strong biometrics or the device credential are
         * allowed; otherwise weak biometrics or the device credential. Enrolment is started only
         * when neither is set up, and the prompt is shown afterwards in both cases.
         */
        private suspend fun performAuthentication(activity: WriterBaseActivity): Boolean {
            //Authentication tries to set up biometric check
            val authenticatorArgs =
                if (WriterBaseActivity.isBioMetricAPISupported()) BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                else
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL

            val promptInfo = createPromptInfo(activity, authenticatorArgs)

            //If biometric check is not set-up perform biometric enrollment
            if (!isAuthenticationEnrolled(activity, authenticatorArgs)) {
                enrollAuthentication(activity, authenticatorArgs)
            }
            //performAuthentication using biometric
            return performAuthenticationInternal(activity, promptInfo)
        }

        /**
         * With the biometric API supported, only BIOMETRIC_SUCCESS from canAuthenticate for the
         * combined flags counts as enrolled. Otherwise authenticatorArgs is not consulted and
         * KeyguardManager.isDeviceSecure decides, true when a PIN, pattern or password is set.
         */
        internal fun isAuthenticationEnrolled(
            activity: WriterBaseActivity,
            authenticatorArgs: Int
        ): Boolean {
            val biometricManager =
                BiometricManager.from(activity.applicationContext)
            val isEnrolled =
                if (WriterBaseActivity.isBioMetricAPISupported()) {
                    biometricManager.canAuthenticate(authenticatorArgs) == BiometricManager.BIOMETRIC_SUCCESS
                } else {
                    val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    km.isDeviceSecure
                }
            return isEnrolled
        }

        private suspend fun performAuthenticationInternal(
            activity: WriterBaseActivity,
            promptInfo: BiometricPrompt.PromptInfo
        ): Boolean {
            // BiometricPrompt has to be created and shown on the main thread, so the call switches
            // there and stays suspended until a prompt callback resumes it.
            return withContext(Dispatchers.Main) {
                showBiometricPrompt(activity, promptInfo)
            }
        }

        /**
         * setConfirmationRequired(false) lets passive biometrics such as face pass without an
         * extra confirm tap. No negative button is set, which the androidx builder requires when
         * DEVICE_CREDENTIAL is among the allowed authenticators.
         */
        private fun createPromptInfo(
            context: Context,
            authenticatorArgs: Int
        ): BiometricPrompt.PromptInfo {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.resources.getString(R.string.biometric_prompt_title))
                .setSubtitle(context.resources.getString(R.string.biometric_prompt_subtitle))
                .setDescription(context.resources.getString(R.string.biometric_prompt_description))
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(authenticatorArgs)
                .build()
            return promptInfo
        }

        private suspend fun enrollAuthentication(
            activity: WriterBaseActivity,
            authenticatorArgs: Int
        ): Boolean {
            // Enrolment is driven from the main thread, where the activity's result launcher is
            // launched.
            return withContext(Dispatchers.Main) {
                enrollAuthenticationInternal(activity, authenticatorArgs)
            }
        }

        internal suspend fun enrollAuthenticationInternal(
            activity: WriterBaseActivity,
            authenticatorArgs: Int
        ): Boolean {
            // The coroutine stays suspended until launchEnroll resumes it, which it does after the
            // enrolment screen reports back. launchEnroll runs in a coroutine of its own, and the
            // contract is launched with an empty string as input.
            return suspendCancellableCoroutine { continuation ->
                CoroutineScope(Job()).launch {
                    launchEnroll(activity, continuation, authenticatorArgs)
                }
                activity.enrollmentActivityResultContract.launch("")
            }
        }

        /** Shows the prompt; true once it is passed, an AuthenticationException when it fails for good. */
        private suspend fun showBiometricPrompt(activity: WriterBaseActivity, promptInfo: BiometricPrompt.PromptInfo): Boolean {
            // Each resume is guarded by isActive, because resuming a continuation that was already
            // resumed or cancelled would throw. onAuthenticationFailed is not overridden, so a
            // rejected attempt leaves the prompt open for another try, and only
            // onAuthenticationError ends it.
            return suspendCancellableCoroutine { continuation ->
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        if (continuation.isActive) continuation.resume(true)
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        if (continuation.isActive) continuation.resumeWithException(AuthenticationException(errorCode, errString.toString()))
                    }
                }
                // Callbacks are delivered on the activity's main executor.
                BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(promptInfo)
            }
        }

        /** A sign-out the app was stopped in the middle of is carried out now. */
        private suspend fun processPendingLogout(activity: Activity) {
            // For any other Activity type nothing is done, and the pending-logout flag is left as
            // it is.
            if (activity is WriterBaseActivity) {
                DashboardActivity.performLogout(activity)
            }
        }

        /**
         * Waits for the device's enrolment screen (opened through the activity's
         * enrollmentActivityResultContract) to close, then resumes with whether the check is set up now.
         */
        private fun launchEnroll(activity: WriterBaseActivity, continuation: CancellableContinuation<Boolean>, authenticatorArgs: Int) {
            // take(1) means only the first result counts; the continuation is resumed with a fresh
            // isAuthenticationEnrolled check, not with what the enrolment screen returned.
            val subscription = activity.enrollmentResultStream.take(1).subscribe {
                if (continuation.isActive) continuation.resume(isAuthenticationEnrolled(activity, authenticatorArgs))
            }
            // Cancelling the waiting coroutine disposes the subscription, so a later result cannot
            // reach a dead continuation.
            continuation.invokeOnCancellation { subscription.dispose() }
        }

        private suspend fun reconstructMetaCollection(dashboardV8API: DashboardV8API) {
            // The scan below is passed to executeTask as its task, and the lambda's argument is
            // ignored.
            dashboardV8API.executeTask { _ ->
                getZuidFromAllMetaCollection()
            }
        }

        /**
         * Looks for a meta.json file in each direct subdirectory of the document root. listFiles
         * returns null when the root is missing or unreadable; that case and an empty root both
         * leave the list empty, and the result is "[]".
         */
        internal suspend fun getZuidFromAllMetaCollection(): String {
            val filesWithinWorkDir = arrayListOf<File>()
            val fileApi = AppController.instance.fileApi
            val appBasePathWithinWorkDir = fileApi.documentRootFilePath
            appBasePathWithinWorkDir.listFiles { file -> file.isDirectory }?.takeIf { files -> files.isNotEmpty() }?.let {
                it.forEach { file ->
                    File(file, "meta.json").apply {
                        if (exists()) filesWithinWorkDir.add(this)
                    }
                }
            }
            val reconstructResultList = arrayListOf<String>()
            filesWithinWorkDir.forEach {
                val fileContent = fileApi.readFile(it.path)
                // Only content accepted by isValidOfflineJSFile is parsed. If userData is absent,
                // optJSONObject returns null and the optString call throws; the exception is
                // caught, logged and that file is skipped.
                if (EditorViewModel.isValidOfflineJSFile(fileContent)) {
                    val json = JSONObject(fileContent)
                    try {
                        val jsonObjectResult = JSONObject()
                        val exist = json.optJSONObject("userData").optString("zuid")
                        jsonObjectResult.put("ZuidFromMetaCollection", exist)
                        reconstructResultList.add(jsonObjectResult.toString())
                    } catch (ex: Exception) {
                        ZWLogger.e(ex)
                    }
                }
            }
            // Example: two folders whose meta.json files carry zuid 42 and 57 give
            // [{"ZuidFromMetaCollection":"42"}, {"ZuidFromMetaCollection":"57"}], because
            // ArrayList.toString joins entries with ", ". The order follows listFiles, which does
            // not sort.
            return reconstructResultList.toString()
        }

    }
}
