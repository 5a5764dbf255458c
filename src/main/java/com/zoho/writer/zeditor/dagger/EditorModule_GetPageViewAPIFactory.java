/*
 * Builds a PageViewAPI from ten dependencies via EditorModule.getPageViewAPI: document data,
 * comments, streams, V8API, resources, app settings, collaboration, document files, network and
 * authentication. Providers are stored at construction, and get resolves each one anew in the
 * order the module method declares its parameters. The static getPageViewAPI makes the call and
 * turns a null result into a NullPointerException, so get never returns null. Unlike the editor
 * actions factory, it takes AppSettingsAPI and DocumentFileAPI but no UndoRedoAPI, selection API
 * or FileAPI.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.PageViewAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Factory, an instance can stand in for a Provider<PageViewAPI>. The object holds no
 * PageViewAPI between calls.
 */
public final class EditorModule_GetPageViewAPIFactory implements Factory<PageViewAPI> {
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<V8API> v8ManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CollaborationManagerAPI> collaborationManagerAPIProvider;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetPageViewAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider, Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<V8API> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    // The constructor only assigns fields. A null provider is accepted here and fails later, with
    // a NullPointerException, when get dereferences it.
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.collaborationManagerAPIProvider = collaborationManagerAPIProvider;
    this.documentFileAPIProvider = documentFileAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public PageViewAPI get() {
    // Providers are asked left to right from documentData to authenticatorAPI. If one throws, the
    // rest are skipped and nothing is built.
    return getPageViewAPI(module, documentDataProvider.get(), commentsAPIProvider.get(), editorStreamsProvider.get(), v8ManagerProvider.get(), resourceAPIProvider.get(), appSettingsAPIProvider.get(), collaborationManagerAPIProvider.get(), documentFileAPIProvider.get(), networkAPIProvider.get(), authenticatorAPIProvider.get());
  }

  /**
   * Takes the same eleven arguments as the constructor, in the same order, and returns a new
   * factory on each call, so two calls give two independent factories.
   */
  public static EditorModule_GetPageViewAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider, Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<V8API> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetPageViewAPIFactory(module, documentDataProvider, commentsAPIProvider, editorStreamsProvider, v8ManagerProvider, resourceAPIProvider, appSettingsAPIProvider, collaborationManagerAPIProvider, documentFileAPIProvider, networkAPIProvider, authenticatorAPIProvider);
  }

  public static PageViewAPI getPageViewAPI(EditorModule module, DocumentData documentData,
      CommentsAPI commentsAPI, EditorStreams editorStreams, V8API v8Manager,
      ResourceAPI resourceAPI, AppSettingsAPI appSettingsAPI,
      CollaborationManagerAPI collaborationManagerAPI, DocumentFileAPI documentFileAPI,
      EditorNetworkAPI networkAPI, AuthenticatorAPI authenticatorAPI) {
    // Delegates using the already-resolved values. A null from the module's getPageViewAPI raises
    // a NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.getPageViewAPI(documentData, commentsAPI, editorStreams, v8Manager, resourceAPI, appSettingsAPI, collaborationManagerAPI, documentFileAPI, networkAPI, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
