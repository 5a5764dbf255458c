/*
 * Gives a HomeBottomPanel its app settings, authenticator and document data by reading three
 * stored Providers in injectMembers and writing each value into the panel's field. create only
 * records the providers, and the static methods can set any one field alone.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBottomPanel_MembersInjector implements MembersInjector<HomeBottomPanel> {
  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  public HomeBottomPanel_MembersInjector(Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<DocumentData> documentDataProvider) {
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.documentDataProvider = documentDataProvider;
  }

  public static MembersInjector<HomeBottomPanel> create(
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<DocumentData> documentDataProvider) {
    return new HomeBottomPanel_MembersInjector(appSettingsAPIProvider, authenticatorAPIProvider, documentDataProvider);
  }

  @Override
  public void injectMembers(HomeBottomPanel instance) {
    // Values are fetched per call, in this order. If the authenticator provider throws,
    // appSettingsAPI is already set and documentData is not.
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectAuthenticatorAPI(instance, authenticatorAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
  }

  public static void injectAppSettingsAPI(HomeBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectAuthenticatorAPI(HomeBottomPanel instance,
      AuthenticatorAPI authenticatorAPI) {
    instance.authenticatorAPI = authenticatorAPI;
  }

  /**
   * Direct assignment; documentData must stay visible to this package.
   */
  public static void injectDocumentData(HomeBottomPanel instance, DocumentData documentData) {
    instance.documentData = documentData;
  }
}
