/*
 * Produces a TrackChangeAPI through EditorModule.getTrackChangeAPIJS, taking a V8API where the
 * other track change factory takes DocumentData, plus the same EditorActionsAPI and EditorStreams.
 * get resolves the V8API first, then the actions and the streams. It forwards them to the static
 * getTrackChangeAPIJS, which turns a null result into a NullPointerException.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetTrackChangeAPIJSFactory implements Factory<TrackChangeAPI> {
  private final EditorModule module;

  /**
   * Source of the V8API value, resolved anew on every get. Its value is the first argument handed
   * to the module.
   */
  private final Provider<V8API> v8ManagerProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorModule_GetTrackChangeAPIJSFactory(EditorModule module,
      Provider<V8API> v8ManagerProvider, Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.module = module;
    this.v8ManagerProvider = v8ManagerProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  @Override
  public TrackChangeAPI get() {
    // If the V8API provider throws, the EditorActionsAPI and EditorStreams providers are never
    // called.
    return getTrackChangeAPIJS(module, v8ManagerProvider.get(), editorActionsAPIProvider.get(), editorStreamsProvider.get());
  }

  public static EditorModule_GetTrackChangeAPIJSFactory create(EditorModule module,
      Provider<V8API> v8ManagerProvider, Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorModule_GetTrackChangeAPIJSFactory(module, v8ManagerProvider, editorActionsAPIProvider, editorStreamsProvider);
  }

  public static TrackChangeAPI getTrackChangeAPIJS(EditorModule module, V8API v8Manager,
      EditorActionsAPI editorActionsAPI, EditorStreams editorStreams) {
    // Delegates using the resolved values. If the module returns null, a NullPointerException with
    // the shown message is thrown.
    return Preconditions.checkNotNull(module.getTrackChangeAPIJS(v8Manager, editorActionsAPI, editorStreams), "Cannot return null from a non-@Nullable @Provides method");
  }
}
