/*
 * Produces a CommentsAPI through EditorModule.getCommentsAPIJS. Unlike the getCommentsAPI path in
 * this package, this one takes a V8API, an AppSettingsAPI and a ResourceAPI, and no
 * DocumentManagerAPI. The factory stores the module and seven providers. Each get() pulls one
 * value from every provider and then calls the module through the static helper, which refuses a
 * null result.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCommentsAPIJSFactory implements Factory<CommentsAPI> {
  /**
   * Module that builds this comments object; it is not null-checked, so a null here fails at get()
   * time.
   */
  private final EditorModule module;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorNetworkAPI> editorNetworkAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  /**
   * Supplies the V8API value that reaches the module under the name v8Manager; it is passed
   * through unchanged.
   */
  private final Provider<V8API> v8ManagerProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Stores all eight arguments without calling or checking any of them; resolution waits for
   * get().
   */
  public EditorModule_GetCommentsAPIJSFactory(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> editorNetworkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<V8API> v8ManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.documentDataProvider = documentDataProvider;
    this.editorNetworkAPIProvider = editorNetworkAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public CommentsAPI get() {
    // Values are requested in parameter order, from document data through resources, all before
    // the module runs; a failing provider aborts the call, and the providers already called are
    // not undone.
    return getCommentsAPIJS(
        module,
        documentDataProvider.get(),
        editorNetworkAPIProvider.get(),
        editorStreamsProvider.get(),
        authenticatorAPIProvider.get(),
        v8ManagerProvider.get(),
        appSettingsAPIProvider.get(),
        resourceAPIProvider.get());
  }

  /**
   * Static equivalent of the constructor; it creates a new factory on every call and adds no
   * checks.
   */
  public static EditorModule_GetCommentsAPIJSFactory create(EditorModule module,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorNetworkAPI> editorNetworkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<V8API> v8ManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    return new EditorModule_GetCommentsAPIJSFactory(
        module,
        documentDataProvider,
        editorNetworkAPIProvider,
        editorStreamsProvider,
        authenticatorAPIProvider,
        v8ManagerProvider,
        appSettingsAPIProvider,
        resourceAPIProvider);
  }

  /**
   * Proxies {@link EditorModule#getCommentsAPIJS(
   * DocumentData,
   * EditorNetworkAPI,
   * EditorStreams,
   * AuthenticatorAPI,
   * V8API,
   * AppSettingsAPI,
   * ResourceAPI)}
   */
  public static CommentsAPI getCommentsAPIJS(EditorModule instance,
      DocumentData documentData,
      EditorNetworkAPI editorNetworkAPI,
      EditorStreams editorStreams,
      AuthenticatorAPI authenticatorAPI,
      V8API v8Manager,
      AppSettingsAPI appSettingsAPI,
      ResourceAPI resourceAPI) {
    // Wraps the module result in checkNotNull, so a null from getCommentsAPIJS becomes a
    // NullPointerException with this message rather than a null CommentsAPI.
    return Preconditions.checkNotNull(instance.getCommentsAPIJS(documentData, editorNetworkAPI, editorStreams, authenticatorAPI, v8Manager, appSettingsAPI, resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
