/*
 * Creates the ProofingAPI by feeding seven dependencies into EditorModule.getProofingAPI: core
 * data, the V8 manager, resources, app settings, the authenticator, the network API and a
 * LanguageManager. Providers are stored at construction and queried only inside get(), one value
 * each per call. The static method then forwards them and turns a null result into a
 * NullPointerException. Nothing is memoised, so each get() returns whatever the module returns on
 * that call.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.LanguageManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetProofingAPIFactory implements Factory<ProofingAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  /**
   * Provides the EditorNetworkAPI type that the network-delegate factory in this package obtains
   * from the module.
   */
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public EditorModule_GetProofingAPIFactory(EditorModule module, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public ProofingAPI get() {
    // Lookups run in the same order as the fields are declared, which is also the argument order
    // of getProofingAPI. A throwing provider stops the chain before the module is called.
    return getProofingAPI(module, coreDataProvider.get(), v8ManagerProvider.get(), resourceAPIProvider.get(), appSettingsAPIProvider.get(), authenticatorAPIProvider.get(), networkAPIProvider.get(), languageManagerProvider.get());
  }

  public static EditorModule_GetProofingAPIFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new EditorModule_GetProofingAPIFactory(module, coreDataProvider, v8ManagerProvider, resourceAPIProvider, appSettingsAPIProvider, authenticatorAPIProvider, networkAPIProvider, languageManagerProvider);
  }

  /**
   * Can be called directly with already resolved instances, bypassing providers. instance must be
   * non-null, or the call throws NullPointerException.
   */
  public static ProofingAPI getProofingAPI(EditorModule instance, CoreData coreData,
      EditorV8ManagerAPI v8ManagerAPI, ResourceAPI resourceAPI, AppSettingsAPI appSettingsAPI,
      EditorAuthenticatorAPI authenticatorAPI, EditorNetworkAPI networkAPI,
      LanguageManager languageManager) {
    return Preconditions.checkNotNull(instance.getProofingAPI(coreData, v8ManagerAPI, resourceAPI, appSettingsAPI, authenticatorAPI, networkAPI, languageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
