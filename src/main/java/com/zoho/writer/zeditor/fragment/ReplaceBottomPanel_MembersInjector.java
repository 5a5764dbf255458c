/*
 * Supplies a ReplaceBottomPanel with its DocumentSearchHandler and AppSettingsAPI. The two
 * providers are stored at construction. injectMembers reads each one and hands the value to a
 * static setter that assigns the panel's field directly.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.DocumentSearchHandler;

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
   * The search handler is set before the settings, so if its provider throws, appSettingsAPI is
   * never assigned.
   */
  @Override
  public void injectMembers(ReplaceBottomPanel instance) {
    injectSearchHandler(instance, searchHandlerProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
  }

  public static void injectSearchHandler(ReplaceBottomPanel instance,
      DocumentSearchHandler searchHandler) {
    instance.searchHandler = searchHandler;
  }

  /**
   * Can be called alone to set only the settings field, for example when the panel is built
   * without the injector.
   */
  public static void injectAppSettingsAPI(ReplaceBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }
}
