/*
 * Provides a TrackChangeAPI by resolving core data, the V8 manager and the authenticator and
 * passing them to EditorModule.getTrackChangeAPI. The factory stores only providers and fetches
 * values on each get(); a null from the module is turned into a NullPointerException.
 */
package com.zoho.writer.editor.dagger;

import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetTrackChangeAPIFactory implements Factory<TrackChangeAPI> {
  private final EditorModule module;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  public EditorModule_GetTrackChangeAPIFactory(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    this.module = module;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
  }

  @Override
  public TrackChangeAPI get() {
    // Each call re-reads all three providers, and the result is not cached here, so repeated get()
    // calls reach the module every time.
    return getTrackChangeAPI(module, coreDataProvider.get(), v8ManagerProvider.get(), authenticatorAPIProvider.get());
  }

  public static EditorModule_GetTrackChangeAPIFactory create(EditorModule module,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider) {
    return new EditorModule_GetTrackChangeAPIFactory(module, coreDataProvider, v8ManagerProvider, authenticatorAPIProvider);
  }

  public static TrackChangeAPI getTrackChangeAPI(EditorModule instance, CoreData coreData,
      EditorV8ManagerAPI v8ManagerAPI, EditorAuthenticatorAPI authenticatorAPI) {
    // The message string is what the NullPointerException carries when the module returns null.
    return Preconditions.checkNotNull(instance.getTrackChangeAPI(coreData, v8ManagerAPI, authenticatorAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
