/*
 * Supplies EditorStreams to Dagger: get() takes a ResourceAPI from its provider and hands it to
 * EditorModule.getEditorStreams, repeating both steps on every call because no instance is cached
 * here.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.delegates.ResourceAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorModule_GetEditorStreamsFactory implements Factory<EditorStreams> {
  private final EditorModule module;

  private final Provider<ResourceAPI> resourceAPIProvider;

  public EditorModule_GetEditorStreamsFactory(EditorModule module, Provider<ResourceAPI> resourceAPIProvider) {
    this.module = module;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  @Override
  public EditorStreams get() {
    return getEditorStreams(module, resourceAPIProvider.get());
  }

  public static EditorModule_GetEditorStreamsFactory create(EditorModule module, Provider<ResourceAPI> resourceAPIProvider) {
    return new EditorModule_GetEditorStreamsFactory(module, resourceAPIProvider);
  }

  /**
   * Usable without a factory when a module and a ResourceAPI are at hand; a null result throws a
   * NullPointerException carrying the message.
   */
  public static EditorStreams getEditorStreams(EditorModule instance, ResourceAPI resourceAPI) {
    return Preconditions.checkNotNull(instance.getEditorStreams(resourceAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
