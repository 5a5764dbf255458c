/*
 * Builds the EditorNetworkAPI from core data and the network API factory through
 * EditorModule.getNetworkDelegate. get() resolves both providers on demand and the static method
 * refuses a null result, so any failure surfaces when a value is requested rather than at
 * construction.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorNetworkAPIFactory;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetNetworkDelegateFactory implements Factory<EditorNetworkAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider;

  public EditorModule_GetNetworkDelegateFactory(EditorModule module,
      Provider<CoreData> coreDataProvider,
      Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.networkAPIFactoryProvider = networkAPIFactoryProvider;
  }

  @Override
  public EditorNetworkAPI get() {
    // coreData is requested before the network API factory. If either provider throws, the module
    // method is never reached.
    return getNetworkDelegate(module, coreDataProvider.get(), networkAPIFactoryProvider.get());
  }

  public static EditorModule_GetNetworkDelegateFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider,
      Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider) {
    return new EditorModule_GetNetworkDelegateFactory(module, coreDataProvider, networkAPIFactoryProvider);
  }

  public static EditorNetworkAPI getNetworkDelegate(EditorModule instance, CoreData coreData,
      EditorNetworkAPIFactory networkAPIFactory) {
    // A null from the module becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.getNetworkDelegate(coreData, networkAPIFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
