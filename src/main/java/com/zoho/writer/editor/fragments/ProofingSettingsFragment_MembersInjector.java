/*
 * Fills six dependency fields of a ProofingSettingsFragment: the network, app settings, core data,
 * V8 manager and proofing APIs, plus a LanguageManager. Construction or create only keeps the
 * providers. injectMembers resolves each one with get and routes the value through a static setter
 * that assigns the field on the fragment. The setters reach into the fragment's fields directly,
 * so those fields must remain non-private and in this package, and any one setter can be called
 * alone to swap a single dependency.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.LanguageManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProofingSettingsFragment_MembersInjector implements MembersInjector<ProofingSettingsFragment> {
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerAPIProvider;

  private final Provider<ProofingAPI> proofingAPIProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  /**
   * All six provider types differ, so adding a dependency means changing the fields, this
   * constructor, create and injectMembers in step.
   */
  public ProofingSettingsFragment_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
    this.proofingAPIProvider = proofingAPIProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  public static MembersInjector<ProofingSettingsFragment> create(
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new ProofingSettingsFragment_MembersInjector(networkAPIProvider, appSettingsAPIProvider, coreDataProvider, v8ManagerAPIProvider, proofingAPIProvider, languageManagerProvider);
  }

  /**
   * The order is fixed, network API first and language manager last. If a get throws, earlier
   * fields already hold their new values and later ones keep their old ones. A repeat call
   * replaces every field with what the providers return at that time.
   */
  @Override
  public void injectMembers(ProofingSettingsFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectV8ManagerAPI(instance, v8ManagerAPIProvider.get());
    injectProofingAPI(instance, proofingAPIProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
  }

  public static void injectNetworkAPI(ProofingSettingsFragment instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectAppSettingsAPI(ProofingSettingsFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectCoreData(ProofingSettingsFragment instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectV8ManagerAPI(ProofingSettingsFragment instance,
      EditorV8ManagerAPI v8ManagerAPI) {
    instance.v8ManagerAPI = v8ManagerAPI;
  }

  public static void injectProofingAPI(ProofingSettingsFragment instance,
      ProofingAPI proofingAPI) {
    instance.proofingAPI = proofingAPI;
  }

  /**
   * A null instance throws NullPointerException at this assignment, and a null manager is stored
   * without complaint.
   */
  public static void injectLanguageManager(ProofingSettingsFragment instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }
}
