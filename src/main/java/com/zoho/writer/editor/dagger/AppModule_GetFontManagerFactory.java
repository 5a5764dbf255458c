/*
 * Supplies a FontManager by gathering six collaborators from providers and passing them to
 * AppModule.getFontManager. The six are a network API, a FileAPI, a ResourceAPI, a non-fatal
 * logger, remote config and a DashboardV8API. The factory holds only the module and the providers
 * and keeps no FontManager of its own. Any reuse of one FontManager across get calls therefore
 * comes from the module or from how the surrounding component wraps this factory.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.FontManager;
import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.RemoteConfigAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.logging.ZWNonFatalHelper;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFontManagerFactory implements Factory<FontManager> {
  private final AppModule module;

  private final Provider<PrivateNetworkAPI> privateNetworkAPIProvider;

  /**
   * Supplies the FileAPI passed as the module's fileAPI argument.
   */
  private final Provider<FileAPI> filesAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Supplies the ZWNonFatalHelper that the module receives as nonfatalAPI.
   */
  private final Provider<ZWNonFatalHelper> nonfatalAPIProvider;

  private final Provider<RemoteConfigAPI> remoteConfigAPIProvider;

  private final Provider<DashboardV8API> dashboardV8APIProvider;

  public AppModule_GetFontManagerFactory(AppModule module,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<FileAPI> filesAPIProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<ZWNonFatalHelper> nonfatalAPIProvider,
      Provider<RemoteConfigAPI> remoteConfigAPIProvider,
      Provider<DashboardV8API> dashboardV8APIProvider) {
    this.module = module;
    this.privateNetworkAPIProvider = privateNetworkAPIProvider;
    this.filesAPIProvider = filesAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.nonfatalAPIProvider = nonfatalAPIProvider;
    this.remoteConfigAPIProvider = remoteConfigAPIProvider;
    this.dashboardV8APIProvider = dashboardV8APIProvider;
  }

  @Override
  public FontManager get() {
    // Each of the six providers is asked once per get, left to right in parameter order. Any side
    // effects of creating a dependency happen in that order, and a throwing provider stops the
    // call before getFontManager runs.
    return getFontManager(module, privateNetworkAPIProvider.get(), filesAPIProvider.get(), resourceAPIProvider.get(), nonfatalAPIProvider.get(), remoteConfigAPIProvider.get(), dashboardV8APIProvider.get());
  }

  public static AppModule_GetFontManagerFactory create(AppModule module,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<FileAPI> filesAPIProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<ZWNonFatalHelper> nonfatalAPIProvider,
      Provider<RemoteConfigAPI> remoteConfigAPIProvider,
      Provider<DashboardV8API> dashboardV8APIProvider) {
    return new AppModule_GetFontManagerFactory(module, privateNetworkAPIProvider, filesAPIProvider, resourceAPIProvider, nonfatalAPIProvider, remoteConfigAPIProvider, dashboardV8APIProvider);
  }

  public static FontManager getFontManager(AppModule instance,
      PrivateNetworkAPI privateNetworkAPI, FileAPI fileAPI, ResourceAPI resourceAPI,
      ZWNonFatalHelper nonfatalAPI, RemoteConfigAPI remoteConfig, DashboardV8API dashboardV8API) {
    // A null FontManager from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getFontManager(privateNetworkAPI, fileAPI, resourceAPI, nonfatalAPI, remoteConfig, dashboardV8API), "Cannot return null from a non-@Nullable @Provides method");
  }
}
