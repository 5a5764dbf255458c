/*
 * Supplies AnalyticsHelper to Dagger from an AppModule; get() asks the module afresh on every
 * call, and this factory holds no instance of its own.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.zutils.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final AppModule module;

  public AppModule_GetAnalyticsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHelper get() {
    return getAnalyticsHelper(module);
  }

  public static AppModule_GetAnalyticsHelperFactory create(AppModule module) {
    return new AppModule_GetAnalyticsHelperFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException carrying the message, rather than
   * injecting null.
   */
  public static AnalyticsHelper getAnalyticsHelper(AppModule instance) {
    return Preconditions.checkNotNull(instance.getAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
