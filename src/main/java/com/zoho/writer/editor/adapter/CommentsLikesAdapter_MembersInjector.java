/*
 * Sets the network API, Picasso image loader and CoreData fields of a CommentsLikesAdapter. The
 * constructor or create keeps one Provider per field. injectMembers asks each Provider for an
 * instance in that order and passes it to a static inject method that assigns the adapter's field
 * directly.
 */
package com.zoho.writer.editor.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsLikesAdapter_MembersInjector implements MembersInjector<CommentsLikesAdapter> {
  private final Provider<EditorNetworkAPI> editorNetworkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CoreData> coreDataProvider;

  public CommentsLikesAdapter_MembersInjector(Provider<EditorNetworkAPI> editorNetworkAPIProvider,
      Provider<Picasso> picassoProvider, Provider<CoreData> coreDataProvider) {
    this.editorNetworkAPIProvider = editorNetworkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.coreDataProvider = coreDataProvider;
  }

  public static MembersInjector<CommentsLikesAdapter> create(
      Provider<EditorNetworkAPI> editorNetworkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<CoreData> coreDataProvider) {
    return new CommentsLikesAdapter_MembersInjector(editorNetworkAPIProvider, picassoProvider, coreDataProvider);
  }

  /**
   * Makes one get() per provider on each call, and an exception from a provider leaves the
   * remaining fields unchanged.
   */
  @Override
  public void injectMembers(CommentsLikesAdapter instance) {
    injectEditorNetworkAPI(instance, editorNetworkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectCoreData(instance, coreDataProvider.get());
  }

  public static void injectEditorNetworkAPI(CommentsLikesAdapter instance,
      EditorNetworkAPI editorNetworkAPI) {
    instance.editorNetworkAPI = editorNetworkAPI;
  }

  /**
   * Assigns the given instance without any check, so null is stored as is.
   */
  public static void injectPicasso(CommentsLikesAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCoreData(CommentsLikesAdapter instance, CoreData coreData) {
    instance.coreData = coreData;
  }
}
