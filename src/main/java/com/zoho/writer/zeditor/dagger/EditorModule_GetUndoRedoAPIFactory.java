/*
 * Builds an UndoRedoAPI for Dagger by taking a DocumentData, a DocumentManagerAPI and
 * EditorStreams from its three providers and passing them to EditorModule.getUndoRedoAPI. The
 * factory only stores the module and providers; all construction happens in the module method. The
 * static getUndoRedoAPI can also be called directly with ready-made arguments, and it rejects a
 * null result from the module.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.UndoRedoAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_GetUndoRedoAPIFactory implements Factory<UndoRedoAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorModule_GetUndoRedoAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public UndoRedoAPI get() {
    // Every call asks all three providers again, in argument order, and then calls the module;
    // nothing is cached here, so any reuse of instances comes from how the providers themselves
    // are scoped.
    return getUndoRedoAPI(module, documentDataProvider.get(), documentManagerAPIProvider.get(), editorStreamsProvider.get());
  }

  public static EditorModule_GetUndoRedoAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorModule_GetUndoRedoAPIFactory(module, documentDataProvider, documentManagerAPIProvider, editorStreamsProvider);
  }

  public static UndoRedoAPI getUndoRedoAPI(EditorModule instance, DocumentData documentData,
      DocumentManagerAPI documentManagerAPI, EditorStreams editorStreams) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null UndoRedoAPI.
    return Preconditions.checkNotNull(instance.getUndoRedoAPI(documentData, documentManagerAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
