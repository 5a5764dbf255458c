/*
 * Provides a PrivateNetworkAPI by taking an OkHttpClient from its provider and passing it to
 * AppModule.getPrivateNetworkAPI. get does this on each call.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_GetPrivateNetworkAPIFactory implements Factory<PrivateNetworkAPI> {
  private final AppModule module;

  /**
   * Source of the OkHttpClient handed to the module. Whether that is one shared client or a new
   * one per call depends on how this provider is bound.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_GetPrivateNetworkAPIFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PrivateNetworkAPI get() {
    // The client is requested before the module call, so a failure in the client provider stops
    // get before any network API is built.
    return getPrivateNetworkAPI(module, okHttpClientProvider.get());
  }

  public static AppModule_GetPrivateNetworkAPIFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_GetPrivateNetworkAPIFactory(module, okHttpClientProvider);
  }

  public static PrivateNetworkAPI getPrivateNetworkAPI(AppModule instance,
      OkHttpClient okHttpClient) {
    // A null PrivateNetworkAPI from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getPrivateNetworkAPI(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
