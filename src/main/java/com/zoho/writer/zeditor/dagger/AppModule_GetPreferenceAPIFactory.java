/*
 * A Dagger factory that hands out the PreferenceAPI held by its AppModule. get() delegates to the
 * static getPreferenceAPI, which a component may also call directly, and create wraps a module in
 * a new factory.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.editor.delegates.PreferenceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again. A null result throws NullPointerException with the message below.
 */
public final class AppModule_GetPreferenceAPIFactory implements Factory<PreferenceAPI> {
  private final AppModule module;

  public AppModule_GetPreferenceAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferenceAPI get() {
    return getPreferenceAPI(module);
  }

  public static AppModule_GetPreferenceAPIFactory create(AppModule module) {
    return new AppModule_GetPreferenceAPIFactory(module);
  }

  public static PreferenceAPI getPreferenceAPI(AppModule instance) {
    // AppModule returns the object it was constructed with, so every get() on one module yields
    // the same PreferenceAPI, and the check fails only if that object was null.
    return Preconditions.checkNotNull(instance.getPreferenceAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
