/*
 * Wires nine dependencies into a PropertiesFragment: the comments, network, settings, core data,
 * file and V8 manager APIs, a DashboardV8API kept under the offlineV8Manager name, a Picasso image
 * loader and an OkHttpClient. The providers sit unresolved from construction until injectMembers,
 * which calls get on each. Each value goes to a static setter that writes the matching fragment
 * field. Because the setters assign those fields from outside the fragment, the fields must stay
 * visible to this package. Each setter also works alone, letting a caller set one dependency
 * without touching the rest.
 */
package com.zoho.writer.editor.fragments;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.FileAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PropertiesFragment_MembersInjector implements MembersInjector<PropertiesFragment> {
  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerAPIProvider;

  /**
   * Provider for a DashboardV8API that feeds the fragment field named offlineV8Manager. The
   * v8ManagerAPI field takes the separate EditorV8ManagerAPI provider instead.
   */
  private final Provider<DashboardV8API> offlineV8ManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The nine providers of distinct types are kept as given and none is called here. Nothing is
   * resolved, and no provider failure can surface, until injectMembers runs.
   */
  public PropertiesFragment_MembersInjector(Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<FileAPI> fileAPIProvider, Provider<EditorV8ManagerAPI> v8ManagerAPIProvider,
      Provider<DashboardV8API> offlineV8ManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.commentsAPIProvider = commentsAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.coreDataProvider = coreDataProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
    this.offlineV8ManagerProvider = offlineV8ManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<PropertiesFragment> create(
      Provider<CommentsAPI> commentsAPIProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<CoreData> coreDataProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider,
      Provider<DashboardV8API> offlineV8ManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PropertiesFragment_MembersInjector(commentsAPIProvider, networkAPIProvider, picassoProvider, appSettingsAPIProvider, coreDataProvider, fileAPIProvider, v8ManagerAPIProvider, offlineV8ManagerProvider, okHttpClientProvider);
  }

  /**
   * Fields are written in this fixed order, comments API first and OkHttpClient last. A throwing
   * get stops the run, leaving earlier fields updated and later ones unchanged. Calling it again
   * overwrites all nine fields with what the providers give at that moment.
   */
  @Override
  public void injectMembers(PropertiesFragment instance) {
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
    injectV8ManagerAPI(instance, v8ManagerAPIProvider.get());
    injectOfflineV8Manager(instance, offlineV8ManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectCommentsAPI(PropertiesFragment instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectNetworkAPI(PropertiesFragment instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(PropertiesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAppSettingsAPI(PropertiesFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectCoreData(PropertiesFragment instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectFileAPI(PropertiesFragment instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }

  public static void injectV8ManagerAPI(PropertiesFragment instance,
      EditorV8ManagerAPI v8ManagerAPI) {
    instance.v8ManagerAPI = v8ManagerAPI;
  }

  /**
   * Writes the DashboardV8API into offlineV8Manager. A null value is stored unchecked, and a null
   * instance throws NullPointerException.
   */
  public static void injectOfflineV8Manager(PropertiesFragment instance,
      DashboardV8API offlineV8Manager) {
    instance.offlineV8Manager = offlineV8Manager;
  }

  /**
   * Stores whatever OkHttpClient the caller gives; this setter does not build or configure one.
   */
  public static void injectOkHttpClient(PropertiesFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
