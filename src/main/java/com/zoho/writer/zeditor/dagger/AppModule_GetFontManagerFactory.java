/*
 * Builds a FontManager for Dagger through AppModule.getFontManager. Four providers are stored at
 * construction: the private network API, file API, resource API and non-fatal helper. On every
 * get(), each provider is asked for a value in that order before the module method runs. A null
 * result from the module makes checkNotNull throw a NullPointerException.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.model.ZWNonFatalHelper;
import com.zoho.writer.zeditor.render.FontManager;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFontManagerFactory implements Factory<FontManager> {
  private final AppModule module;

  private final Provider<PrivateNetworkAPI> privateNetworkAPIProvider;

  private final Provider<FileAPI> filesAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<ZWNonFatalHelper> nonfatalAPIProvider;

  public AppModule_GetFontManagerFactory(AppModule module,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<FileAPI> filesAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<ZWNonFatalHelper> nonfatalAPIProvider) {
    this.module = module;
    this.privateNetworkAPIProvider = privateNetworkAPIProvider;
    this.filesAPIProvider = filesAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.nonfatalAPIProvider = nonfatalAPIProvider;
  }

  /**
   * Nothing is cached here. Two get() calls mean two module calls and can yield two FontManagers
   * unless the module returns the same one. If a provider throws, the later providers and the
   * module are not reached.
   */
  @Override
  public FontManager get() {
    return getFontManager(module, privateNetworkAPIProvider.get(), filesAPIProvider.get(), resourceAPIProvider.get(), nonfatalAPIProvider.get());
  }

  public static AppModule_GetFontManagerFactory create(AppModule module,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<FileAPI> filesAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<ZWNonFatalHelper> nonfatalAPIProvider) {
    return new AppModule_GetFontManagerFactory(module, privateNetworkAPIProvider, filesAPIProvider, resourceAPIProvider, nonfatalAPIProvider);
  }

  /**
   * Static form for a caller that already holds the four dependencies. It skips the providers and
   * only adds the null check on the module's result.
   */
  public static FontManager getFontManager(AppModule instance,
      PrivateNetworkAPI privateNetworkAPI, FileAPI filesAPI, ResourceAPI resourceAPI,
      ZWNonFatalHelper nonfatalAPI) {
    return Preconditions.checkNotNull(instance.getFontManager(privateNetworkAPI, filesAPI, resourceAPI, nonfatalAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
