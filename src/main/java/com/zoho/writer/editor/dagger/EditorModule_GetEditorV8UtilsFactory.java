/*
 * Supplies EditorV8Utils to Dagger by passing an EditorV8ManagerAPI, taken from its provider, to
 * EditorModule.getEditorV8Utils; the manager is resolved again on each get() because this factory
 * stores no result.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.utils.EditorV8Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EditorModule_GetEditorV8UtilsFactory implements Factory<EditorV8Utils> {
  private final EditorModule module;

  private final Provider<EditorV8ManagerAPI> editorV8ManagerProvider;

  /**
   * Building the factory only stores the module and provider; nothing is resolved until get().
   */
  public EditorModule_GetEditorV8UtilsFactory(EditorModule module, Provider<EditorV8ManagerAPI> editorV8ManagerProvider) {
    this.module = module;
    this.editorV8ManagerProvider = editorV8ManagerProvider;
  }

  @Override
  public EditorV8Utils get() {
    return getEditorV8Utils(module, editorV8ManagerProvider.get());
  }

  public static EditorModule_GetEditorV8UtilsFactory create(EditorModule module, Provider<EditorV8ManagerAPI> editorV8ManagerProvider) {
    return new EditorModule_GetEditorV8UtilsFactory(module, editorV8ManagerProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the message.
   */
  public static EditorV8Utils getEditorV8Utils(EditorModule instance, EditorV8ManagerAPI editorV8Manager) {
    return Preconditions.checkNotNull(instance.getEditorV8Utils(editorV8Manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
