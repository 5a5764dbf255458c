/*
 * Produces the DashboardV8API binding by calling AppModule.getOfflineV8Manager with seven
 * dependencies drawn from providers. The seven are a ResourceAPI, a FileAPI, a non-fatal logger, a
 * LocaleManager, a PrivateNetworkAPI, a PreferenceAPI and a V8EngineCommsAPI. The value is typed
 * as DashboardV8API, which is the interface the module method returns. get gathers all seven
 * values on each call and forwards them. The static getOfflineV8Manager does the same with values
 * the caller already has.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.V8EngineCommsAPI;
import com.zoho.writer.editor.impl.LocaleManager;
import com.zoho.writer.editor.logging.ZWNonFatalHelper;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetOfflineV8ManagerFactory implements Factory<DashboardV8API> {
  private final AppModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<FileAPI> filesAPIProvider;

  /**
   * Supplies the ZWNonFatalHelper that the module receives as nonFatalLogger.
   */
  private final Provider<ZWNonFatalHelper> nonFatalLoggerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Supplies the PrivateNetworkAPI that the module receives as networkApi.
   */
  private final Provider<PrivateNetworkAPI> networkApiProvider;

  private final Provider<PreferenceAPI> preferenceAPIProvider;

  private final Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider;

  public AppModule_GetOfflineV8ManagerFactory(AppModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<FileAPI> filesAPIProvider,
      Provider<ZWNonFatalHelper> nonFatalLoggerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PrivateNetworkAPI> networkApiProvider,
      Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
    this.filesAPIProvider = filesAPIProvider;
    this.nonFatalLoggerProvider = nonFatalLoggerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.networkApiProvider = networkApiProvider;
    this.preferenceAPIProvider = preferenceAPIProvider;
    this.v8EngineCommsAPIProvider = v8EngineCommsAPIProvider;
  }

  @Override
  public DashboardV8API get() {
    // All seven providers are read before the module runs, in parameter order. If any of them
    // throws, get fails and no DashboardV8API is made.
    return getOfflineV8Manager(module, resourceAPIProvider.get(), filesAPIProvider.get(), nonFatalLoggerProvider.get(), localeManagerProvider.get(), networkApiProvider.get(), preferenceAPIProvider.get(), v8EngineCommsAPIProvider.get());
  }

  public static AppModule_GetOfflineV8ManagerFactory create(AppModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<FileAPI> filesAPIProvider,
      Provider<ZWNonFatalHelper> nonFatalLoggerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PrivateNetworkAPI> networkApiProvider,
      Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider) {
    return new AppModule_GetOfflineV8ManagerFactory(module, resourceAPIProvider, filesAPIProvider, nonFatalLoggerProvider, localeManagerProvider, networkApiProvider, preferenceAPIProvider, v8EngineCommsAPIProvider);
  }

  public static DashboardV8API getOfflineV8Manager(AppModule instance,
      ResourceAPI resourceAPI, FileAPI fileAPI, ZWNonFatalHelper nonFatalLogger,
      LocaleManager localeManager, PrivateNetworkAPI networkApi, PreferenceAPI preferenceAPI,
      V8EngineCommsAPI v8EngineCommsAPI) {
    // A null from getOfflineV8Manager is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getOfflineV8Manager(resourceAPI, fileAPI, nonFatalLogger, localeManager, networkApi, preferenceAPI, v8EngineCommsAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
