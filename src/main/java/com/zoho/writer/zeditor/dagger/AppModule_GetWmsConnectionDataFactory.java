/*
 * Produces a WmsConnectionManager for Dagger. It asks the authenticator provider for an
 * AuthenticatorAPI and passes it to AppModule.getWmsConnectionData. Both steps run anew on each
 * get(), so the authenticator used is whatever the provider returns at that moment.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.WmsConnectionManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetWmsConnectionDataFactory implements Factory<WmsConnectionManager> {
  private final AppModule module;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  public AppModule_GetWmsConnectionDataFactory(AppModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public WmsConnectionManager get() {
    return getWmsConnectionData(module, authenticatorAPIProvider.get());
  }

  public static AppModule_GetWmsConnectionDataFactory create(AppModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    return new AppModule_GetWmsConnectionDataFactory(module, authenticatorAPIProvider);
  }

  /**
   * Rejects a null return from the module with a NullPointerException rather than passing it on to
   * the classes that receive the manager.
   */
  public static WmsConnectionManager getWmsConnectionData(AppModule instance,
      AuthenticatorAPI authenticatorAPI) {
    return Preconditions.checkNotNull(instance.getWmsConnectionData(authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
