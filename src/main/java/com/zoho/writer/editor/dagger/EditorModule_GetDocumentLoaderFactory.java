/*
 * Supplies a DocumentLoaderDelegate by passing four dependencies to the matching EditorModule
 * method. The constructor and create only store the module and four providers, and nothing is
 * resolved until get() runs. Each get() asks every provider for a value in a fixed order and hands
 * them to the static getDocumentLoader. That method calls the module and turns a null result into
 * an exception. No instance is cached here, so every get() calls the module again.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.EditorNetworkAPIFactory;
import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetDocumentLoaderFactory implements Factory<DocumentLoaderDelegate> {
  private final EditorModule module;

  private final Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Typed as DashboardV8API, not the EditorV8ManagerAPI used by other factories in this package;
   * its value goes in as the third argument of the module method.
   */
  private final Provider<DashboardV8API> v8ManagerAPIProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetDocumentLoaderFactory(
      EditorModule module, Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<DashboardV8API> v8ManagerAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.networkAPIFactoryProvider = networkAPIFactoryProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public DocumentLoaderDelegate get() {
    // Providers are read left to right in the order the module method takes its arguments. A null
    // provider stored at construction fails only here, with a NullPointerException.
    return getDocumentLoader(module, networkAPIFactoryProvider.get(), resourceAPIProvider.get(), v8ManagerAPIProvider.get(), authenticatorAPIProvider.get());
  }

  public static EditorModule_GetDocumentLoaderFactory create(EditorModule module,
      Provider<EditorNetworkAPIFactory> networkAPIFactoryProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<DashboardV8API> v8ManagerAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetDocumentLoaderFactory(module, networkAPIFactoryProvider, resourceAPIProvider, v8ManagerAPIProvider, authenticatorAPIProvider);
  }

  public static DocumentLoaderDelegate getDocumentLoader(EditorModule instance,
      EditorNetworkAPIFactory networkAPIFactory, ResourceAPI resourceAPI,
      DashboardV8API v8ManagerAPI, EditorAuthenticatorAPI authenticatorAPI) {
    // checkNotNull throws a NullPointerException carrying the given message when the module
    // returns null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.getDocumentLoader(networkAPIFactory, resourceAPI, v8ManagerAPI, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
