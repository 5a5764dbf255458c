/*
 * Copies every offline document with the given team ID and writes the copies back through addFile.
 * It then records migration version 1 in preferences.
 */
package com.zoho.writer.app

internal suspend fun migrateOfflineDocuments(controller: AppController, teamID: String) {
    val offlineDocuments = controller.documentsRepository.getOfflineDocuments()
    val listForteam = offlineDocuments.map { file ->
        file.copy(teamID = teamID)
    }
    controller.documentsRepository.addFile(ArrayList(listForteam))
    controller.preferenceAPI.migVersion = 1
}
