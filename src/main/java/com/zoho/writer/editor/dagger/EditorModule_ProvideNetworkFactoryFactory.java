/*
 * Builds an EditorNetworkAPIFactory on demand by taking an authenticator, a private network API
 * and an OkHttpClient from their providers and passing them to EditorModule.provideNetworkFactory.
 * The instance get and the static create lead to the same path: create only wraps the constructor.
 * The static provideNetworkFactory holds the module call and the null check, so code that already
 * has the three values can use it directly.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorNetworkAPIFactory;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EditorModule_ProvideNetworkFactoryFactory implements Factory<EditorNetworkAPIFactory> {
  private final EditorModule module;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<PrivateNetworkAPI> privateNetworkAPIProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EditorModule_ProvideNetworkFactoryFactory(EditorModule module,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.privateNetworkAPIProvider = privateNetworkAPIProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EditorNetworkAPIFactory get() {
    // Each call resolves all three providers again, in argument order, and hands the values to the
    // module; nothing is cached here, so any reuse of instances depends on how those providers are
    // bound.
    return provideNetworkFactory(module, authenticatorAPIProvider.get(), privateNetworkAPIProvider.get(), okHttpClientProvider.get());
  }

  public static EditorModule_ProvideNetworkFactoryFactory create(
      EditorModule module, Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EditorModule_ProvideNetworkFactoryFactory(module, authenticatorAPIProvider, privateNetworkAPIProvider, okHttpClientProvider);
  }

  public static EditorNetworkAPIFactory provideNetworkFactory(EditorModule instance,
      EditorAuthenticatorAPI authenticatorAPI, PrivateNetworkAPI privateNetworkAPI,
      OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideNetworkFactory(authenticatorAPI, privateNetworkAPI, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
