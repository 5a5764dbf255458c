/*
 * Produces a DocumentLoader by resolving an AuthenticatorAPI, a FileAPI, a ResourceAPI and
 * EditorStreams, and passing them to EditorModule.getDocumentLoader. Unlike the other document
 * factories in this package, it takes no DocumentData. Construction stores only the module and the
 * four providers. Each get() calls every provider once, in parameter order, before the module
 * method runs, and the static helper throws a NullPointerException if the module returns null.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.repository.DocumentLoader;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetDocumentLoaderFactory implements Factory<DocumentLoader> {
  /**
   * Module that builds the loader; it is not checked for null, so a missing module shows up only
   * when get() calls it.
   */
  private final EditorModule module;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  /**
   * Keeps the four providers as given, without calling or null-checking them; nothing is resolved
   * until get().
   */
  public EditorModule_GetDocumentLoaderFactory(EditorModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<FileAPI> fileAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public DocumentLoader get() {
    // The authenticator is resolved first and the streams last, following Java argument order; if
    // any provider throws, the module method is never called and no loader is produced.
    return getDocumentLoader(
        module,
        authenticatorAPIProvider.get(),
        fileAPIProvider.get(),
        resourceAPIProvider.get(),
        editorStreamsProvider.get());
  }

  public static EditorModule_GetDocumentLoaderFactory create(EditorModule module,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<FileAPI> fileAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    // Same result as calling the constructor; it performs no extra checks.
    return new EditorModule_GetDocumentLoaderFactory(
        module,
        authenticatorAPIProvider,
        fileAPIProvider,
        resourceAPIProvider,
        editorStreamsProvider);
  }

  /**
   * Proxies {@link EditorModule#getDocumentLoader(
   * AuthenticatorAPI, FileAPI, ResourceAPI, EditorStreams)}
   */
  public static DocumentLoader getDocumentLoader(EditorModule instance,
      AuthenticatorAPI authenticatorAPI,
      FileAPI fileAPI,
      ResourceAPI resourceAPI,
      EditorStreams editorStreams) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so get() never hands out a null loader.
    return Preconditions.checkNotNull(instance.getDocumentLoader(authenticatorAPI, fileAPI, resourceAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
