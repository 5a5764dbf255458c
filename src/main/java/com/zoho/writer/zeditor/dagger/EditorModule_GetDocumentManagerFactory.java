/*
 * Produces a DocumentManagerAPI from a DocumentData, EditorStreams and a CollaborationAPI,
 * resolved from their providers and passed to EditorModule.getDocumentManager. The constructor and
 * create only store references, and each get() call resolves the three providers again before
 * calling the module. A null result is turned into a NullPointerException by the static helper.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.collaboration.CollaborationAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetDocumentManagerFactory implements Factory<DocumentManagerAPI> {
  /**
   * Module that builds the document manager; it is not null-checked here, so a null module fails
   * with a NullPointerException at get() time.
   */
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<CollaborationAPI> collaborationAPIProvider;

  /**
   * Stores the three providers without calling them; their values are fetched only in get().
   */
  public EditorModule_GetDocumentManagerFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CollaborationAPI> collaborationAPIProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.collaborationAPIProvider = collaborationAPIProvider;
  }

  @Override
  public DocumentManagerAPI get() {
    // Values are requested in order (document data, streams, collaboration), all before the module
    // method runs; an exception from any of them ends the call with no manager created.
    return getDocumentManager(
        module,
        documentDataProvider.get(),
        editorStreamsProvider.get(),
        collaborationAPIProvider.get());
  }

  public static EditorModule_GetDocumentManagerFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CollaborationAPI> collaborationAPIProvider) {
    return new EditorModule_GetDocumentManagerFactory(
        module, documentDataProvider, editorStreamsProvider, collaborationAPIProvider);
  }

  /**
   * Proxies {@link EditorModule#getDocumentManager(DocumentData, EditorStreams, CollaborationAPI)}
   */
  public static DocumentManagerAPI getDocumentManager(EditorModule instance,
      DocumentData documentData,
      EditorStreams editorStreams,
      CollaborationAPI collaborationAPI) {
    // A null from the module's getDocumentManager becomes a NullPointerException with this
    // message; any other result is returned as is.
    return Preconditions.checkNotNull(instance.getDocumentManager(documentData, editorStreams, collaborationAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
