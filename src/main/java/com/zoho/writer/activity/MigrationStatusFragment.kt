/*
 * Shows and hides a full-screen status view over the activity's content, found again by its tag.
 * openFragment adds it only when no fragment with that tag is present, so repeated calls don't
 * stack copies, and removeFragment drops it only if found. Both commit allowing state loss, so a
 * call made after the activity has saved its state doesn't throw; the change may then be lost if
 * the activity is restored.
 */
package com.zoho.writer.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.writer.R

/**
 * Covers the screen while the documents stored on the device are moved or secured
 * (LauncherActivity, DashboardActivity). Both calls may come from any thread.
 */
class MigrationStatusFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.migration_status_fragment, container, false)
    }

    companion object {
        /**
         * The one tag that both calls use to find the single added instance.
         */
        private const val TAG = "MIGRATION_STATUS"

        fun openFragment(activity: AppCompatActivity) {
            activity.runOnUiThread {
                val manager = activity.supportFragmentManager
                if (manager.findFragmentByTag(TAG) == null) {
                    manager.beginTransaction().add(android.R.id.content, MigrationStatusFragment(), TAG)
                        .commitAllowingStateLoss()
                }
            }
        }

        fun removeFragment(activity: AppCompatActivity) {
            activity.runOnUiThread {
                val manager = activity.supportFragmentManager
                manager.findFragmentByTag(TAG)?.let {
                    manager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }
}
