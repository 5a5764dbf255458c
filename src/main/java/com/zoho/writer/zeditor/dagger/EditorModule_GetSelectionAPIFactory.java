/*
 * Builds the ZWSelectionAPI from DocumentData, EditorStreams, a DocumentManagerAPI and a
 * FontManager through EditorModule.getSelectionAPI. The providers are kept from construction and
 * resolved on each get, in that order. They are then passed to the static getSelectionAPI, which
 * rejects a null result. The type produced here is one of the inputs the editor actions factory
 * takes.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.render.FontManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no ZWSelectionAPI between calls, so each get call goes back to the module.
 */
public final class EditorModule_GetSelectionAPIFactory implements Factory<ZWSelectionAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  /**
   * Supplies the FontManager passed last to the module method. This is the only factory in this
   * package section that takes one.
   */
  private final Provider<FontManager> fontManagerProvider;

  public EditorModule_GetSelectionAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  @Override
  public ZWSelectionAPI get() {
    // Resolves all four providers left to right. An exception from any one of them stops the rest.
    return getSelectionAPI(module, documentDataProvider.get(), editorStreamsProvider.get(), documentManagerAPIProvider.get(), fontManagerProvider.get());
  }

  public static EditorModule_GetSelectionAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    return new EditorModule_GetSelectionAPIFactory(module, documentDataProvider, editorStreamsProvider, documentManagerAPIProvider, fontManagerProvider);
  }

  public static ZWSelectionAPI getSelectionAPI(EditorModule module, DocumentData documentData,
      EditorStreams editorStreams, DocumentManagerAPI documentManagerAPI,
      FontManager fontManager) {
    // Throws a NullPointerException with the shown message if the module returns null.
    return Preconditions.checkNotNull(module.getSelectionAPI(documentData, editorStreams, documentManagerAPI, fontManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
