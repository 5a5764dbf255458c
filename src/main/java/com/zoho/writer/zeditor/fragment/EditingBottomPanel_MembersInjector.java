/*
 * Sets the five dependency fields of an EditingBottomPanel, namely the editor streams, app
 * settings, document data, file API and font manager, from stored Providers. create keeps the
 * providers, and injectMembers reads each one and assigns the value directly to the panel field.
 * The static methods each do one assignment and can be called on their own.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.render.FontManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditingBottomPanel_MembersInjector implements MembersInjector<EditingBottomPanel> {
  /**
   * Providers are stored unresolved; each get happens during injectMembers, so a value is fetched
   * again every time a panel is injected.
   */
  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  public EditingBottomPanel_MembersInjector(Provider<EditorStreams> editorStreamsProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    this.editorStreamsProvider = editorStreamsProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentDataProvider = documentDataProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<EditingBottomPanel> create(
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    return new EditingBottomPanel_MembersInjector(editorStreamsProvider, appSettingsAPIProvider, documentDataProvider, fileAPIProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(EditingBottomPanel instance) {
    // The order is fixed and follows the constructor. One get per provider runs per call, and a
    // repeat call overwrites all five fields. An exception from any provider leaves later fields
    // such as fontManager untouched.
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  public static void injectEditorStreams(EditingBottomPanel instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectAppSettingsAPI(EditingBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectDocumentData(EditingBottomPanel instance,
      DocumentData documentData) {
    instance.documentData = documentData;
  }

  /**
   * Plain field write with no null check; the panel's fileAPI field must not be private for this
   * to compile.
   */
  public static void injectFileAPI(EditingBottomPanel instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }

  public static void injectFontManager(EditingBottomPanel instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
