/*
 * Builds an EditorNetworkAPI from a DocumentData and an AuthenticatorAPI by calling
 * EditorModule.getEditorNetworkAPI. It fetches both inputs from their providers on each get and
 * throws if the module returns null.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetEditorNetworkAPIFactory implements Factory<EditorNetworkAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetEditorNetworkAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public EditorNetworkAPI get() {
    // documentData is fetched before authenticatorAPI. Nothing is cached, so each call returns
    // whatever the module builds from freshly provided inputs.
    return getEditorNetworkAPI(module, documentDataProvider.get(), authenticatorAPIProvider.get());
  }

  public static EditorModule_GetEditorNetworkAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetEditorNetworkAPIFactory(module, documentDataProvider, authenticatorAPIProvider);
  }

  public static EditorNetworkAPI getEditorNetworkAPI(EditorModule module,
      DocumentData documentData, AuthenticatorAPI authenticatorAPI) {
    // A null from the module becomes a NullPointerException with the given message instead of
    // being returned.
    return Preconditions.checkNotNull(module.getEditorNetworkAPI(documentData, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
