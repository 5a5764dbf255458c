/*
 * Supplies an ImageHandlingAPI by passing a ResourceAPI, a FileAPI, an EditorNetworkAPI and
 * EditorStreams to EditorModule.getImageHandlingAPI. The constructor and create only store the
 * providers. get resolves all four in that order and delegates to the static getImageHandlingAPI,
 * which also accepts ready instances and rejects a null result. Its EditorNetworkAPI input is the
 * same type the network factory produces.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ImageHandlingAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetImageHandlingAPIFactory implements Factory<ImageHandlingAPI> {
  private final EditorModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorModule_GetImageHandlingAPIFactory(EditorModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public ImageHandlingAPI get() {
    // Providers are resolved here on every call, not at construction. A dependency is therefore
    // only touched when an ImageHandlingAPI is actually requested, and an exception from one
    // provider stops the rest.
    return getImageHandlingAPI(module, resourceAPIProvider.get(), fileAPIProvider.get(), networkAPIProvider.get(), editorStreamsProvider.get());
  }

  public static EditorModule_GetImageHandlingAPIFactory create(EditorModule module,
      Provider<ResourceAPI> resourceAPIProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorModule_GetImageHandlingAPIFactory(module, resourceAPIProvider, fileAPIProvider, networkAPIProvider, editorStreamsProvider);
  }

  public static ImageHandlingAPI getImageHandlingAPI(EditorModule module,
      ResourceAPI resourceAPI, FileAPI fileAPI, EditorNetworkAPI networkAPI,
      EditorStreams editorStreams) {
    // Throws a NullPointerException with the shown message if the module method returns null.
    return Preconditions.checkNotNull(module.getImageHandlingAPI(resourceAPI, fileAPI, networkAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
