/*
 * Produces a TrackChangeAPI from DocumentData, an EditorActionsAPI and EditorStreams via
 * EditorModule.getTrackChangeAPI. Each get resolves the three providers in that order and passes
 * them to the static getTrackChangeAPI, which throws rather than return null. A second factory
 * yields the same TrackChangeAPI type from a V8API in place of DocumentData.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetTrackChangeAPIFactory implements Factory<TrackChangeAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorModule_GetTrackChangeAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public TrackChangeAPI get() {
    // Nothing is cached, so each call builds through the module again with newly provided inputs.
    // If the documentData provider throws, the other two are never called.
    return getTrackChangeAPI(module, documentDataProvider.get(), editorActionsAPIProvider.get(), editorStreamsProvider.get());
  }

  public static EditorModule_GetTrackChangeAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorModule_GetTrackChangeAPIFactory(module, documentDataProvider, editorActionsAPIProvider, editorStreamsProvider);
  }

  public static TrackChangeAPI getTrackChangeAPI(EditorModule module, DocumentData documentData,
      EditorActionsAPI editorActionsAPI, EditorStreams editorStreams) {
    // A null result is replaced by a NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.getTrackChangeAPI(documentData, editorActionsAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
