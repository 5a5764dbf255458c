/*
 * Builds an EditorActionsAPI by handing eleven dependencies to EditorModule.getEditorActionsAPI
 * and refusing a null result. The constructor or create stores the module and one Provider per
 * dependency. get then pulls a fresh value from every provider, in the order the module method
 * takes them, and forwards them through the static getEditorActionsAPI. Callers can also call that
 * static method directly with ready instances and skip the providers. Nothing is cached here, so
 * each get call runs the module method again.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.UndoRedoAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory is Dagger's Provider subtype, so an instance can be passed wherever a
 * Provider<EditorActionsAPI> is expected. The search handler and track change factories below take
 * a Provider of that type.
 */
public final class EditorModule_GetEditorActionsAPIFactory implements Factory<EditorActionsAPI> {
  /**
   * This module's getEditorActionsAPI does the actual construction. Only the reference is held, so
   * any state the module keeps is shared by every get call.
   */
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<UndoRedoAPI> undoRedoAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<CollaborationManagerAPI> collaborationManagerAPIProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<V8API> v8ManagerProvider;

  public EditorModule_GetEditorActionsAPIFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider, Provider<UndoRedoAPI> undoRedoAPIProvider,
      Provider<DocumentManagerAPI> documentManagerProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<V8API> v8ManagerProvider) {
    // The constructor only assigns references and calls no provider. A null provider is accepted
    // here and only fails, with a NullPointerException, when get dereferences it.
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.undoRedoAPIProvider = undoRedoAPIProvider;
    this.documentManagerProvider = documentManagerProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.collaborationManagerAPIProvider = collaborationManagerAPIProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
  }

  @Override
  public EditorActionsAPI get() {
    // Providers are asked left to right, from documentData to v8Manager. If one throws, the
    // providers after it are never called and no EditorActionsAPI is built.
    return getEditorActionsAPI(module, documentDataProvider.get(), undoRedoAPIProvider.get(), documentManagerProvider.get(), selectionAPIProvider.get(), fileAPIProvider.get(), editorStreamsProvider.get(), networkAPIProvider.get(), authenticatorAPIProvider.get(), collaborationManagerAPIProvider.get(), commentsAPIProvider.get(), v8ManagerProvider.get());
  }

  /**
   * Returns a new, independent factory on every call. Every parameter has a distinct type, so
   * misordered arguments fail to compile instead of wiring the wrong dependency.
   */
  public static EditorModule_GetEditorActionsAPIFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider, Provider<UndoRedoAPI> undoRedoAPIProvider,
      Provider<DocumentManagerAPI> documentManagerProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<V8API> v8ManagerProvider) {
    return new EditorModule_GetEditorActionsAPIFactory(module, documentDataProvider, undoRedoAPIProvider, documentManagerProvider, selectionAPIProvider, fileAPIProvider, editorStreamsProvider, networkAPIProvider, authenticatorAPIProvider, collaborationManagerAPIProvider, commentsAPIProvider, v8ManagerProvider);
  }

  public static EditorActionsAPI getEditorActionsAPI(EditorModule module, DocumentData documentData,
      UndoRedoAPI undoRedoAPI, DocumentManagerAPI documentManagerAPI, ZWSelectionAPI selectionAPI,
      FileAPI fileAPI, EditorStreams editorStreams, EditorNetworkAPI networkAPI,
      AuthenticatorAPI authenticatorAPI, CollaborationManagerAPI collaborationManagerAPI,
      CommentsAPI commentsAPI, V8API v8Manager) {
    // Preconditions.checkNotNull throws a NullPointerException carrying the shown message if the
    // module returns null, so get never hands out null.
    return Preconditions.checkNotNull(module.getEditorActionsAPI(documentData, undoRedoAPI, documentManagerAPI, selectionAPI, fileAPI, editorStreams, networkAPI, authenticatorAPI, collaborationManagerAPI, commentsAPI, v8Manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
