package com.zoho.writer.zeditor.dagger;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() asks the module for an image loader; the component keeps the first one.
 */
public final class AppModule_GetPicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  public AppModule_GetPicassoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return getPicasso(module);
  }

  public static AppModule_GetPicassoFactory create(AppModule module) {
    return new AppModule_GetPicassoFactory(module);
  }

  public static Picasso getPicasso(AppModule instance) {
    return Preconditions.checkNotNull(instance.getPicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
