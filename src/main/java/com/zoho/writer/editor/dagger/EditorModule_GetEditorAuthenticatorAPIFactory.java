/*
 * Supplies EditorAuthenticatorAPI to Dagger from an EditorModule rather than AppModule; get() asks
 * that module afresh each time and takes no injected dependency.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorModule_GetEditorAuthenticatorAPIFactory implements Factory<EditorAuthenticatorAPI> {
  private final EditorModule module;

  public EditorModule_GetEditorAuthenticatorAPIFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public EditorAuthenticatorAPI get() {
    return getEditorAuthenticatorAPI(module);
  }

  public static EditorModule_GetEditorAuthenticatorAPIFactory create(EditorModule module) {
    return new EditorModule_GetEditorAuthenticatorAPIFactory(module);
  }

  /**
   * A null from the module is not passed on: it throws a NullPointerException with the message.
   */
  public static EditorAuthenticatorAPI getEditorAuthenticatorAPI(EditorModule instance) {
    return Preconditions.checkNotNull(instance.getEditorAuthenticatorAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
