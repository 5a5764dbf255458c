/*
 * Dagger members injector that fills four fields of a PDFRenderFragment from the providers it is
 * given at construction: network API, editor streams, resource API and collaboration manager.
 * injectMembers asks each provider for a value at the moment it is called, so whether a fragment
 * gets a fresh or a shared instance depends on how each provider is scoped. The static inject
 * methods each assign a single field and can be called on their own.
 */
package com.zoho.writer.zeditor;

import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PDFRenderFragment_MembersInjector implements MembersInjector<PDFRenderFragment> {
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<CollaborationManagerAPI> collaborationManagerProvider;

  /**
   * Providers are stored here and not resolved, so no dependency is created until injectMembers
   * runs.
   */
  public PDFRenderFragment_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.collaborationManagerProvider = collaborationManagerProvider;
  }

  public static MembersInjector<PDFRenderFragment> create(
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<CollaborationManagerAPI> collaborationManagerProvider) {
    return new PDFRenderFragment_MembersInjector(networkAPIProvider, editorStreamsProvider, resourceAPIProvider, collaborationManagerProvider);
  }

  /**
   * Fields are assigned directly from this class, so the fragment's four fields must not be
   * private and must stay in this package.
   */
  @Override
  public void injectMembers(PDFRenderFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
    injectCollaborationManager(instance, collaborationManagerProvider.get());
  }

  public static void injectNetworkAPI(PDFRenderFragment instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectEditorStreams(PDFRenderFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectResourceAPI(PDFRenderFragment instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }

  public static void injectCollaborationManager(PDFRenderFragment instance,
      CollaborationManagerAPI collaborationManager) {
    instance.collaborationManager = collaborationManager;
  }
}
