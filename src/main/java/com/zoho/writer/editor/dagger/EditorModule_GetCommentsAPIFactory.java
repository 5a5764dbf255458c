/*
 * Builds a CommentsAPI through EditorModule.getCommentsAPI from five provided values: CoreData, an
 * EditorV8ManagerAPI, a ResourceAPI, an AppSettingsAPI and an EditorAuthenticatorAPI. get pulls
 * all five and forwards them. The static getCommentsAPI does the same step for a caller that
 * already holds the values. CoreData, a V8 manager and an authenticator are also inputs of the
 * AppSettingsAPI factory. As a result, one CommentsAPI request can ask for those types both
 * directly and through the settings dependency.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetCommentsAPIFactory implements Factory<CommentsAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Because an AppSettingsAPI is a dependency here, requesting a CommentsAPI also obtains an
   * AppSettingsAPI from this provider.
   */
  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetCommentsAPIFactory(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public CommentsAPI get() {
    // All five providers are asked before getCommentsAPI runs. If any of them throws, no
    // CommentsAPI is made.
    return getCommentsAPI(module, coreDataProvider.get(), v8ManagerProvider.get(), resourceAPIProvider.get(), appSettingsAPIProvider.get(), authenticatorAPIProvider.get());
  }

  public static EditorModule_GetCommentsAPIFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetCommentsAPIFactory(module, coreDataProvider, v8ManagerProvider, resourceAPIProvider, appSettingsAPIProvider, authenticatorAPIProvider);
  }

  public static CommentsAPI getCommentsAPI(EditorModule instance, CoreData coreData,
      EditorV8ManagerAPI v8Manager, ResourceAPI resourceAPI, AppSettingsAPI appSettingsAPI,
      EditorAuthenticatorAPI authenticatorAPI) {
    // A null CommentsAPI from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getCommentsAPI(coreData, v8Manager, resourceAPI, appSettingsAPI, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
