/*
 * Builds the EditorV8ManagerAPI, which takes the most inputs of any factory in this package. Its
 * eleven values cover core data, resources, networking, fonts, Picasso image loading,
 * authentication, file access, preferences, the WmsConnectionManager, locale handling and engine
 * comms. The constructor and create only record the module and the eleven providers. Each get()
 * resolves every provider once, in the order getV8Manager declares its parameters, and hands them
 * to EditorModule.getV8Manager through the static method. That method throws NullPointerException
 * if the module yields null.
 */
package com.zoho.writer.editor.dagger;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.FontManager;
import com.zoho.writer.editor.WmsConnectionManager;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.V8EngineCommsAPI;
import com.zoho.writer.editor.impl.LocaleManager;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetV8ManagerFactory implements Factory<EditorV8ManagerAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Provides the EditorNetworkAPI type that the network-delegate factory in this package obtains
   * from the module.
   */
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  /**
   * The Picasso image-loading instance comes from whichever provider is supplied; none is created
   * here.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<PreferenceAPI> preferenceAPIProvider;

  private final Provider<WmsConnectionManager> wmsConnectionManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider;

  public EditorModule_GetV8ManagerFactory(EditorModule module, Provider<CoreData> coreDataProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<FontManager> fontManagerProvider, Provider<Picasso> picassoProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<FileAPI> fileAPIProvider, Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.picassoProvider = picassoProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.preferenceAPIProvider = preferenceAPIProvider;
    this.wmsConnectionManagerProvider = wmsConnectionManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.v8EngineCommsAPIProvider = v8EngineCommsAPIProvider;
  }

  @Override
  public EditorV8ManagerAPI get() {
    // Eleven lookups run left to right before the module is called. An exception from any provider
    // aborts the rest, and a null provider stored at construction throws NullPointerException
    // here.
    return getV8Manager(module, coreDataProvider.get(), resourceAPIProvider.get(), networkAPIProvider.get(), fontManagerProvider.get(), picassoProvider.get(), authenticatorAPIProvider.get(), fileAPIProvider.get(), preferenceAPIProvider.get(), wmsConnectionManagerProvider.get(), localeManagerProvider.get(), v8EngineCommsAPIProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order exactly. Each provider type is distinct, so a
   * swapped argument fails to compile.
   */
  public static EditorModule_GetV8ManagerFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<FontManager> fontManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<FileAPI> fileAPIProvider, Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider) {
    return new EditorModule_GetV8ManagerFactory(module, coreDataProvider, resourceAPIProvider, networkAPIProvider, fontManagerProvider, picassoProvider, authenticatorAPIProvider, fileAPIProvider, preferenceAPIProvider, wmsConnectionManagerProvider, localeManagerProvider, v8EngineCommsAPIProvider);
  }

  public static EditorV8ManagerAPI getV8Manager(EditorModule instance, CoreData coreData,
      ResourceAPI resourceAPI, EditorNetworkAPI networkAPI, FontManager fontManager,
      Picasso picasso, EditorAuthenticatorAPI authenticatorAPI, FileAPI fileAPI,
      PreferenceAPI preferenceAPI, WmsConnectionManager wmsConnectionManager,
      LocaleManager localeManager, V8EngineCommsAPI v8EngineCommsAPI) {
    // Forwards the eleven instances to the module in the same order and returns the result only
    // when it is non-null.
    return Preconditions.checkNotNull(instance.getV8Manager(coreData, resourceAPI, networkAPI, fontManager, picasso, authenticatorAPI, fileAPI, preferenceAPI, wmsConnectionManager, localeManager, v8EngineCommsAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
