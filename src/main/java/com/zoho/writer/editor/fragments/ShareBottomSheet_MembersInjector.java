/*
 * Fills seven dependency fields of a ShareBottomSheet: core data, the resource API, editor
 * streams, the network and settings APIs, a FetchDeviceRegionManager and an OkHttpClient. The
 * constructor and create keep the providers without resolving them. injectMembers calls get on
 * each and passes the result to a static setter that assigns the sheet's like-named field. Since
 * these setters write the fields from this class, the fields must stay visible within the package,
 * and any setter can be used alone to set one dependency.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.FetchDeviceRegionManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ShareBottomSheet_MembersInjector implements MembersInjector<ShareBottomSheet> {
  private final Provider<CoreData> coreDataProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Providers are stored in the same order create receives them. All seven types differ, so a new
   * dependency needs matching changes to the fields, this constructor, create and injectMembers.
   */
  public ShareBottomSheet_MembersInjector(Provider<CoreData> coreDataProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.coreDataProvider = coreDataProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.fetchDeviceRegionManagerProvider = fetchDeviceRegionManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<ShareBottomSheet> create(Provider<CoreData> coreDataProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ShareBottomSheet_MembersInjector(coreDataProvider, resourceAPIProvider, editorStreamsProvider, networkAPIProvider, appSettingsAPIProvider, fetchDeviceRegionManagerProvider, okHttpClientProvider);
  }

  /**
   * Core data is set first and the OkHttpClient last. A provider that throws halts the run, with
   * earlier fields already replaced and later ones untouched. Each call overwrites every field
   * with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(ShareBottomSheet instance) {
    injectCoreData(instance, coreDataProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectFetchDeviceRegionManager(instance, fetchDeviceRegionManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectCoreData(ShareBottomSheet instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectResourceAPI(ShareBottomSheet instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }

  public static void injectEditorStreams(ShareBottomSheet instance, EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectNetworkAPI(ShareBottomSheet instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectAppSettingsAPI(ShareBottomSheet instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  /**
   * A null instance throws NullPointerException here, and a null manager is stored as given.
   */
  public static void injectFetchDeviceRegionManager(ShareBottomSheet instance,
      FetchDeviceRegionManager fetchDeviceRegionManager) {
    instance.fetchDeviceRegionManager = fetchDeviceRegionManager;
  }

  /**
   * The client is assigned as passed in; no request is made and nothing is configured here.
   */
  public static void injectOkHttpClient(ShareBottomSheet instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
