/*
 * Shows a full-screen migration prompt over the activity's content, from which the user can start
 * migration in a web view, open help, or dismiss it. The dismiss controls are shown only when the
 * account's migration info allows both doc access and extended-org use. Both dismiss paths clear
 * the stored migration flag and record a cancellation. Starting migration records an event and
 * launches MigrationWebViewActivity through the result launcher. An OK result runs a background
 * status check that either shows a snackbar or records completion or clears the flag. The
 * companion helpers all find the fragment by the tag "WD_MIGRATION", so closeFragment and
 * isFragmentActive only see instances added by openFragment.
 */
package com.zoho.writer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zoho.writer.BrowserUtils
import com.zoho.writer.DocMigrationInfo
import com.zoho.writer.R
import com.zoho.writer.TypeOfUrl
import com.zoho.writer.activity.MigrationWebViewActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.zeditor.fragment.ZWFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DocMigrationFragment : ZWFragment() {

    lateinit var mInflatedView: View
    private lateinit var migrationDoLater: TextView
    private lateinit var rootView: View
    private lateinit var closeMigration: ImageView
    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before it is created, as the Activity Result API requires. Only RESULT_OK leads
     * to a status check; cancelled or other codes are ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The host activity is read when the result arrives; if the fragment is detached
                // it is null and no snackbar can be shown.
                checkDocMigrationStatus(activity)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflatedView =
            requireActivity().layoutInflater.inflate(R.layout.doc_migration_layout, container, false)
        rootView = mInflatedView.findViewById(R.id.migration_root_view)
        closeMigration = mInflatedView.findViewById(R.id.close_button)
        migrationDoLater = mInflatedView.findViewById(R.id.migration_do_later)
        val docInfo: DocMigrationInfo? = AppController.getInstance().accountsManager.docMigrationInfo
        // When docMigrationInfo is null, neither branch runs and both controls keep the visibility
        // set in the layout.
        docInfo?.let {
            if (it.canUserAccessDocs && it.isExtendedOrgUser) {
                closeMigration.visibility = View.VISIBLE
                migrationDoLater.visibility = View.VISIBLE
            } else {
                closeMigration.visibility = View.GONE
                migrationDoLater.visibility = View.GONE
            }
        }
        // The close icon and the do-later text do exactly the same thing: clear the stored flag,
        // then record the cancellation.
        closeMigration.setOnClickListener {
            AppController.getInstance().accountsManager.setDocMigrationStatus(false)
            migrationCancelled()
        }
        migrationDoLater.setOnClickListener {
            AppController.getInstance().accountsManager.setDocMigrationStatus(false)
            migrationCancelled()
        }
        val learnMore: TextView = mInflatedView.findViewById(R.id.learn_more)
        learnMore.setOnClickListener {
            activity?.let { activity ->
                BrowserUtils.openCustomTab(
                    activity,
                    TypeOfUrl.MIGRATION_HELP,
                    true
                )
            }
        }
        val startMigration: TextView = mInflatedView.findViewById(R.id.migrate_now)
        startMigration.setOnClickListener {
            // Launched in the fragment's lifecycleScope, so the tracking call and the launch are
            // dropped if the fragment is already destroyed.
            lifecycleScope.launch {
                AppController.getInstance().appTracking(
                    MIGRATION_STARTED,
                    MIGRATION_STARTED_ACTION_CODE)
                startMyActivityForResult(
                    Intent(activity, MigrationWebViewActivity::class.java)
                )
            }
        }
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath this overlay.
        mInflatedView.isClickable = true
        return mInflatedView
    }

    private fun checkDocMigrationStatus(activity: Activity?) {
        // This scope is not tied to the fragment's lifecycle. With no dispatcher given, it runs on
        // Dispatchers.Default, off the main thread.
        CoroutineScope(Job()).launch {
            val migrationStatus = AppController.getInstance().accountsManager.checkDocMigrationStatus()
            if (migrationStatus) {
                activity?.let {
                    // No snackbar is shown when the activity passed in is the migration web view
                    // itself.
                    if (it !is MigrationWebViewActivity) {
                        // Snackbar views must be built on the main thread, so the call hops to
                        // Main through the fragment's lifecycleScope.
                        lifecycleScope.launch (Dispatchers.Main) {
                            showSnackBar(it)
                        }
                    }
                }
            } else {
                val user = AppController.getInstance().accountsManager.getAccountInfo()
                // A preferredProduct of exactly 1 records completion and leaves the flag as it is.
                // Any other value clears the flag without tracking.
                if (user.preferredProduct == 1) {
                    AppController.getInstance().appTracking(MIGRATION_COMPLETED, MIGRATION_COMPLETED_ACTION_CODE)
                } else {
                    AppController.getInstance().accountsManager.setDocMigrationStatus(false)
                }
            }
        }
    }

    private fun migrationCancelled() {
        AppController.getInstance().appTracking(MIGRATION_CANCELLED, MIGRATION_CANCELLED_ACTION_CODE)
    }

    companion object {
        /**
         * Each event name is paired with the action code that is sent with it to appTracking.
         */
        const val OPEN_DOC_MIGRATION_SCREEN = "open docMigration screen"
        const val OPEN_DOC_MIGRATION_SCREEN_ACTION_CODE = 1
        const val MIGRATION_STARTED = "migration started"
        const val MIGRATION_STARTED_ACTION_CODE = 2
        const val MIGRATION_COMPLETED = "migration completed"
        const val MIGRATION_COMPLETED_ACTION_CODE = 3
        const val MIGRATION_CANCELLED = "migration cancelled"
        const val MIGRATION_CANCELLED_ACTION_CODE = 4

        fun openFragment(activity: WriterBaseActivity) {
            var fragment: FragmentManager = activity.supportFragmentManager
            val ft = fragment.beginTransaction()
            var f: ZWFragment = DocMigrationFragment()
            // The four animations cover enter, exit, pop-enter and pop-exit, in that order.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
            // replace removes any fragment already in android.R.id.content. Because commit() does
            // not allow state loss, it throws if called after the activity has saved its state.
            ft.replace(android.R.id.content, f, "WD_MIGRATION")
            ft.commit()
        }

        fun closeFragment(activity: WriterBaseActivity) {
            var f: FragmentManager = activity.supportFragmentManager
            val fragment =
                f.findFragmentByTag("WD_MIGRATION")
            // When nothing carries the tag, this does nothing. commitAllowingStateLoss lets
            // removal run even after state is saved.
            if (fragment != null) {
                f.beginTransaction()
                    .remove(fragment).commitAllowingStateLoss()
            }
        }

        fun isFragmentActive(activity: WriterBaseActivity): Boolean {
            var f: FragmentManager = activity.supportFragmentManager
            // Commits run asynchronously, so right after openFragment this can still return false
            // until the transaction executes.
            return (f.findFragmentByTag("WD_MIGRATION") != null)
        }
    }

    fun showSnackBar(activity: Activity) {
            // The snackbar is anchored to the activity's content view and shown for LENGTH_LONG.
            val snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                "",
                Snackbar.LENGTH_LONG)
            val inflater = LayoutInflater.from(activity)
            // The custom layout is inflated with no parent and then added into the snackbar's own
            // view group, so it gets no parent layout params.
            val view = inflater.inflate(R.layout.migration_not_completed_snackbar_layout, null)
            activity?.let {
                snackbar.setBackgroundTint(it.getColor(R.color.black))
            }
            val snackBarLayout = snackbar.view as ViewGroup
            snackBarLayout.addView(view)
            snackbar.show()
    }

    fun startMyActivityForResult(intent: Intent) {
        // Every launch goes through resultLauncher, so the outcome always returns to the callback
        // registered above.
        resultLauncher.launch(intent)
    }
}
