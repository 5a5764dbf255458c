/*
 * Supplies a LanguageSelectionFragment with six dependencies: the network, app settings, core
 * data, V8 manager, proofing and preference APIs. The providers are held unresolved from
 * construction until injectMembers, which calls each get once. Each value goes to a static setter
 * that writes the like-named field. Those setters assign the fragment's fields directly, so the
 * fields cannot be private, and callers may use a single setter to replace one dependency alone.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSelectionFragment_MembersInjector implements MembersInjector<LanguageSelectionFragment> {
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerAPIProvider;

  private final Provider<ProofingAPI> proofingAPIProvider;

  private final Provider<PreferenceAPI> preferenceAPIProvider;

  /**
   * All six provider types differ, so adding a dependency means updating the fields, this
   * constructor, create and injectMembers together.
   */
  public LanguageSelectionFragment_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<PreferenceAPI> preferenceAPIProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
    this.proofingAPIProvider = proofingAPIProvider;
    this.preferenceAPIProvider = preferenceAPIProvider;
  }

  public static MembersInjector<LanguageSelectionFragment> create(
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<PreferenceAPI> preferenceAPIProvider) {
    return new LanguageSelectionFragment_MembersInjector(networkAPIProvider, appSettingsAPIProvider, coreDataProvider, v8ManagerAPIProvider, proofingAPIProvider, preferenceAPIProvider);
  }

  /**
   * Injection runs in declaration order, network API first and preference API last. A provider
   * that throws stops the sequence, so fields before it are already set and those after stay as
   * they were. Each call fetches fresh values from every provider and overwrites the earlier ones.
   */
  @Override
  public void injectMembers(LanguageSelectionFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectV8ManagerAPI(instance, v8ManagerAPIProvider.get());
    injectProofingAPI(instance, proofingAPIProvider.get());
    injectPreferenceAPI(instance, preferenceAPIProvider.get());
  }

  public static void injectNetworkAPI(LanguageSelectionFragment instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectAppSettingsAPI(LanguageSelectionFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectCoreData(LanguageSelectionFragment instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectV8ManagerAPI(LanguageSelectionFragment instance,
      EditorV8ManagerAPI v8ManagerAPI) {
    instance.v8ManagerAPI = v8ManagerAPI;
  }

  public static void injectProofingAPI(LanguageSelectionFragment instance, ProofingAPI proofingAPI) {
    instance.proofingAPI = proofingAPI;
  }

  /**
   * A null preference API is stored as given, with no check.
   */
  public static void injectPreferenceAPI(LanguageSelectionFragment instance,
      PreferenceAPI preferenceAPI) {
    instance.preferenceAPI = preferenceAPI;
  }
}
