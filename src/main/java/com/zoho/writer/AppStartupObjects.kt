package com.zoho.writer

import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.ZWRestrictionAPI
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.zeditor.common.DaggerAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI

/*
* This class to help to store objects which is used in application at the initial startup.
*/
object AppStartupObjects {

    /**
     * Every property here must be assigned before its first read, or the read throws.
     */
    lateinit var daggerAPI: DaggerAPI

    lateinit var documentsRepository: DocumentsRepository

    lateinit var accountsManager: AccountsManager

    lateinit var authenticatorAPI: AuthenticatorAPI

    /** From the editor's graph (editor.dagger), made at their first read. */
    lateinit var dashboardV8Manager: Lazy<DashboardV8API>

    lateinit var restrictionAPI: Lazy<ZWRestrictionAPI>
}
