/*
 * Supplies a ZWNonFatalUserScoped by resolving an AuthenticatorAPI and an AnalyticsHelper from
 * providers and handing both to UserModule.getNonFatalAPI. The static getNonFatalAPI does the
 * module call plus the null check. The get method feeds it freshly resolved provider values, and
 * create is a plain constructor wrapper.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.logging.ZWNonFatalUserScoped;
import com.zoho.writer.zutils.AnalyticsHelper;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetNonFatalAPIFactory implements Factory<ZWNonFatalUserScoped> {
  private final UserModule module;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public UserModule_GetNonFatalAPIFactory(UserModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ZWNonFatalUserScoped get() {
    // The authenticator provider is resolved before the analytics helper, matching the parameter
    // order of the module method.
    return getNonFatalAPI(module, authenticatorAPIProvider.get(), analyticsHelperProvider.get());
  }

  public static UserModule_GetNonFatalAPIFactory create(UserModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new UserModule_GetNonFatalAPIFactory(module, authenticatorAPIProvider, analyticsHelperProvider);
  }

  public static ZWNonFatalUserScoped getNonFatalAPI(UserModule instance,
      AuthenticatorAPI authenticatorAPI, AnalyticsHelper analyticsHelper) {
    // A null return from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getNonFatalAPI(authenticatorAPI, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
