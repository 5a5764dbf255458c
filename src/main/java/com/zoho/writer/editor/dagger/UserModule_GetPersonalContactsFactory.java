/*
 * Supplies a PersonalContactsManager by resolving an AuthenticatorAPI and a PrivateNetworkAPI and
 * passing them to UserModule.getPersonalContacts. The module and both providers are fixed at
 * construction. Every get resolves the providers again and goes through the static
 * getPersonalContacts, which ensures the module never yields null.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetPersonalContactsFactory implements Factory<PersonalContactsManager> {
  private final UserModule module;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<PrivateNetworkAPI> privateNetworkAPIProvider;

  public UserModule_GetPersonalContactsFactory(UserModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.privateNetworkAPIProvider = privateNetworkAPIProvider;
  }

  @Override
  public PersonalContactsManager get() {
    // No instance is cached, so two get calls make two calls to the module method, each with
    // whatever the providers return at that moment.
    return getPersonalContacts(module, authenticatorAPIProvider.get(), privateNetworkAPIProvider.get());
  }

  public static UserModule_GetPersonalContactsFactory create(UserModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider) {
    return new UserModule_GetPersonalContactsFactory(module, authenticatorAPIProvider, privateNetworkAPIProvider);
  }

  public static PersonalContactsManager getPersonalContacts(UserModule instance,
      AuthenticatorAPI authenticatorAPI, PrivateNetworkAPI privateNetworkAPI) {
    // checkNotNull makes a null from the module fail at once with NullPointerException instead of
    // reaching the class being injected.
    return Preconditions.checkNotNull(instance.getPersonalContacts(authenticatorAPI, privateNetworkAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
