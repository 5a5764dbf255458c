/*
 * A Dagger module whose two providers both take AuthenticatorAPI from the graph. One pairs it with
 * PrivateNetworkAPI to build the contacts manager, and the other reads only its zuid.
 */
package com.zoho.writer.zeditor.dagger

import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.model.ZWNonFatalUserScoped
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import dagger.Module
import dagger.Provides

/** Objects of the signed-in user, shared by the documents they open. */
@Module
class UserModule {

    /**
     * This has no scope annotation, so each request builds a new PersonalContactsManager.
     */
    @Provides
    fun getPersonalContacts(authenticatorAPI: AuthenticatorAPI, privateNetworkAPI: PrivateNetworkAPI): PersonalContactsManager =
            PersonalContactsManager(authenticatorAPI, privateNetworkAPI)

    /**
     * The zuid is read from authenticatorAPI when the object is built and is passed to its
     * constructor.
     */
    @Provides
    fun getNonFatalAPI(authenticatorAPI: AuthenticatorAPI): ZWNonFatalUserScoped = ZWNonFatalUserScoped(authenticatorAPI.zuid)
}
