/*
 * Sets the two fields a ReplaceBottomPanel uses, its DocumentSearchHandler and its AppSettingsAPI.
 * injectMembers resolves each stored provider and writes the value through a static setter that
 * assigns the panel's field directly.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.impl.DocumentSearchHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplaceBottomPanel_MembersInjector implements MembersInjector<ReplaceBottomPanel> {
  private final Provider<DocumentSearchHandler> searchHandlerProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  public ReplaceBottomPanel_MembersInjector(Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider) {
    this.searchHandlerProvider = searchHandlerProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
  }

  public static MembersInjector<ReplaceBottomPanel> create(
      Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider) {
    return new ReplaceBottomPanel_MembersInjector(searchHandlerProvider, appSettingsAPIProvider);
  }

  /**
   * The search handler is set before the settings API. If the handler's provider throws, neither
   * field changes from this call. A later call replaces both with the providers' current values.
   */
  @Override
  public void injectMembers(ReplaceBottomPanel instance) {
    injectSearchHandler(instance, searchHandlerProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
  }

  /**
   * A null handler is stored as given, with no check.
   */
  public static void injectSearchHandler(ReplaceBottomPanel instance,
      DocumentSearchHandler searchHandler) {
    instance.searchHandler = searchHandler;
  }

  public static void injectAppSettingsAPI(ReplaceBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }
}
