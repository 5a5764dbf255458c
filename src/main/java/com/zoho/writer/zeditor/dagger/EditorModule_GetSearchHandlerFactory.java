/*
 * Produces a DocumentSearchHandler from DocumentData, an EditorActionsAPI and EditorStreams
 * through EditorModule.getSearchHandler. On every call, get pulls each dependency from its
 * provider in that order and passes them to the static getSearchHandler, which rejects a null
 * result. Getting the EditorActionsAPI runs whatever the injected provider of that type does. If
 * that provider is the editor actions factory, its eleven inputs get resolved as well.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentSearchHandler;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetSearchHandlerFactory implements Factory<DocumentSearchHandler> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorModule_GetSearchHandlerFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public DocumentSearchHandler get() {
    // The editorActionsAPI provider is asked after documentData and before editorStreams. If it
    // fails, editorStreams is never resolved.
    return getSearchHandler(module, documentDataProvider.get(), editorActionsAPIProvider.get(), editorStreamsProvider.get());
  }

  public static EditorModule_GetSearchHandlerFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorModule_GetSearchHandlerFactory(module, documentDataProvider, editorActionsAPIProvider, editorStreamsProvider);
  }

  public static DocumentSearchHandler getSearchHandler(EditorModule module,
      DocumentData documentData, EditorActionsAPI editorActionsAPI, EditorStreams editorStreams) {
    // A null handler from the module raises a NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.getSearchHandler(documentData, editorActionsAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
