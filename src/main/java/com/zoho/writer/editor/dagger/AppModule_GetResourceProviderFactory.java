/*
 * Supplies ResourceAPI to Dagger from AppModule, which needs nothing injected; get() asks the
 * module each time and keeps nothing.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.ResourceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetResourceProviderFactory implements Factory<ResourceAPI> {
  private final AppModule module;

  public AppModule_GetResourceProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResourceAPI get() {
    return getResourceProvider(module);
  }

  public static AppModule_GetResourceProviderFactory create(AppModule module) {
    return new AppModule_GetResourceProviderFactory(module);
  }

  /**
   * Fails with a NullPointerException carrying the message when the module returns null, so
   * injection never receives a null.
   */
  public static ResourceAPI getResourceProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.getResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
