/*
 * Builds the editor's V8API for Dagger by collecting thirteen dependencies from providers and
 * handing them, in a fixed order, to EditorModule.getV8Manager. The constructor and create only
 * store the module and providers. The real work happens in get(), which resolves every provider on
 * each call and forwards the results to the static getV8Manager. That static method is the single
 * place where the module is invoked and where a null result is turned into an exception.
 */
package com.zoho.writer.zeditor.dagger;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ImageHandlingAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.render.FontManager;
import com.zoho.writer.zeditor.repository.DocumentLoader;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorModule_GetV8ManagerFactory implements Factory<V8API> {
  // Module instance whose getV8Manager does the actual construction; this class only gathers and
  // forwards its arguments.
  private final EditorModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<ImageHandlingAPI> imageHandlingAPIProvider;

  // Picasso is passed through unchanged, alongside ImageHandlingAPI, to the module method.
  private final Provider<Picasso> picassoProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<ZWCollaborationHandler> collaborationHandlerProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  private final Provider<DocumentLoader> documentLoaderProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  // Each provider is stored as given; none is resolved here. The parameters are matched by
  // position to getV8Manager, so a change to the module method's signature needs the same
  // reordering in the constructor, create, get and getV8Manager.
  public EditorModule_GetV8ManagerFactory(EditorModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider, Provider<Picasso> picassoProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<DocumentLoader> documentLoaderProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<FontManager> fontManagerProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.imageHandlingAPIProvider = imageHandlingAPIProvider;
    this.picassoProvider = picassoProvider;
    this.documentDataProvider = documentDataProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentFileAPIProvider = documentFileAPIProvider;
    this.documentLoaderProvider = documentLoaderProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  @Override
  public V8API get() {
    // All thirteen providers are resolved on every call, left to right, before the module runs. If
    // any provider throws, the module method is never reached. Nothing is memoized in this class,
    // so calling get() twice calls the module twice.
    return getV8Manager(module, resourceAPIProvider.get(), editorStreamsProvider.get(), imageHandlingAPIProvider.get(), picassoProvider.get(), documentDataProvider.get(), collaborationHandlerProvider.get(), authenticatorAPIProvider.get(), networkAPIProvider.get(), appSettingsAPIProvider.get(), documentFileAPIProvider.get(), documentLoaderProvider.get(), selectionAPIProvider.get(), fontManagerProvider.get());
  }

  // Static entry point with the same parameters as the constructor; it adds no checks or defaults
  // and simply wraps the providers in a new factory.
  public static EditorModule_GetV8ManagerFactory create(EditorModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider, Provider<Picasso> picassoProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<ZWCollaborationHandler> collaborationHandlerProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<DocumentLoader> documentLoaderProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<FontManager> fontManagerProvider) {
    return new EditorModule_GetV8ManagerFactory(module, resourceAPIProvider, editorStreamsProvider, imageHandlingAPIProvider, picassoProvider, documentDataProvider, collaborationHandlerProvider, authenticatorAPIProvider, networkAPIProvider, appSettingsAPIProvider, documentFileAPIProvider, documentLoaderProvider, selectionAPIProvider, fontManagerProvider);
  }

  // Takes already-resolved dependencies rather than providers, so it can be used without a factory
  // instance, for example when the values are already at hand.
  public static V8API getV8Manager(EditorModule instance, ResourceAPI resourceAPI,
      EditorStreams editorStreams, ImageHandlingAPI imageHandlingApi, Picasso picasso,
      DocumentData documentData, ZWCollaborationHandler collaborationHandler,
      AuthenticatorAPI authenticatorAPI, EditorNetworkAPI networkAPI,
      AppSettingsAPI appSettingsAPI, DocumentFileAPI documentFileAPI,
      DocumentLoader docLoader, ZWSelectionAPI selectionAPI, FontManager fontManager) {
    // A null V8API from the module fails immediately with a NullPointerException carrying this
    // message, instead of being injected and failing later.
    return Preconditions.checkNotNull(instance.getV8Manager(resourceAPI, editorStreams, imageHandlingApi, picasso, documentData, collaborationHandler, authenticatorAPI, networkAPI, appSettingsAPI, documentFileAPI, docLoader, selectionAPI, fontManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
