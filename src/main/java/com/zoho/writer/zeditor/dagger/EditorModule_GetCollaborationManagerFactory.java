/*
 * Builds the editor's CollaborationManagerAPI by collecting twelve dependencies from their
 * providers and handing them, together with the EditorModule instance, to that module's
 * getCollaborationManager method. The constructor and the static create method only store the
 * module and the providers, so nothing is resolved until get() is called. Each get() call asks
 * every provider for one value, in parameter order, and then passes them all to the static
 * getCollaborationManager helper, which calls the module and rejects a null result. Whether
 * repeated get() calls give one shared manager or a new one each time depends on the module method
 * and the providers, not on this class.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ImageHandlingAPI;
import com.zoho.writer.zeditor.collaboration.CollaborationAPI;
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCollaborationManagerFactory implements Factory<CollaborationManagerAPI> {
  /**
   * Module whose getCollaborationManager method does the actual construction; it is never checked
   * for null here, so a null module fails only when get() runs, with a NullPointerException from
   * the module call.
   */
  private final EditorModule module;

  /**
   * Each provider field here is held without being called; its get() runs once per call of this
   * factory's get(), so dependencies are resolved lazily and again on every request.
   */
  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<CollaborationAPI> collaborationAPIProvider;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<ImageHandlingAPI> imageHandlingAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<ZWCollaborationHandler> collaborationHandlerProvider;

  /**
   * Stores every argument as given, with no null checks and no provider calls, so building the
   * factory cannot fail on a dependency that is not ready yet.
   */
  public EditorModule_GetCollaborationManagerFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<CollaborationAPI> collaborationAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.collaborationAPIProvider = collaborationAPIProvider;
    this.documentFileAPIProvider = documentFileAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.imageHandlingAPIProvider = imageHandlingAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
  }

  @Override
  public CollaborationManagerAPI get() {
    // Provider values are fetched left to right in Java argument order, documentData first and
    // collaborationHandler last, before the module method runs; an exception from any provider
    // ends the call before the module is reached.
    return getCollaborationManager(
        module,
        documentDataProvider.get(),
        networkAPIProvider.get(),
        appSettingsAPIProvider.get(),
        authenticatorAPIProvider.get(),
        collaborationAPIProvider.get(),
        documentFileAPIProvider.get(),
        documentManagerAPIProvider.get(),
        commentsAPIProvider.get(),
        imageHandlingAPIProvider.get(),
        editorStreamsProvider.get(),
        personalContactsManagerProvider.get(),
        collaborationHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks, caching or extra work, so either path
   * gives the same factory.
   */
  public static EditorModule_GetCollaborationManagerFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<CollaborationAPI> collaborationAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider) {
    return new EditorModule_GetCollaborationManagerFactory(
        module,
        documentDataProvider,
        networkAPIProvider,
        appSettingsAPIProvider,
        authenticatorAPIProvider,
        collaborationAPIProvider,
        documentFileAPIProvider,
        documentManagerAPIProvider,
        commentsAPIProvider,
        imageHandlingAPIProvider,
        editorStreamsProvider,
        personalContactsManagerProvider,
        collaborationHandlerProvider);
  }

  /**
   * Proxies {@link EditorModule#getCollaborationManager(
   * DocumentData,
   * EditorNetworkAPI,
   * AppSettingsAPI,
   * AuthenticatorAPI,
   * CollaborationAPI,
   * DocumentFileAPI,
   * DocumentManagerAPI,
   * CommentsAPI,
   * ImageHandlingAPI,
   * EditorStreams,
   * PersonalContactsManager,
   * ZWCollaborationHandler)}
   */
  public static CollaborationManagerAPI getCollaborationManager(EditorModule instance,
      DocumentData documentData,
      EditorNetworkAPI networkAPI,
      AppSettingsAPI appSettingsAPI,
      AuthenticatorAPI authenticatorAPI,
      CollaborationAPI collaborationAPI,
      DocumentFileAPI documentFileAPI,
      DocumentManagerAPI documentManagerAPI,
      CommentsAPI commentsAPI,
      ImageHandlingAPI imageHandlingAPI,
      EditorStreams editorStreams,
      PersonalContactsManager personalContactsManager,
      ZWCollaborationHandler zwCollaborationHandler) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so get() never hands out null; a non-null result is returned unchanged.
    return Preconditions.checkNotNull(instance.getCollaborationManager(documentData, networkAPI, appSettingsAPI, authenticatorAPI, collaborationAPI, documentFileAPI, documentManagerAPI, commentsAPI, imageHandlingAPI, editorStreams, personalContactsManager, zwCollaborationHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
