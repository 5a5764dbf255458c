/*
 * Supplies LocaleManager to Dagger by handing the module a ResourceAPI taken from its provider;
 * nothing is cached here, so each get() calls both the provider and the module again.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.impl.LocaleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetLocaleManagerFactory implements Factory<LocaleManager> {
  private final AppModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  public AppModule_GetLocaleManagerFactory(AppModule module, Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public LocaleManager get() {
    return getLocaleManager(module, resourceAPIProvider.get());
  }

  public static AppModule_GetLocaleManagerFactory create(AppModule module, Provider<ResourceAPI> resourceAPIProvider) {
    return new AppModule_GetLocaleManagerFactory(module, resourceAPIProvider);
  }

  /**
   * Static, so callers holding a module and a ResourceAPI can build the value without a factory; a
   * null result throws a NullPointerException with the message.
   */
  public static LocaleManager getLocaleManager(AppModule instance, ResourceAPI resourceAPI) {
    return Preconditions.checkNotNull(instance.getLocaleManager(resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
