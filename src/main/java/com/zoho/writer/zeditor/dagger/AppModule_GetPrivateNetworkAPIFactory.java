/*
 * Supplies a PrivateNetworkAPI to Dagger. get() calls AppModule.getPrivateNetworkAPI each time and
 * returns the result after checkNotNull, which throws a NullPointerException with the fixed
 * message if the module returns null.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetPrivateNetworkAPIFactory implements Factory<PrivateNetworkAPI> {
  private final AppModule module;

  public AppModule_GetPrivateNetworkAPIFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrivateNetworkAPI get() {
    return getPrivateNetworkAPI(module);
  }

  public static AppModule_GetPrivateNetworkAPIFactory create(AppModule module) {
    return new AppModule_GetPrivateNetworkAPIFactory(module);
  }

  /**
   * Static form for callers that hold the module directly, with the same null check.
   */
  public static PrivateNetworkAPI getPrivateNetworkAPI(AppModule instance) {
    return Preconditions.checkNotNull(instance.getPrivateNetworkAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
