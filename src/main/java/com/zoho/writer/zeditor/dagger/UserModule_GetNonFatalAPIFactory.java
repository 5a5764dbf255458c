/*
 * A Dagger factory: get() resolves an AuthenticatorAPI from its provider on every call and hands
 * it to the module's getNonFatalAPI, which builds the logger from that sign-in's zuid.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.model.ZWNonFatalUserScoped;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the user-scoped non-fatal logger from the current sign-in on every get().
 */
public final class UserModule_GetNonFatalAPIFactory implements Factory<ZWNonFatalUserScoped> {
  private final UserModule module;

  /**
   * This provider is asked anew on each get(), so a different AuthenticatorAPI returned later
   * gives a logger for that sign-in.
   */
  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  public UserModule_GetNonFatalAPIFactory(UserModule module, Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public ZWNonFatalUserScoped get() {
    return getNonFatalAPI(module, authenticatorAPIProvider.get());
  }

  public static UserModule_GetNonFatalAPIFactory create(UserModule module, Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    return new UserModule_GetNonFatalAPIFactory(module, authenticatorAPIProvider);
  }

  public static ZWNonFatalUserScoped getNonFatalAPI(UserModule instance, AuthenticatorAPI authenticatorAPI) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.getNonFatalAPI(authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
