/*
 * Declares the application-wide Dagger component, built from AppModule, whose read-only properties
 * hand out shared instances for files, resources, networking, preferences, analytics, locale and
 * the V8 dashboard engine. Callers read these properties instead of constructing the objects. They
 * call plus with a UserModule to derive a UserComponent, which can also reach these bindings.
 */
package com.zoho.writer.editor.dagger

import com.squareup.picasso.Picasso
import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.WmsConnectionManager
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI
import com.zoho.writer.editor.delegates.ZWRestrictionAPI
import com.zoho.writer.editor.impl.LocaleManager
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import dagger.Component

@AppScope
@Component(modules = [AppModule::class])
interface AppComponent {
    val filesAPI: FileAPI
    val resourceAPI: ResourceAPI
    val nonFatalAPI: ZWNonFatalHelper
    val picasso: Picasso
    val wmsConnectionManager: WmsConnectionManager
    val privateNetworkAPI: PrivateNetworkAPI
    val preferenceAPI: PreferenceAPI
    val analyticsAPI: AnalyticsHelper
    val authenticatorAPI: AuthenticatorAPI
    val localeManager: LocaleManager
    val fetchDeviceRegionManager: FetchDeviceRegionManager
    val v8EngineCommsAPI: V8EngineCommsAPI
    val dashboardV8Manager: DashboardV8API
    val restrictionAPI: ZWRestrictionAPI
    /**
     * Each call creates a new UserComponent; EditorCommonsImpl calls it once per instance it
     * builds.
     */
    fun plus(userModule: UserModule) : UserComponent
}
