/*
 * A Dagger factory: get() pulls a fresh DocumentData from its provider and passes it to the
 * module's getAppSettingsAPI through the static helper. The factory caches nothing itself, so any
 * reuse of the result depends on how the component wraps this factory.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the document's settings from its data on every get().
 */
public final class EditorModule_GetAppSettingsAPIFactory implements Factory<AppSettingsAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  public EditorModule_GetAppSettingsAPIFactory(EditorModule module, Provider<DocumentData> documentDataProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
  }

  @Override
  public AppSettingsAPI get() {
    return getAppSettingsAPI(module, documentDataProvider.get());
  }

  public static EditorModule_GetAppSettingsAPIFactory create(EditorModule module, Provider<DocumentData> documentDataProvider) {
    return new EditorModule_GetAppSettingsAPIFactory(module, documentDataProvider);
  }

  public static AppSettingsAPI getAppSettingsAPI(EditorModule instance, DocumentData documentData) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.getAppSettingsAPI(documentData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
