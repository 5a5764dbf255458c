/*
 * Produces a DocumentFileAPI by taking a DocumentData and a ResourceAPI from their providers and
 * passing them to EditorModule.getDocumentFileAPI. The providers are stored at construction and
 * called only in get(), once each per call, and a null from the module is rejected with a
 * NullPointerException.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetDocumentFileAPIFactory implements Factory<DocumentFileAPI> {
  /**
   * Module that creates the DocumentFileAPI; it is not null-checked here, so a null module fails
   * on the first get().
   */
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  public EditorModule_GetDocumentFileAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public DocumentFileAPI get() {
    // documentData is fetched before resourceAPI, and both are fetched before the module method
    // runs; a provider that throws ends the call there.
    return getDocumentFileAPI(module, documentDataProvider.get(), resourceAPIProvider.get());
  }

  public static EditorModule_GetDocumentFileAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    // Static equivalent of the constructor, with no checks or caching.
    return new EditorModule_GetDocumentFileAPIFactory(module, documentDataProvider, resourceAPIProvider);
  }

  /**
   * Proxies {@link EditorModule#getDocumentFileAPI(DocumentData, ResourceAPI)}
   */
  public static DocumentFileAPI getDocumentFileAPI(EditorModule instance,
      DocumentData documentData,
      ResourceAPI resourceAPI) {
    // Turns a null module result into a NullPointerException with this message; any other result
    // is returned unchanged.
    return Preconditions.checkNotNull(instance.getDocumentFileAPI(documentData, resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
