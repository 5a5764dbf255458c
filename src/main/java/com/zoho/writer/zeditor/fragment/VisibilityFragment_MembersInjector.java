/*
 * Dagger members injector that sets the network API and editor streams fields of a
 * VisibilityFragment. It keeps one Provider for each field. injectMembers reads both providers in
 * turn and writes the results through the static setters, which other generated code can also call
 * directly.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisibilityFragment_MembersInjector implements MembersInjector<VisibilityFragment> {
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public VisibilityFragment_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  public static MembersInjector<VisibilityFragment> create(
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new VisibilityFragment_MembersInjector(networkAPIProvider, editorStreamsProvider);
  }

  @Override
  public void injectMembers(VisibilityFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    // This runs after the network field is set, so a failure in the streams provider leaves only
    // networkAPI assigned.
    injectEditorStreams(instance, editorStreamsProvider.get());
  }

  public static void injectNetworkAPI(VisibilityFragment instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectEditorStreams(VisibilityFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }
}
