/*
 * Hands out the module's OkHttpClient, calling EditorModule.getOkHttpClient on every get() and
 * throwing NullPointerException if it returns null; there are no dependencies to resolve.
 */
package com.zoho.writer.editor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class EditorModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final EditorModule module;

  public EditorModule_GetOkHttpClientFactory(EditorModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return getOkHttpClient(module);
  }

  public static EditorModule_GetOkHttpClientFactory create(EditorModule module) {
    return new EditorModule_GetOkHttpClientFactory(module);
  }

  public static OkHttpClient getOkHttpClient(EditorModule instance) {
    return Preconditions.checkNotNull(instance.getOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
