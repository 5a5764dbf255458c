/*
 * Supplies a PersonalContactsManager to Dagger by taking an AuthenticatorAPI and a
 * PrivateNetworkAPI from its providers and passing them to UserModule.getPersonalContacts. The
 * static getPersonalContacts holds the call to the module and rejects a null result.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // Both providers are resolved on every call, authenticator first, and then the module runs;
    // this class keeps no instance between calls.
    return getPersonalContacts(module, authenticatorAPIProvider.get(), privateNetworkAPIProvider.get());
  }

  public static UserModule_GetPersonalContactsFactory create(UserModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<PrivateNetworkAPI> privateNetworkAPIProvider) {
    // Equivalent to the constructor; it exists so callers can obtain the factory without naming
    // the constructor directly.
    return new UserModule_GetPersonalContactsFactory(module, authenticatorAPIProvider, privateNetworkAPIProvider);
  }

  public static PersonalContactsManager getPersonalContacts(UserModule instance,
      AuthenticatorAPI authenticatorAPI, PrivateNetworkAPI privateNetworkAPI) {
    // A null return from the module method causes Preconditions.checkNotNull to throw a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getPersonalContacts(authenticatorAPI, privateNetworkAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
