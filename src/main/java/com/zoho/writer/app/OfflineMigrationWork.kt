package com.zoho.writer.app

import com.zoho.writer.model.ZohoFile

class OfflineMigrationWork(private val controller: AppController, private val teamId: String) {
    fun run() {
        // Re-save every offline document tagged with the current team, then mark the migration as done
        val oldOfflineDocuments = controller.documentsRepository.getOfflineDocuments()
        val newOfflineDocuments = ArrayList<ZohoFile>()
        for (offlineDocument in oldOfflineDocuments) {
            // copy leaves each stored item untouched.
            newOfflineDocuments.add(offlineDocument.copy(teamID = teamId))
        }
        controller.documentsRepository.addFile(newOfflineDocuments)
        // Set only after addFile returns, so a throw leaves the version unchanged.
        controller.preferenceAPI.migVersion = 1
    }
}
