package com.zoho.writer.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.writer.R

/**
 * Covers the dashboard while the offline documents of an older version are migrated.
 */
class MigrationStatusFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setBackgroundColor(android.graphics.Color.WHITE)
        layout.isClickable = true
        layout.addView(ProgressBar(inflater.context))
        val message = TextView(inflater.context)
        message.setText(R.string.progressdialog_loading)
        layout.addView(message)
        return layout
    }

    companion object {
        private const val TAG = "migrationStatusFragment"

        fun openFragment(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            if (fm.findFragmentByTag(TAG) == null) {
                fm.beginTransaction().add(android.R.id.content, MigrationStatusFragment(), TAG).commitAllowingStateLoss()
            }
        }

        fun removeFragment(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }
}
