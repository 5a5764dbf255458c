/*
 * A Dagger factory with no dependencies: each get() goes through the static getEditorStreams to
 * the stored module.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorStreams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the streams the editor module was made with.
 */
public final class EditorModule_GetEditorStreamsFactory implements Factory<EditorStreams> {
  private final EditorModule module;

  public EditorModule_GetEditorStreamsFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public EditorStreams get() {
    return getEditorStreams(module);
  }

  public static EditorModule_GetEditorStreamsFactory create(EditorModule module) {
    return new EditorModule_GetEditorStreamsFactory(module);
  }

  public static EditorStreams getEditorStreams(EditorModule instance) {
    // The module is asked on every call. Dagger's checkNotNull turns a null result into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getEditorStreams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
