/*
 * Supplies a CollaborationAPI to Dagger from EditorModule.getCollaborationAPI. It feeds the module
 * a DocumentFileAPI and an EditorNetworkAPI fetched from the stored providers. The factory keeps
 * no result: every get() fetches both dependencies, the document file API first, and calls the
 * module again.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.collaboration.CollaborationAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCollaborationAPIFactory implements Factory<CollaborationAPI> {
  private final EditorModule module;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  public EditorModule_GetCollaborationAPIFactory(EditorModule module,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider) {
    this.module = module;
    this.documentFileAPIProvider = documentFileAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
  }

  /**
   * If the document file provider throws, the network provider is not asked and the module is not
   * called.
   */
  @Override
  public CollaborationAPI get() {
    return getCollaborationAPI(module, documentFileAPIProvider.get(), networkAPIProvider.get());
  }

  public static EditorModule_GetCollaborationAPIFactory create(EditorModule module,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider) {
    return new EditorModule_GetCollaborationAPIFactory(module, documentFileAPIProvider, networkAPIProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. A null return from the module is
   * turned into a NullPointerException here instead of being handed out.
   */
  public static CollaborationAPI getCollaborationAPI(EditorModule instance,
      DocumentFileAPI documentFileAPI, EditorNetworkAPI networkAPI) {
    return Preconditions.checkNotNull(instance.getCollaborationAPI(documentFileAPI, networkAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
