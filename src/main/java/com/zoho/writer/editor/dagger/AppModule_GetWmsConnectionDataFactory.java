/*
 * Exposes AppModule.getWmsConnectionData as a Factory of WmsConnectionManager. It needs only the
 * module and no other providers.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.WmsConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetWmsConnectionDataFactory implements Factory<WmsConnectionManager> {
  private final AppModule module;

  public AppModule_GetWmsConnectionDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WmsConnectionManager get() {
    return getWmsConnectionData(module);
  }

  public static AppModule_GetWmsConnectionDataFactory create(AppModule module) {
    return new AppModule_GetWmsConnectionDataFactory(module);
  }

  public static WmsConnectionManager getWmsConnectionData(AppModule instance) {
    // Returns the module's WmsConnectionManager unchanged, or throws a NullPointerException with
    // this message when the module returns null.
    return Preconditions.checkNotNull(instance.getWmsConnectionData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
