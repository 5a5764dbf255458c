/*
 * Dagger members injector that fills five fields of a CustomPopupWindow: document data, selection
 * API, editor actions API, app settings API and editor streams. The constructor stores one
 * Provider per field. injectMembers pulls a value from each provider in declaration order and
 * hands it to the matching static setter, which assigns the target's field directly. The setters
 * are public and static so that generated component code can set single fields, which means the
 * target's fields must be visible from this package.
 */
package com.zoho.writer.zeditor.popupwindows;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomPopupWindow_MembersInjector implements MembersInjector<CustomPopupWindow> {
  /**
   * Providers are held instead of resolved values, so each injection call makes new get() calls;
   * the binding's scope decides whether the instances repeat.
   */
  private final Provider<DocumentData> documentDataProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public CustomPopupWindow_MembersInjector(Provider<DocumentData> documentDataProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.documentDataProvider = documentDataProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  /**
   * Static factory that mirrors the constructor, for use by the generated component.
   */
  public static MembersInjector<CustomPopupWindow> create(
      Provider<DocumentData> documentDataProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new CustomPopupWindow_MembersInjector(documentDataProvider, selectionAPIProvider, editorActionsAPIProvider, appSettingsAPIProvider, editorStreamsProvider);
  }

  @Override
  public void injectMembers(CustomPopupWindow instance) {
    // Document data is set first; if a later provider throws, the fields already set stay assigned
    // and the rest keep their previous values.
    injectDocumentData(instance, documentDataProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
  }

  public static void injectDocumentData(CustomPopupWindow instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectSelectionAPI(CustomPopupWindow instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectEditorActionsAPI(CustomPopupWindow instance,
      EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectAppSettingsAPI(CustomPopupWindow instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectEditorStreams(CustomPopupWindow instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }
}
