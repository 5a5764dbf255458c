/*
 * A Dagger factory with no dependencies: each get() asks the stored module again through the
 * static getDocumentData.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the document data the editor module was made with.
 */
public final class EditorModule_GetDocumentDataFactory implements Factory<DocumentData> {
  private final EditorModule module;

  public EditorModule_GetDocumentDataFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public DocumentData get() {
    return getDocumentData(module);
  }

  public static EditorModule_GetDocumentDataFactory create(EditorModule module) {
    return new EditorModule_GetDocumentDataFactory(module);
  }

  public static DocumentData getDocumentData(EditorModule instance) {
    // Dagger's checkNotNull turns a null from the module into a NullPointerException. Whether the
    // same object comes back on each call is up to the module.
    return Preconditions.checkNotNull(instance.getDocumentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
