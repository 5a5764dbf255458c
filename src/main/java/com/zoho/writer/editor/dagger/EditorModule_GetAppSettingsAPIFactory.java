/*
 * Supplies an AppSettingsAPI from EditorModule.getAppSettingsAPI, feeding it CoreData, an
 * EditorV8ManagerAPI and an EditorAuthenticatorAPI taken from providers. get repeats this on each
 * call. The static getAppSettingsAPI does the same with values the caller already holds.
 * EditorModule_GetCommentsAPIFactory takes an AppSettingsAPI provider as one of its own inputs.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetAppSettingsAPIFactory implements Factory<AppSettingsAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  /**
   * Supplies the EditorV8ManagerAPI that the module receives as v8Manager.
   */
  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetAppSettingsAPIFactory(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public AppSettingsAPI get() {
    // CoreData, the V8 manager and the authenticator are requested in that order on each get,
    // before the module runs.
    return getAppSettingsAPI(module, coreDataProvider.get(), v8ManagerProvider.get(), authenticatorAPIProvider.get());
  }

  public static EditorModule_GetAppSettingsAPIFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetAppSettingsAPIFactory(module, coreDataProvider, v8ManagerProvider, authenticatorAPIProvider);
  }

  public static AppSettingsAPI getAppSettingsAPI(EditorModule instance, CoreData coreData,
      EditorV8ManagerAPI v8Manager, EditorAuthenticatorAPI authenticatorAPI) {
    // A null AppSettingsAPI from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getAppSettingsAPI(coreData, v8Manager, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
