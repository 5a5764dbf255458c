/*
 * Supplies a SharedUsersFragment with a network API, a Picasso image loader and EditorStreams.
 * Providers are stored at construction. injectMembers takes one value from each and assigns it
 * through a static setter that writes the fragment's field directly.
 */
package com.zoho.writer.zeditor.fragment;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedUsersFragment_MembersInjector implements MembersInjector<SharedUsersFragment> {
  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  /**
   * No null checks: a null provider only fails at its get() inside injectMembers.
   */
  public SharedUsersFragment_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider, Provider<EditorStreams> editorStreamsProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  public static MembersInjector<SharedUsersFragment> create(
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new SharedUsersFragment_MembersInjector(networkAPIProvider, picassoProvider, editorStreamsProvider);
  }

  /**
   * Order is networkAPI, picasso, editorStreams; if a get() throws, the fields after it are not
   * set.
   */
  @Override
  public void injectMembers(SharedUsersFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
  }

  public static void injectNetworkAPI(SharedUsersFragment instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(SharedUsersFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Static, so the stream reference can be set on a fragment without going through the injector.
   */
  public static void injectEditorStreams(SharedUsersFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }
}
