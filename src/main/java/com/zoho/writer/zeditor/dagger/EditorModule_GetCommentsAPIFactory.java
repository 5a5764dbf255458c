/*
 * Produces a CommentsAPI by resolving five providers (document data, network, streams,
 * authenticator and document manager) and passing their values to EditorModule.getCommentsAPI.
 * Construction only stores references, and get() does the work each time it is called. Through the
 * static helper, a null from the module becomes a NullPointerException instead of reaching the
 * caller.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCommentsAPIFactory implements Factory<CommentsAPI> {
  /**
   * Module that builds the comments object; a null module shows up only at get() time, as a
   * NullPointerException from the module call.
   */
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorNetworkAPI> editorNetworkAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  /**
   * Keeps the providers unresolved and unchecked; no provider is called until get().
   */
  public EditorModule_GetCommentsAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> editorNetworkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorNetworkAPIProvider = editorNetworkAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
  }

  @Override
  public CommentsAPI get() {
    // Arguments are obtained in parameter order, document data first and document manager last; an
    // exception from any provider stops the call before the module method runs.
    return getCommentsAPI(
        module,
        documentDataProvider.get(),
        editorNetworkAPIProvider.get(),
        editorStreamsProvider.get(),
        authenticatorAPIProvider.get(),
        documentManagerAPIProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no checks of its own.
   */
  public static EditorModule_GetCommentsAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> editorNetworkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    return new EditorModule_GetCommentsAPIFactory(
        module,
        documentDataProvider,
        editorNetworkAPIProvider,
        editorStreamsProvider,
        authenticatorAPIProvider,
        documentManagerAPIProvider);
  }

  /**
   * Proxies {@link EditorModule#getCommentsAPI(
   * DocumentData,
   * EditorNetworkAPI,
   * EditorStreams,
   * AuthenticatorAPI,
   * DocumentManagerAPI)}
   */
  public static CommentsAPI getCommentsAPI(EditorModule instance,
      DocumentData documentData,
      EditorNetworkAPI editorNetworkAPI,
      EditorStreams editorStreams,
      AuthenticatorAPI authenticatorAPI,
      DocumentManagerAPI documentManagerAPI) {
    // A null from the module's getCommentsAPI is turned into a NullPointerException with this
    // message; any other result is returned as is.
    return Preconditions.checkNotNull(instance.getCommentsAPI(documentData, editorNetworkAPI, editorStreams, authenticatorAPI, documentManagerAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
