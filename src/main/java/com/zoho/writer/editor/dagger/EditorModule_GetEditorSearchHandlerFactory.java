/*
 * Supplies a DocumentSearchHandler by resolving editor streams, resources and the V8 manager from
 * providers and passing them to EditorModule.getEditorSearchHandler. Values are fetched only when
 * get() runs and nothing is kept between calls, so each get() reaches the module afresh.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.impl.DocumentSearchHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetEditorSearchHandlerFactory implements Factory<DocumentSearchHandler> {
  private final EditorModule module;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  public EditorModule_GetEditorSearchHandlerFactory(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    this.module = module;
    this.editorStreamsProvider = editorStreamsProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
  }

  @Override
  public DocumentSearchHandler get() {
    // The three provider values are taken in the module method's parameter order, and each has a
    // distinct type, so a mix-up here would not compile.
    return getEditorSearchHandler(module, editorStreamsProvider.get(), resourceAPIProvider.get(), v8ManagerProvider.get());
  }

  public static EditorModule_GetEditorSearchHandlerFactory create(EditorModule module,
      Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    return new EditorModule_GetEditorSearchHandlerFactory(module, editorStreamsProvider, resourceAPIProvider, v8ManagerProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the dependencies. A null
   * module throws NullPointerException on the call, and a null result is rejected by checkNotNull.
   */
  public static DocumentSearchHandler getEditorSearchHandler(EditorModule instance,
      EditorStreams editorStreams, ResourceAPI resourceAPI, EditorV8ManagerAPI v8ManagerAPI) {
    return Preconditions.checkNotNull(instance.getEditorSearchHandler(editorStreams, resourceAPI, v8ManagerAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
