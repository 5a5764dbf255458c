/*
 * Supplies V8EngineCommsAPI to Dagger from AppModule, which needs no injected dependency; every
 * get() calls the module again, and this factory keeps no instance.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.V8EngineCommsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetV8EngineCommsWrapperFactory implements Factory<V8EngineCommsAPI> {
  private final AppModule module;

  public AppModule_GetV8EngineCommsWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public V8EngineCommsAPI get() {
    return getV8EngineCommsWrapper(module);
  }

  public static AppModule_GetV8EngineCommsWrapperFactory create(AppModule module) {
    return new AppModule_GetV8EngineCommsWrapperFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException carrying the message, so injected fields
   * are never null.
   */
  public static V8EngineCommsAPI getV8EngineCommsWrapper(AppModule instance) {
    return Preconditions.checkNotNull(instance.getV8EngineCommsWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
