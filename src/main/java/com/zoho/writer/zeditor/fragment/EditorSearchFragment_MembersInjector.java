/*
 * Injects four dependencies into an EditorSearchFragment: the selection API, the search handler,
 * app settings and the document manager. create stores the providers. injectMembers fetches one
 * value from each and assigns it directly to the fragment's package-visible field. The static
 * per-field methods allow a single field to be set without the others.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.DocumentSearchHandler;
import com.zoho.writer.zeditor.ZWSelectionAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorSearchFragment_MembersInjector implements MembersInjector<EditorSearchFragment> {
  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<DocumentSearchHandler> searchHandlerProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers.
   */
  public EditorSearchFragment_MembersInjector(Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    this.selectionAPIProvider = selectionAPIProvider;
    this.searchHandlerProvider = searchHandlerProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
  }

  public static MembersInjector<EditorSearchFragment> create(
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    return new EditorSearchFragment_MembersInjector(selectionAPIProvider, searchHandlerProvider, appSettingsAPIProvider, documentManagerAPIProvider);
  }

  @Override
  public void injectMembers(EditorSearchFragment instance) {
    // Fields are filled in constructor order, selection API first. A provider failure stops the
    // sequence, leaving the later fields unset, and each call fetches fresh values from all four
    // providers.
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectSearchHandler(instance, searchHandlerProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectDocumentManagerAPI(instance, documentManagerAPIProvider.get());
  }

  public static void injectSelectionAPI(EditorSearchFragment instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectSearchHandler(EditorSearchFragment instance,
      DocumentSearchHandler searchHandler) {
    // Writes the handler directly with no null check, so null clears the field.
    instance.searchHandler = searchHandler;
  }

  public static void injectAppSettingsAPI(EditorSearchFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectDocumentManagerAPI(EditorSearchFragment instance,
      DocumentManagerAPI documentManagerAPI) {
    instance.documentManagerAPI = documentManagerAPI;
  }
}
