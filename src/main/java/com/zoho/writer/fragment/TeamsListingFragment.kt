/*
 * Shows a dialog where the user picks which storage becomes the account default: a docs entry,
 * shown only when the account info has docs, and a list of teams fed by a flow from the accounts
 * manager. onCreateDialog inflates the layout and sets up the toolbar. onActivityCreated then
 * fills that same inflated view, so it depends on onCreateDialog having run first. Picking an
 * entry launches the default switch and refreshUI in the host activity's lifecycle scope and
 * dismisses the dialog at once, so that work outlives the dialog. refreshUI resets the shared
 * dashboard view model's current tab and, on the dashboard, reloads documents with its progress
 * bar.
 */
package com.zoho.writer.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.AccountsManager
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.adapter.TeamsListingAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.callbacks.TaskListener
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.DashboardViewModelFactory
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.zeditor.fragment.ZWDialogFragment
import com.zoho.writer.zeditor.model.Team
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zutils.network.NetworkProgressView

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TeamsListingFragment : ZWDialogFragment() {

    /**
     * Root of the inflated layout, set in onCreateDialog and used for every view lookup here;
     * reading it before onCreateDialog runs throws, because it is lateinit.
     */
    lateinit var mInflatedView : ConstraintLayout
    lateinit var accountManager: AccountsManager
    lateinit var dashboardViewModel : DashboardViewModel

    companion object {
        fun openFragment(baseActivity: WriterBaseActivity) {
            val fm = baseActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            val teamsListingFragment = TeamsListingFragment()
            // show commits this transaction, so the dialog is recorded on the back stack under the
            // same tag it is shown with.
            ft.addToBackStack("teamListing")
            teamsListingFragment.show(ft, "teamListing")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialogBuilder = defaultDialogBuilder
        // Inflated with a null parent because the dialog builder hosts the view through setView,
        // not a container.
        mInflatedView = (activity!!.layoutInflater.inflate(R.layout.teams_layout, null, false) as ConstraintLayout)
        val toolBar = mInflatedView.findViewById<Toolbar>(R.id.team_listing_toolbar)
        toolBar.title =  resources.getString(R.string.ui_choose_team)
        val icon = activity!!.resources.getDrawable(R.drawable.ic_close);
        AndroidUtils.changeVectorDrawableColor(icon, themeColor);
        toolBar.navigationIcon = icon;
        toolBar.setNavigationOnClickListener {
            // dismissAllowingStateLoss does not throw if the activity has already saved its state,
            // which a plain dismiss would.
            dismissAllowingStateLoss()
        }

        dialogBuilder.setView(mInflatedView)
        return dialogBuilder.create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val requiredActivity = activity!!
        val factory =
            DashboardViewModelFactory(
                requiredActivity,
                AppController.getInstance().authenticatorAPI,
                AppController.getInstance().documentsRepository)
        // Taken from the activity's store rather than the fragment's, so the instance is shared
        // with anything else in the activity that requests it and outlives this dialog.
        dashboardViewModel = ViewModelProviders.of(activity!!, factory).get(DashboardViewModel::class.java)

        accountManager = AppController.getInstance().accountsManager
        // Runs in the fragment's lifecycle scope, so the account lookup and the teams collection
        // are cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            val accountInfo = accountManager.getAccountInfo()
            val docsGroup = mInflatedView.findViewById<Group>(R.id.docs_layout_group)
            if (accountInfo.hasDocs()) {
                val docsName = mInflatedView.findViewById<TextView>(R.id.team_listing_docs_text)
                docsName.text = accountInfo.getDocsName()
                if(docsGroup.visibility != View.VISIBLE) {
                    docsGroup.setVisibility(View.VISIBLE)
                }
                val docsLayout = mInflatedView.findViewById<View>(R.id.team_listing_docs_layout)
                docsLayout.setOnClickListener {
                    // The dialog closes straight away. The default switch and refresh run inside
                    // this launched coroutine, in the host activity's scope.
                    val host = requireActivity()
                    host.lifecycleScope.launch {
                        accountManager.makeDocsDefault()
                        refreshUI(host)
                    }
                    dismissAllowingStateLoss()
                }
            } else {
                if(docsGroup.visibility != View.GONE) {
                    docsGroup.setVisibility(View.GONE)
                }
            }
            val wdName = mInflatedView.findViewById<TextView>(R.id.team_listing_wd_text)
            wdName.text = accountInfo.getWorkDriveName()
            val recyclerView = mInflatedView.findViewById<RecyclerView>(R.id.team_listing_recyclerView)
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = linearLayoutManager
            // A child of the outer coroutine, so it is cancelled along with it, and the collection
            // keeps running while the flow emits.
            launch {
                accountManager.teamsList.collect {
                    // Only the first emission builds the adapter and its listener; each later list
                    // goes to updateItems on that same adapter.
                    if(recyclerView.adapter == null) {
                        val context = requireContext()
                        recyclerView.adapter = TeamsListingAdapter(context, it, object : TaskListener<Team>{
                            override fun onTaskSuccess(extras: Team) {
                                // The host is captured before dismissal so refreshUI still
                                // receives the activity after this fragment detaches, when
                                // requireActivity would throw.
                                val host = requireActivity()
                                host.lifecycleScope.launch {
                                    accountManager.makeWDDefault(extras)
                                    refreshUI(host)
                                }
                                dismissAllowingStateLoss()
                            }

                            override fun onTaskFailure(extras: Any?) {

                            }

                        })
                    } else {
                        (recyclerView.adapter as TeamsListingAdapter).updateItems(it)
                    }
                    val wdGroup = mInflatedView.findViewById<Group>(R.id.wd_layout_group)
                    // For example, an emission of zero teams hides the team group, and a later
                    // emission with one or more teams shows it again.
                    if (it.isEmpty()) {
                        if(wdGroup.visibility != View.GONE) {
                            wdGroup.setVisibility(View.GONE)
                        }
                    } else {
                        if(wdGroup.visibility != View.VISIBLE) {
                            wdGroup.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

    private suspend fun refreshUI(host: FragmentActivity) {
        // Resets the current tab to the value AppController holds as allDocuments before any
        // reload.
        dashboardViewModel.currentTab.value = AppController.getInstance().allDocuments
        // The document refresh runs only on DashboardActivity, because the progress bar comes from
        // there; other hosts get only the tab reset.
        if (host is DashboardActivity) {
            val progressBar = host.progressBar as NetworkProgressView
            dashboardViewModel.refreshDocuments(progressBar)
        }
    }

    /**
     * Gives the dialog window the bottom animation style.
     */
    override fun getDialogTheme(): Int? {
        return R.style.DialogAnimationBottom
    }
}
