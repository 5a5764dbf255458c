package com.zoho.writer.activity

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.R
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.model.AnimationCallback
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zeditor.model.Team
import kotlinx.coroutines.launch

class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    private var lastViewedTeam: Team? = null
    private var isLastViewedTeamInitialized = false

    private var showAppticsSettingDialog = false

    private var currentAdapter: RecyclerViewBaseAdapter? = null

    private val loadList = ArrayList<String>()

    private var toolbarTitle: TextView? = null


    private fun setRecyclerViewListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also reports onScrolled with zero deltas after a layout pass, so
                // only real scrolls by a signed-in user load more items.
                if ((dx == 0 && dy == 0) || !isUserSigned()) return

                val lm = recyclerView.layoutManager as LinearLayoutManager
                // This is the position after the last visible row, e.g. if row 19 is the last one
                // visible, loading continues from 20.
                val lastVisibleItem = lm.findLastVisibleItemPosition() + 1

                lifecycleScope.launch {
                    showBottomLoading()
                    loadItemsAfter(this@DashboardActivity, lastVisibleItem ,
                            resultCallback = object : LoadingResultCallback {
                                override fun onSuccess(status: Int, message: String) {
                                    showBottomLoading()
                                }

                                override fun onFailure(status: Int, message: String) {
                                    handleFailureCallback(
                                            status,
                                            message,
                                            object : AlertDialogClickCallback {
                                                override fun onPositive() {
                                                    unloadProgress()
                                                    loadStateAdapters.loadState = org.zoho.livedataadapter.LoadingAdapter.State.Loading
                                                }
                                            },
                                            loadStateAdapters,
                                            true
                                    )
                                }

                                override fun hideProgressBar(visibility: Boolean) {
                                    showBottomLoading()
                                }

                                override fun loading(visibility: Boolean) {
                                    loadProgress()
                                }

                                override fun needLogout() {
                                    handleNeedLogout()
                                }
                            }
                    )
                }
            }
        })
    }

    internal fun loadProgress() {
        // loadList holds at most one entry and works as a flag for the bottom progress row.
        // Repeated calls while it is set do nothing.
        if (loadList.size == 0) {
            loadList.add("load")
            // Posted rather than called directly, because this can run from inside a scroll
            // callback, where RecyclerView does not accept adapter change notifications.
            recyclerView.post {
                loadStateAdapters.notifyDataSetChanged()
            }
            return
        }
    }

    internal fun unloadProgress() {
        // This clears the flag set by loadProgress and refreshes only if a progress row was
        // showing.
        if (loadList.size > 0) {
            loadList.clear()
            recyclerView.post {
                loadStateAdapters.notifyDataSetChanged()
            }
            return
        }
    }

    private fun sortListing(type: Int) {
        // This re-runs the current tab with a fresh adapter. It throws if currentTab has no value.
        switchTab(viewModel.currentTab.value!!, true,false)
    }

    private fun switchTab(
        currentTab: String,
        resetAdapter: Boolean,
        hideHeader: Boolean
    ) {
        lifecycleScope.launch {
            // An active search takes precedence over the selected tab. A tab value that matches
            // none of the four branches loads nothing, but the action bar is still invalidated.
            if (isInSearchView()){
                handleSearch()
            } else {
            if (currentTab == AppController.getInstance().allDocuments) {
                setToolbarText(R.string.ui_all_documents)
                setObserver(
                    viewModel.getRecents(progressBar) as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().owned) {
                setToolbarText(R.string.ui_owned)
                setObserver(
                    viewModel.getOwnedDocuments(progressBar) as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().shared) {
                setToolbarText(R.string.ui_sharedwithme)
                setObserver(
                    viewModel.getSharedDocuments(progressBar) as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            } else if (currentTab == AppController.getInstance().offline) {
                setToolbarText(R.string.ui_offline)
                setObserver(
                    viewModel.getOfflineDocument() as LiveData<PagedList<ZohoFile>>,
                    resetAdapter,
                    hideHeader
                )
            }
            }
            invalidateActionBar()
        }
    }

    private fun switchDirectory(currentDir: String) {
        lifecycleScope.launch {
        }
    }

    private fun handleSearch() {
        lifecycleScope.launch {
            setObserver(
                viewModel.searchDocuments(progressBar),
                true,
                true
            )
        }
    }


    private fun setToolbarText(id: Int) {
        // toolbarTitle must be assigned before any tab switch, or this throws.
        toolbarTitle!!.setText(id)
    }

    private fun closePanel(animationCallback: AnimationCallback) {
        // The callback fires 300 ms after the back press is dispatched.
        Handler().postDelayed(Runnable { animationCallback.onFinished() }, 300)
        onBackPressed()
    }


    private fun setObserver(
        items: LiveData<PagedList<ZohoFile>>,
        resetAdapter: Boolean,
        hideHeader: Boolean
    ) {
        // Detach the previous source before attaching a new one, so only one LiveData feeds
        // currentAdapter. The flag set here makes the new observer skip a first empty emission.
        if (lastObserverItem != null && lastListObserver != null) {
            setInitialInvalidDbLoad(true)
            lastObserverItem?.removeObservers(this)
        }
        recyclerView.setParams(resetAdapter, hideHeader)
        val lastListObserver =
            Observer<PagedList<ZohoFile>> { it ->
                if (isInitialInvalidDbLoad() && it.size == 0) {
                    setInitialInvalidDbLoad(false)
                    return@Observer
                }
                hide(true)
                currentAdapter!!.submitList(it)
                if (it.size > 0) {
                    recyclerView.setVisibility(View.VISIBLE)
                    showOrHideEmptyView(false)
                    // The FAB appears only on the four document tabs.
                    val currentTab: String? = viewModel.currentTab.value as String?
                    if (currentTab == AppController.getInstance().allDocuments ||
                        currentTab == AppController.getInstance().owned ||
                        currentTab == AppController.getInstance().shared ||
                        currentTab == AppController.getInstance().offline
                    ) {
                        showFAB()
                    } else {
                        hideFAB()
                    }
                } else {
                    hideFAB()
                    recyclerView.setVisibility(View.GONE)
                    showOrHideEmptyView(true)
                    // emptyViewNetworkStatus starts at -1, so the empty view is configured until
                    // it is set to 0.
                    if (!isUserSigned() || emptyViewNetworkStatus != 0) {
                        configureEmptyViewNew()
                    }
                }
                Handler().postDelayed(Runnable { setRecyclerViewAnimation(false) }, 2000)
                // The Apptics popup is shown at most once per request, on the first list delivered
                // after the flag is set.
                if (showAppticsSettingDialog) {
                    showAppticsSettingsPopup()
                    showAppticsSettingDialog = false
                }
            }
        items.observe(this, lastListObserver)
        this.lastListObserver = lastListObserver
        lastObserverItem = items

        // On the first call the saved team is only recorded. On later calls a team that differs
        // (by equals) from the recorded one triggers a dashboard refresh and a reload of
        // documents.
        val lastSavedTeam = viewModel.accountsManager.getLastSavedTeam()
        val isTeamSwitched = lastSavedTeam != lastViewedTeam
        if (!isLastViewedTeamInitialized) {
            lastViewedTeam = lastSavedTeam
            isLastViewedTeamInitialized = true
        } else {
            if (isTeamSwitched) {
                lastViewedTeam = lastSavedTeam
                viewModel.refreshDashboard()
                lifecycleScope.launch {
                    viewModel.refreshDocumentsNew(progressBar)
                    if (isUserSigned()) {
                        notifyTeamSwitch(viewModel.accountsManager.getDisplayText())
                    }
                }
            }
        }
    }


    private var lastListObserver: Observer<PagedList<ZohoFile>>? = null
    private var lastObserverItem: LiveData<PagedList<ZohoFile>>? = null

    private var emptyViewNetworkStatus = -1


    private fun hideOrShowFilterIcon(canHide: Boolean) {
        // A true argument hides the sorting view.
        sortingView.setVisibility(if (canHide) View.GONE else View.VISIBLE)
    }
}
