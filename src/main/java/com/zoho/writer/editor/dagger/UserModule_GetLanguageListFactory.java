/*
 * Supplies a LanguageManager by taking a ResourceAPI from its provider and passing it to
 * UserModule.getLanguageList, rejecting a null result.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.LanguageManager;
import com.zoho.writer.editor.delegates.ResourceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetLanguageListFactory implements Factory<LanguageManager> {
  private final UserModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  public UserModule_GetLanguageListFactory(UserModule module,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public LanguageManager get() {
    // The ResourceAPI provider is asked again on every get; this factory keeps no result between
    // calls.
    return getLanguageList(module, resourceAPIProvider.get());
  }

  public static UserModule_GetLanguageListFactory create(UserModule module,
      Provider<ResourceAPI> resourceAPIProvider) {
    return new UserModule_GetLanguageListFactory(module, resourceAPIProvider);
  }

  public static LanguageManager getLanguageList(UserModule instance, ResourceAPI resourceAPI) {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.getLanguageList(resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
