/*
 * Builds a FetchDeviceRegionManager by taking an AuthenticatorAPI and a PrivateNetworkAPI from
 * their providers and passing both to AppModule.getFetchDeviceRegionManager. get repeats this on
 * every call. The static getFetchDeviceRegionManager does the same step with arguments the caller
 * already holds.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.FetchDeviceRegionManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetFetchDeviceRegionManagerFactory implements Factory<FetchDeviceRegionManager> {
  private final AppModule module;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<PrivateNetworkAPI> privateNetworkAPIProvider;

  public AppModule_GetFetchDeviceRegionManagerFactory(AppModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.privateNetworkAPIProvider = privateNetworkAPIProvider;
  }

  @Override
  public FetchDeviceRegionManager get() {
    // Both providers are asked at this call, the authenticator first and the network API second.
    // If either provider throws, the module is never called.
    return getFetchDeviceRegionManager(module, authenticatorAPIProvider.get(), privateNetworkAPIProvider.get());
  }

  public static AppModule_GetFetchDeviceRegionManagerFactory create(AppModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider) {
    return new AppModule_GetFetchDeviceRegionManagerFactory(module, authenticatorAPIProvider, privateNetworkAPIProvider);
  }

  public static FetchDeviceRegionManager getFetchDeviceRegionManager(AppModule instance,
      AuthenticatorAPI authenticatorAPI, PrivateNetworkAPI privateNetworkAPI) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.getFetchDeviceRegionManager(authenticatorAPI, privateNetworkAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
