/*
 * Supplies ZWRestrictionAPI to Dagger: get() takes a ResourceAPI from its provider and passes it
 * to AppModule.getRestrictionManager, resolving both again on every call since nothing is cached
 * here.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.ZWRestrictionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetRestrictionManagerFactory implements Factory<ZWRestrictionAPI> {
  private final AppModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * The module and provider are only stored; the provider is not called until get(), so building
   * this factory resolves nothing.
   */
  public AppModule_GetRestrictionManagerFactory(AppModule module, Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public ZWRestrictionAPI get() {
    return getRestrictionManager(module, resourceAPIProvider.get());
  }

  public static AppModule_GetRestrictionManagerFactory create(AppModule module, Provider<ResourceAPI> resourceAPIProvider) {
    return new AppModule_GetRestrictionManagerFactory(module, resourceAPIProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the message.
   */
  public static ZWRestrictionAPI getRestrictionManager(AppModule instance, ResourceAPI resourceAPI) {
    return Preconditions.checkNotNull(instance.getRestrictionManager(resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
