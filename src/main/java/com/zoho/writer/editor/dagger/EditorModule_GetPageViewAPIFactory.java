/*
 * Assembles a PageViewAPI from nine collaborators: core data, the V8 manager, resources, app
 * settings, comments, proofing, track changes, the search handler and the authenticator. The
 * constructor and create only keep the module and the nine providers. get() pulls one value from
 * each provider, in the module method's argument order, and passes them through the static
 * getPageViewAPI. That method calls EditorModule and rejects a null result. Nothing is cached, so
 * each get() builds its argument list and calls the module again.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.impl.DocumentSearchHandler;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetPageViewAPIFactory implements Factory<PageViewAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<ProofingAPI> proofingAPIProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  /**
   * Provides the same DocumentSearchHandler type that the search-handler factory in this package
   * obtains from the module.
   */
  private final Provider<DocumentSearchHandler> searchHandlerProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetPageViewAPIFactory(EditorModule module, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.proofingAPIProvider = proofingAPIProvider;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.searchHandlerProvider = searchHandlerProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public PageViewAPI get() {
    // Nine provider lookups happen per call, so two get() calls ask each provider twice. If any
    // lookup throws, the remaining lookups and the module call are skipped.
    return getPageViewAPI(module, coreDataProvider.get(), v8ManagerProvider.get(), resourceAPIProvider.get(), appSettingsAPIProvider.get(), commentsAPIProvider.get(), proofingAPIProvider.get(), trackChangeAPIProvider.get(), searchHandlerProvider.get(), authenticatorAPIProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. Every provider has a
   * distinct type, so swapped arguments are caught at compile time.
   */
  public static EditorModule_GetPageViewAPIFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetPageViewAPIFactory(module, coreDataProvider, v8ManagerProvider, resourceAPIProvider, appSettingsAPIProvider, commentsAPIProvider, proofingAPIProvider, trackChangeAPIProvider, searchHandlerProvider, authenticatorAPIProvider);
  }

  public static PageViewAPI getPageViewAPI(EditorModule instance, CoreData coreData,
      EditorV8ManagerAPI v8ManagerAPI, ResourceAPI resourceAPI, AppSettingsAPI appSettingsAPI,
      CommentsAPI commentsAPI, ProofingAPI proofingAPI, TrackChangeAPI trackChangeAPI,
      DocumentSearchHandler searchHandler, EditorAuthenticatorAPI authenticatorAPI) {
    // A null return from the module throws NullPointerException with the shown message instead of
    // passing null on to callers of get().
    return Preconditions.checkNotNull(instance.getPageViewAPI(coreData, v8ManagerAPI, resourceAPI, appSettingsAPI, commentsAPI, proofingAPI, trackChangeAPI, searchHandler, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
