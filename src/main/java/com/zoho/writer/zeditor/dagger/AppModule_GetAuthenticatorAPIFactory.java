package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again; the module hands out the one sign-in the app was built with.
 */
public final class AppModule_GetAuthenticatorAPIFactory implements Factory<AuthenticatorAPI> {
  private final AppModule module;

  public AppModule_GetAuthenticatorAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatorAPI get() {
    return getAuthenticatorAPI(module);
  }

  public static AppModule_GetAuthenticatorAPIFactory create(AppModule module) {
    return new AppModule_GetAuthenticatorAPIFactory(module);
  }

  public static AuthenticatorAPI getAuthenticatorAPI(AppModule instance) {
    return Preconditions.checkNotNull(instance.getAuthenticatorAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
