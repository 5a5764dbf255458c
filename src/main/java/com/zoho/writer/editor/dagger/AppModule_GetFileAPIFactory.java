/*
 * Wraps AppModule.getFileAPI as a Dagger Factory, so the graph obtains a FileAPI by calling get.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.zutils.FileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetFileAPIFactory implements Factory<FileAPI> {
  private final AppModule module;

  public AppModule_GetFileAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FileAPI get() {
    return getFileAPI(module);
  }

  public static AppModule_GetFileAPIFactory create(AppModule module) {
    return new AppModule_GetFileAPIFactory(module);
  }

  public static FileAPI getFileAPI(AppModule instance) {
    // Throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.getFileAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
