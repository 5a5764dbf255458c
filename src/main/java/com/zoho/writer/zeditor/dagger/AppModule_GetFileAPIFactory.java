/*
 * Supplies a FileAPI to Dagger by calling AppModule.getFileAPI on every get(); no instance is kept
 * here. If the module returns null, checkNotNull throws a NullPointerException with the given
 * message.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.FileAPI;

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
    return Preconditions.checkNotNull(instance.getFileAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
