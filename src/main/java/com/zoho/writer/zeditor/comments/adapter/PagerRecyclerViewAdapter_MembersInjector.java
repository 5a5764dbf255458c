/*
 * Fills the dependency fields of a PagerRecyclerViewAdapter for Dagger. The seven providers are
 * stored at construction. injectMembers takes one value from each provider and hands it to the
 * matching static setter, in a fixed order: document data, Picasso, network API, contacts manager,
 * app settings, editor streams, then comments API. The static setters can also be called alone to
 * set a single field. Because the adapter's fields are written directly, they must stay reachable
 * from this package.
 */
package com.zoho.writer.zeditor.comments.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The only state is the providers it holds. The same injector can fill any number of adapters, and
 * each adapter gets whatever the providers return at the moment it is filled.
 */
public final class PagerRecyclerViewAdapter_MembersInjector implements MembersInjector<PagerRecyclerViewAdapter> {
  private final Provider<DocumentData> documentDataProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorNetworkAPI> privateURLApiProvider;

  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  /**
   * Only stores the providers without calling them. No dependency is fetched until injectMembers
   * runs.
   */
  public PagerRecyclerViewAdapter_MembersInjector(
      Provider<DocumentData> documentDataProvider, Provider<Picasso> picassoProvider,
      Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider) {
    this.documentDataProvider = documentDataProvider;
    this.picassoProvider = picassoProvider;
    this.privateURLApiProvider = privateURLApiProvider;
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and returns a new injector holding
   * them.
   */
  public static MembersInjector<PagerRecyclerViewAdapter> create(
      Provider<DocumentData> documentDataProvider, Provider<Picasso> picassoProvider,
      Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider) {
    return new PagerRecyclerViewAdapter_MembersInjector(documentDataProvider, picassoProvider, privateURLApiProvider, personalContactsManagerProvider, appSettingsAPIProvider, editorStreamsProvider, contextualCommentsAPIProvider);
  }

  /**
   * Every call asks every provider again, so whether adapters share objects depends on how those
   * providers behave. If a provider throws, fields set before it keep their new values and later
   * fields are left untouched.
   */
  @Override
  public void injectMembers(PagerRecyclerViewAdapter instance) {
    injectDocumentData(instance, documentDataProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPrivateURLApi(instance, privateURLApiProvider.get());
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the field. The other setters
   * below follow the same pattern for their own fields.
   */
  public static void injectDocumentData(PagerRecyclerViewAdapter instance,
      DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectPicasso(PagerRecyclerViewAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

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

  public static void injectContextualCommentsAPI(PagerRecyclerViewAdapter instance,
      CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }
}
