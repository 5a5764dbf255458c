/*
 * Supplies RemoteConfigAPI to Dagger: get() resolves an AnalyticsHelper through its provider and
 * passes it to AppModule.provideRemoteConfigAPI, doing both on every call since nothing is stored.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.RemoteConfigAPI;
import com.zoho.writer.zutils.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideRemoteConfigAPIFactory implements Factory<RemoteConfigAPI> {
  private final AppModule module;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only stores the provider; it is first called in get(), so an AnalyticsHelper need not exist
   * when the factory is built.
   */
  public AppModule_ProvideRemoteConfigAPIFactory(AppModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public RemoteConfigAPI get() {
    return provideRemoteConfigAPI(module, analyticsHelperProvider.get());
  }

  public static AppModule_ProvideRemoteConfigAPIFactory create(AppModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideRemoteConfigAPIFactory(module, analyticsHelperProvider);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null.
   */
  public static RemoteConfigAPI provideRemoteConfigAPI(AppModule instance, AnalyticsHelper analyticsHelper) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigAPI(analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
