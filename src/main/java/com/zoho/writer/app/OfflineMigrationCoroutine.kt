package com.zoho.writer.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineMigrationCoroutine(private val controller: AppController) {
    suspend fun run() {
        val teamId = controller.getCurrentTeamForDB()
        // The team id is read first; only the re-save runs on IO.
        withContext(Dispatchers.IO) {
            OfflineMigrationWork(controller, teamId).run()
        }
    }
}
