/*
 * A Dagger component whose getters expose the app-wide objects built from AppModule to code that
 * reads them directly rather than through injection.
 */
package com.zoho.writer.zeditor.dagger

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.WmsConnectionManager
import com.zoho.writer.zeditor.model.ZWNonFatalHelper
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import dagger.Component

/** App-wide bindings of the new editor; DaggerAppComponent is its generated implementation. */
@Component(modules = [AppModule::class])
interface AppComponent {
    val authenticatorAPI: AuthenticatorAPI
    val filesAPI: FileAPI
    val resourceAPI: ResourceAPI
    val picasso: Picasso
    val privateNetworkAPI: PrivateNetworkAPI
    val wmsConnectionManager: WmsConnectionManager
    val preferenceAPI: PreferenceAPI
    val nonFatalAPI: ZWNonFatalHelper
    /**
     * Opens the user-level subcomponent, which can use these bindings; EditorCommonsImpl calls it
     * once with a new UserModule.
     */
    fun plus(module: UserModule): UserComponent
}
