/*
 * Keeps the account-wide authenticator, private network API and HTTP client, and joins them with
 * the CoreData of each document that asks.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.impl.EditorNetworkApiImpl
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import okhttp3.OkHttpClient

/** Makes the network API of one document's editor, from the user's authenticator and client. */
class EditorNetworkAPIFactory(
    private val authenticatorAPI: EditorAuthenticatorAPI,
    private val privateNetworkAPI: PrivateNetworkAPI,
    private val okHttpClient: OkHttpClient
) {
    /**
     * Each call builds a new EditorNetworkAPI and caches nothing, so two calls for one document
     * give two separate instances.
     */
    fun createNetworkAPI(coreData: CoreData): EditorNetworkAPI =
        EditorNetworkApiImpl(coreData, authenticatorAPI, privateNetworkAPI, okHttpClient)
}
