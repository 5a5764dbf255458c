/*
 * Lets ViewModelProvider build a DashboardViewModel with the context, auth handler and repository
 * it needs, and rejects every other requested class.
 */
package com.zoho.writer.model

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zutils.network.AuthenticatorAPI

class DashboardViewModelFactory(
        val context: Context,
        val authTokenHandler: AuthenticatorAPI,
        val documentsRepository: DocumentsRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DashboardViewModel(context, authTokenHandler, documentsRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
