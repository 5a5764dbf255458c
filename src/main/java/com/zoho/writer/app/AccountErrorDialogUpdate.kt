/*
 * Suspends while the accounts manager refreshes account details, passing fromWeb and false.
 */
package com.zoho.writer.app

class AccountErrorDialogUpdate(private val controller: AppController,private val fromWeb: Boolean) {
    suspend fun run() {
        controller.accountsManager.updateAccountDetails(fromWeb, false)
    }
}
