/*
 * Supplies ZWNonFatalHelper to Dagger: get() pulls an AnalyticsHelper from its provider and passes
 * it to AppModule.getNonFatalAPI, so the analytics helper must be resolvable before this one can
 * be built.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.logging.ZWNonFatalHelper;
import com.zoho.writer.zutils.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetNonFatalAPIFactory implements Factory<ZWNonFatalHelper> {
  private final AppModule module;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_GetNonFatalAPIFactory(AppModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ZWNonFatalHelper get() {
    return getNonFatalAPI(module, analyticsHelperProvider.get());
  }

  public static AppModule_GetNonFatalAPIFactory create(AppModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_GetNonFatalAPIFactory(module, analyticsHelperProvider);
  }

  /**
   * Takes the dependency already resolved; a null from the module ends in a NullPointerException
   * with the message instead of an injected null.
   */
  public static ZWNonFatalHelper getNonFatalAPI(AppModule instance, AnalyticsHelper analyticsHelper) {
    return Preconditions.checkNotNull(instance.getNonFatalAPI(analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
