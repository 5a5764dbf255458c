/*
 * Opens a folder from the dashboard: if a search is showing it closes the search and picks the
 * owned or shared tab, then stores the folder's resID as the current directory and fetches that
 * folder's contents in a coroutine bound to the activity's lifecycle. Anything that is not a
 * folder is only logged.
 */
package com.zoho.writer

import androidx.lifecycle.lifecycleScope
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.network.NetworkProgressView
import kotlinx.coroutines.launch

class DirectoryOpener(private val dashboardActivity: DashboardActivity){

    val tag: String = javaClass.simpleName

    fun open(zohoFile: ZohoFile){
        if (zohoFile.isFolder){
            if (dashboardActivity.isInSearchView()){
                dashboardActivity.closeSearch()
                // Any documentType other than exactly OWNED, including null, selects the shared
                // tab.
                if(zohoFile.documentType == "OWNED")
                    dashboardActivity.viewModel.currentTab.value = AppController.instance.owned
                else
                    dashboardActivity.viewModel.currentTab.value = AppController.instance.shared
            }
            // The directory is set before the launch below, so the view model already holds it
            // when the fetch starts.
            dashboardActivity.viewModel.currentDirectory.value = zohoFile.resID
            dashboardActivity.lifecycleScope.launch {
                dashboardActivity.viewModel.fetchDocumentsInsideFolder(dashboardActivity.progressBar as NetworkProgressView)
            }
        }else{
            Logger.d(tag,"Not a valid directory")
        }
    }


}
