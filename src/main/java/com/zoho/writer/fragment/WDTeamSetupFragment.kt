/*
 * A full-screen fragment placed over the host's content view shows a team-setup screen with two
 * actions. The first is a retry that asks the accounts manager to check DMS status. The second is
 * a sign-out that, once confirmed in the host's two-button dialog, registers a session listener
 * and then starts sync-and-logout. When that listener hears the logout, it unregisters itself,
 * removes the fragment and opens the tour at its last page. The companion functions open, close
 * and look up the fragment through the activity's support fragment manager, all by the same
 * "teamSetup" tag, so that tag must match in all three.
 */
package com.zoho.writer.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.activity.TourActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.fragment.ZWFragment
import com.zoho.writer.zeditor.model.DialogPriority
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import kotlinx.coroutines.launch

class WDTeamSetupFragment : ZWFragment() {

    lateinit var mInflatedView: View
    var sessionObserver: AuthenticatorAPI.SessionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container; the cast throws if the layout's root is not a ConstraintLayout.
        mInflatedView = requireActivity().getLayoutInflater().inflate(R.layout.team_setup_fragment, null, false) as ConstraintLayout
        mInflatedView.findViewById<TextView>(R.id.team_setup_try_now)!!.setOnClickListener {
            // The coroutine belongs to the fragment's lifecycle scope, so the status check is
            // cancelled if the fragment is destroyed while it runs.
            lifecycleScope.launch {
                AppController.instance.accountsManager.checkDMSStatus()
            }
        }
        mInflatedView.findViewById<TextView>(R.id.team_setup_logout)!!.setOnClickListener {
            // The screen stands over either WriterBaseActivity (the new editor's or the dashboard's),
            // both AccountErrorAPI, each asking through its own dialog API; with any other host the
            // tap does nothing.
            if (activity is AccountErrorAPI) {
                // Only the positive button continues; any other dismissal leaves the session as it
                // is. The host is checked again because the fragment may have lost its activity by
                // the time the dialog answers.
                val signOutCallback = MaterialDialog.SingleButtonCallback { _, which ->
                    if (which == DialogAction.POSITIVE && activity is AccountErrorAPI) {
                        // After logout, close this screen and open the tour at its last page
                        sessionObserver = object: AuthenticatorAPI.SessionListener {
                            override fun onLogIn(isSignIn: Boolean) {
                            }
                            override fun onLogout() {
                                // Unregistering first makes the listener act on a single logout
                                // only.
                                AppController.instance.authenticatorAPI.removeSessionObserver(this)
                                (activity as? FragmentActivity ?: AppController.instance.currentActivity as? FragmentActivity)?.let { closeFragment(it) }
                                // Once the fragment is removed it may no longer have a host, so
                                // the app's current activity is used instead.
                                val currentActivity = if (activity is AccountErrorAPI) (activity as Activity) else AppController.instance.currentActivity
                                currentActivity?.let {
                                    var intent = Intent(it, TourActivity::class.java)
                                    intent.putExtra(TourActivity.showLastPage, true)
                                    it.startActivity(intent)
                                }
                            }
                        }
                        AppController.instance.authenticatorAPI.addSessionObserver(sessionObserver!!)
                        // The listener is added before the sync starts, so a logout reported
                        // during that call still reaches it.
                        DashboardActivity.syncAndProceed(activity as AppCompatActivity, true, false)
                    }
                }
                val title = resources.getString(R.string.title_logging_out)
                val content = resources.getString(R.string.content_logging_out_more_info)
                val signOut = resources.getString(R.string.title_sign_out)
                val cancel = resources.getString(R.string.title_cancel)
                // The two WriterBaseActivity classes come from different packages, and each takes
                // the CloseAll priority from its own DialogPriority type.
                when (val host = activity) {
                    is WriterBaseActivity -> host.mAlertDialogAPI.showTwoButtonDialog(title, content, signOut, cancel, DialogPriority.CloseAll, true, true, signOutCallback)
                    is com.zoho.writer.editor.WriterBaseActivity -> host.mAlertDialogAPI.showTwoButtonDialog(title, content, signOut, cancel, com.zoho.writer.editor.model.DialogPriority.CloseAll, true, true, signOutCallback)
                }
            }
        }
        return mInflatedView
    }

    companion object {
        fun openFragment(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            val WDTeamSetupFragment = WDTeamSetupFragment()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                    R.anim.slide_in_right, R.anim.slide_out_right)

            // Replace clears any other fragment in the content container, and with no back-stack
            // entry, Back does not pop this screen.
            transaction.replace(android.R.id.content, WDTeamSetupFragment, "teamSetup")
            transaction.commit()
        }

        fun closeFragment(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            val fragment = manager.findFragmentByTag("teamSetup")
            fragment?.let {
                // Allowing state loss lets the logout callback remove the fragment even after the
                // activity has saved its state, but that removal may be undone when the state is
                // restored.
                manager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }

        fun isFragmentActive(activity: FragmentActivity): Boolean {
            val manager = activity.supportFragmentManager
            // True while any fragment carries the tag, including one added by a commit that has
            // not yet run.
            return manager.findFragmentByTag("teamSetup") != null
        }
    }
}
