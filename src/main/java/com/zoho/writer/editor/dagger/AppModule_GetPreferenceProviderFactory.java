/*
 * Supplies PreferenceAPI to Dagger from AppModule with no dependency of its own; this factory
 * stores only the module and asks it on every get().
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.PreferenceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetPreferenceProviderFactory implements Factory<PreferenceAPI> {
  private final AppModule module;

  public AppModule_GetPreferenceProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferenceAPI get() {
    return getPreferenceProvider(module);
  }

  public static AppModule_GetPreferenceProviderFactory create(AppModule module) {
    return new AppModule_GetPreferenceProviderFactory(module);
  }

  /**
   * A module that returns null makes this throw a NullPointerException carrying the message.
   */
  public static PreferenceAPI getPreferenceProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.getPreferenceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
