/*
 * Provides user-scoped contacts, language and non-fatal logging objects, each created once per
 * UserComponent. ResourceAPI, AuthenticatorAPI, PrivateNetworkAPI and AnalyticsHelper are not
 * bound here and come from the enclosing graph.
 */
package com.zoho.writer.editor.dagger

import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.logging.ZWNonFatalUserScoped
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @UserScope
    @Provides
    fun getPersonalContacts(authenticatorAPI: AuthenticatorAPI,privateNetworkAPI: PrivateNetworkAPI):PersonalContactsManager
    {
        return PersonalContactsManager(authenticatorAPI,privateNetworkAPI)
    }

    @UserScope
    @Provides
    fun getLanguageList(resourceAPI:ResourceAPI):LanguageManager
    {
        return LanguageManager(resourceAPI)
    }

    @UserScope
    @Provides
    fun getNonFatalAPI(authenticatorAPI: AuthenticatorAPI, analyticsHelper: AnalyticsHelper):ZWNonFatalUserScoped
    {
        // The zuid is read only when this scoped binding is first created, so the logger keeps
        // that value for the life of the component.
        return ZWNonFatalUserScoped(authenticatorAPI.zuid,analyticsHelper)
    }
}
