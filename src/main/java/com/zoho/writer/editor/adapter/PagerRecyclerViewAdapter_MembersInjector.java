/*
 * Supplies the eight dependencies of a PagerRecyclerViewAdapter: CoreData, Picasso, an
 * EditorNetworkAPI held as privateURLApi, a PersonalContactsManager, an AppSettingsAPI,
 * EditorStreams, a CommentsAPI and a ResourceAPI. The injector holds one Provider per dependency
 * from construction onward. injectMembers draws an instance from each, in declared order, and
 * writes it into the adapter through a static per-field method. The adapter's fields must be
 * reachable from this package because they are assigned directly.
 */
package com.zoho.writer.editor.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagerRecyclerViewAdapter_MembersInjector implements MembersInjector<PagerRecyclerViewAdapter> {
  private final Provider<CoreData> coreDataProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Declared as EditorNetworkAPI although the field is named privateURLApi, and
   * injectPrivateURLApi stores it in the adapter's privateURLApi field with that same type.
   */
  private final Provider<EditorNetworkAPI> privateURLApiProvider;

  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * Stores the eight providers in parameter order. All eight types differ, so swapped arguments do
   * not compile.
   */
  public PagerRecyclerViewAdapter_MembersInjector(Provider<CoreData> coreDataProvider,
      Provider<Picasso> picassoProvider, Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.coreDataProvider = coreDataProvider;
    this.picassoProvider = picassoProvider;
    this.privateURLApiProvider = privateURLApiProvider;
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  /**
   * Builds a new injector on every call, and nothing is cached between calls.
   */
  public static MembersInjector<PagerRecyclerViewAdapter> create(
      Provider<CoreData> coreDataProvider, Provider<Picasso> picassoProvider,
      Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    return new PagerRecyclerViewAdapter_MembersInjector(coreDataProvider, picassoProvider, privateURLApiProvider, personalContactsManagerProvider, appSettingsAPIProvider, editorStreamsProvider, contextualCommentsAPIProvider, resourceAPIProvider);
  }

  /**
   * Makes eight get() calls per injection, CoreData first and ResourceAPI last. If one throws, the
   * fields after it are not touched, and a second call on the same adapter overwrites all eight.
   */
  @Override
  public void injectMembers(PagerRecyclerViewAdapter instance) {
    injectCoreData(instance, coreDataProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPrivateURLApi(instance, privateURLApiProvider.get());
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
  }

  public static void injectCoreData(PagerRecyclerViewAdapter instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectPicasso(PagerRecyclerViewAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Unchecked assignment, so a null argument is stored and replaces any earlier value.
   */
  public static void injectPrivateURLApi(PagerRecyclerViewAdapter instance,
      EditorNetworkAPI privateURLApi) {
    instance.privateURLApi = privateURLApi;
  }

  public static void injectPersonalContactsManager(PagerRecyclerViewAdapter instance,
      PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  public static void injectAppSettingsAPI(PagerRecyclerViewAdapter instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectEditorStreams(PagerRecyclerViewAdapter instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  /**
   * Follows the same naming as the comments list injector: the CommentsAPI value goes into
   * contextualCommentsAPI.
   */
  public static void injectContextualCommentsAPI(PagerRecyclerViewAdapter instance,
      CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }

  public static void injectResourceAPI(PagerRecyclerViewAdapter instance,
      ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }
}
