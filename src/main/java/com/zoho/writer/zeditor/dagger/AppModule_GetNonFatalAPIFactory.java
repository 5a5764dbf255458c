/*
 * A Dagger factory that asks AppModule for a ZWNonFatalHelper on each get() and rejects a null
 * result. The static create and getNonFatalAPI let a component build the factory or call the
 * module directly.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.model.ZWNonFatalHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() calls the module again; the component keeps the first one.
 */
public final class AppModule_GetNonFatalAPIFactory implements Factory<ZWNonFatalHelper> {
  private final AppModule module;

  public AppModule_GetNonFatalAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ZWNonFatalHelper get() {
    return getNonFatalAPI(module);
  }

  public static AppModule_GetNonFatalAPIFactory create(AppModule module) {
    return new AppModule_GetNonFatalAPIFactory(module);
  }

  public static ZWNonFatalHelper getNonFatalAPI(AppModule instance) {
    // AppModule.getNonFatalAPI constructs a new ZWNonFatalHelper on each call, so every get() here
    // returns a different helper.
    return Preconditions.checkNotNull(instance.getNonFatalAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
