/*
 * Dagger factory that supplies a PublishRelay of CrossProductData by calling
 * getCrossProductMessage on the AppModule given at construction. get, create and the static
 * getCrossProductMessage helper all route through that one module method.
 */
package com.zoho.writer.zeditor.dagger;

import com.jakewharton.rxrelay2.PublishRelay;
import com.zoho.writer.zeditor.collaboration.CrossProductData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppModule_GetCrossProductMessageFactory implements Factory<PublishRelay<CrossProductData>> {
  private final AppModule module;

  public AppModule_GetCrossProductMessageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishRelay<CrossProductData> get() {
    return getCrossProductMessage(module);
  }

  public static AppModule_GetCrossProductMessageFactory create(AppModule module) {
    return new AppModule_GetCrossProductMessageFactory(module);
  }

  public static PublishRelay<CrossProductData> getCrossProductMessage(AppModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the graph.
    return Preconditions.checkNotNull(
        instance.getCrossProductMessage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
