/*
 * Fills in a DocumentViewModel's editor dependencies after it has been built. It holds one
 * Provider per dependency. injectMembers asks each provider for a value and writes it straight
 * into the matching field of the view model. Each static inject method sets one field and needs no
 * injector instance, so a caller can set a single field with a value of its own. The direct
 * assignments compile only while those fields are not private to DocumentViewModel.
 */
package com.zoho.writer.zeditor.viewmodel;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.PageViewAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.UndoRedoAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.WmsConnectionManager;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.collaboration.CollaborationAPI;
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.render.FontManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for DocumentViewModel: sets every editor object the view model works with, by direct field assignment.
 */
public final class DocumentViewModel_MembersInjector implements MembersInjector<DocumentViewModel> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs, so
   * building this injector builds none of the editor objects.
   */
  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<FileAPI> fileAPIProvider;

  /**
   * The provider is named for the view model's field mobileViewActionsAPI, not for its type
   * EditorActionsAPI.
   */
  private final Provider<EditorActionsAPI> mobileViewActionsAPIProvider;

  /**
   * Feeds the field v8Manager, typed V8API.
   */
  private final Provider<V8API> v8ManagerProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  private final Provider<CollaborationManagerAPI> collaborationManagerAPIProvider;

  private final Provider<UndoRedoAPI> undoRedoAPIProvider;

  private final Provider<CollaborationAPI> collaborationAPIProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<WmsConnectionManager> wmsConnectionManagerProvider;

  private final Provider<ZWCollaborationHandler> collaborationHandlerProvider;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  /**
   * Parameters come in the same order as the fields. Each has its own type argument, so two
   * swapped arguments fail to compile rather than cross-wire fields. No provider is checked for
   * null here; a null one fails with a NullPointerException only when injectMembers reaches it.
   */
  public DocumentViewModel_MembersInjector(Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<FileAPI> fileAPIProvider,
      Provider<EditorActionsAPI> mobileViewActionsAPIProvider,
      Provider<V8API> v8ManagerProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<UndoRedoAPI> undoRedoAPIProvider,
      Provider<CollaborationAPI> collaborationAPIProvider,
      Provider<PageViewAPI> pageViewAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider) {
    this.documentDataProvider = documentDataProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.mobileViewActionsAPIProvider = mobileViewActionsAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
    this.collaborationManagerAPIProvider = collaborationManagerAPIProvider;
    this.undoRedoAPIProvider = undoRedoAPIProvider;
    this.collaborationAPIProvider = collaborationAPIProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.wmsConnectionManagerProvider = wmsConnectionManagerProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
    this.documentFileAPIProvider = documentFileAPIProvider;
  }

  /**
   * Static factory that passes the nineteen providers through to the constructor in the same order
   * and does nothing else.
   */
  public static MembersInjector<DocumentViewModel> create(Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<FileAPI> fileAPIProvider,
      Provider<EditorActionsAPI> mobileViewActionsAPIProvider,
      Provider<V8API> v8ManagerProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider,
      Provider<UndoRedoAPI> undoRedoAPIProvider,
      Provider<CollaborationAPI> collaborationAPIProvider,
      Provider<PageViewAPI> pageViewAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider) {
    return new DocumentViewModel_MembersInjector(documentDataProvider, networkAPIProvider, authenticatorAPIProvider, selectionAPIProvider, fileAPIProvider, mobileViewActionsAPIProvider, v8ManagerProvider, documentManagerAPIProvider, collaborationManagerAPIProvider, undoRedoAPIProvider, collaborationAPIProvider, pageViewAPIProvider, commentsAPIProvider, appSettingsAPIProvider, fontManagerProvider, resourceAPIProvider, wmsConnectionManagerProvider, collaborationHandlerProvider, documentFileAPIProvider);
  }

  /**
   * Each call asks every provider again. Calling it twice on one view model overwrites all
   * nineteen fields with whatever the providers hand out the second time.
   */
  @Override
  public void injectMembers(DocumentViewModel instance) {
    // Fields are set one after another in declaration order. If a provider's get throws, for
    // example fontManagerProvider, the fields before it stay set and the later ones (resourceAPI
    // through documentFileAPI) keep their old values.
    injectDocumentData(instance, documentDataProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectAuthenticatorAPI(instance, authenticatorAPIProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
    injectMobileViewActionsAPI(instance, mobileViewActionsAPIProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
    injectDocumentManagerAPI(instance, documentManagerAPIProvider.get());
    injectCollaborationManagerAPI(instance, collaborationManagerAPIProvider.get());
    injectUndoRedoAPI(instance, undoRedoAPIProvider.get());
    injectCollaborationAPI(instance, collaborationAPIProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
    injectWmsConnectionManager(instance, wmsConnectionManagerProvider.get());
    injectCollaborationHandler(instance, collaborationHandlerProvider.get());
    injectDocumentFileAPI(instance, documentFileAPIProvider.get());
  }

  /**
   * Plain field assignment: the value, null included, replaces whatever documentData held, with no
   * check or copy.
   */
  public static void injectDocumentData(DocumentViewModel instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectNetworkAPI(DocumentViewModel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectAuthenticatorAPI(DocumentViewModel instance, AuthenticatorAPI authenticatorAPI) {
    instance.authenticatorAPI = authenticatorAPI;
  }

  public static void injectSelectionAPI(DocumentViewModel instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectFileAPI(DocumentViewModel instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }

  /**
   * The setter and the field carry the mobileViewActions name although the value is any
   * EditorActionsAPI.
   */
  public static void injectMobileViewActionsAPI(DocumentViewModel instance, EditorActionsAPI mobileViewActionsAPI) {
    instance.mobileViewActionsAPI = mobileViewActionsAPI;
  }

  /**
   * Sets v8Manager, the field EditorViewModel reads for page view undo/redo stacks and for
   * unloading the document.
   */
  public static void injectV8Manager(DocumentViewModel instance, V8API v8Manager) {
    instance.v8Manager = v8Manager;
  }

  public static void injectDocumentManagerAPI(DocumentViewModel instance, DocumentManagerAPI documentManagerAPI) {
    instance.documentManagerAPI = documentManagerAPI;
  }

  public static void injectCollaborationManagerAPI(DocumentViewModel instance, CollaborationManagerAPI collaborationManagerAPI) {
    instance.collaborationManagerAPI = collaborationManagerAPI;
  }

  public static void injectUndoRedoAPI(DocumentViewModel instance, UndoRedoAPI undoRedoAPI) {
    instance.undoRedoAPI = undoRedoAPI;
  }

  public static void injectCollaborationAPI(DocumentViewModel instance, CollaborationAPI collaborationAPI) {
    instance.collaborationAPI = collaborationAPI;
  }

  /**
   * Sets pageViewAPI, which EditorViewModel asks whether the page view document is editable and
   * whose toolbar stream it merges.
   */
  public static void injectPageViewAPI(DocumentViewModel instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  public static void injectCommentsAPI(DocumentViewModel instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectAppSettingsAPI(DocumentViewModel instance, AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectFontManager(DocumentViewModel instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  public static void injectResourceAPI(DocumentViewModel instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }

  public static void injectWmsConnectionManager(DocumentViewModel instance, WmsConnectionManager wmsConnectionManager) {
    instance.wmsConnectionManager = wmsConnectionManager;
  }

  /**
   * The handler is typed ZWCollaborationHandler, distinct from the CollaborationAPI set by
   * injectCollaborationAPI; the two fill separate fields.
   */
  public static void injectCollaborationHandler(DocumentViewModel instance, ZWCollaborationHandler collaborationHandler) {
    instance.collaborationHandler = collaborationHandler;
  }

  /**
   * Last of the nineteen setters; injectMembers calls it last, after every other field is set.
   */
  public static void injectDocumentFileAPI(DocumentViewModel instance, DocumentFileAPI documentFileAPI) {
    instance.documentFileAPI = documentFileAPI;
  }
}
