/*
 * Builds the ZWCollaborationHandler binding for Dagger through
 * EditorModule.getCollaborationHandler. Five providers are held: editor streams, document data,
 * network API, WMS connection manager and resources. On each get(), they are asked for values in
 * that order and the results go straight to the module. The module's return is null-checked before
 * it is handed out.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.WmsConnectionManager;
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCollaborationHandlerFactory implements Factory<ZWCollaborationHandler> {
  private final EditorModule module;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<WmsConnectionManager> wmsConnectionManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Only stores the providers. Nothing is fetched or built until get() is called, so creating the
   * factory does not touch those dependencies.
   */
  public EditorModule_GetCollaborationHandlerFactory(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider, Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.editorStreamsProvider = editorStreamsProvider;
    this.documentDataProvider = documentDataProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.wmsConnectionManagerProvider = wmsConnectionManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  /**
   * No handler is cached, so each call builds through the module again. If any provider throws,
   * the providers after it are not called and the module is not reached.
   */
  @Override
  public ZWCollaborationHandler get() {
    return getCollaborationHandler(module, editorStreamsProvider.get(), documentDataProvider.get(), networkAPIProvider.get(), wmsConnectionManagerProvider.get(), resourceAPIProvider.get());
  }

  public static EditorModule_GetCollaborationHandlerFactory create(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider, Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<WmsConnectionManager> wmsConnectionManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    return new EditorModule_GetCollaborationHandlerFactory(module, editorStreamsProvider, documentDataProvider, networkAPIProvider, wmsConnectionManagerProvider, resourceAPIProvider);
  }

  /**
   * Usable without a factory instance. A null from the module triggers a NullPointerException
   * carrying the fixed message.
   */
  public static ZWCollaborationHandler getCollaborationHandler(EditorModule instance,
      EditorStreams editorStreams, DocumentData documentData, EditorNetworkAPI networkAPI,
      WmsConnectionManager wmsConnectionManager, ResourceAPI resourceAPI) {
    return Preconditions.checkNotNull(instance.getCollaborationHandler(editorStreams, documentData, networkAPI, wmsConnectionManager, resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
