/*
 * Fills the dependency fields of an EditorViewModel from 21 providers, following the Dagger
 * MembersInjector contract. The constructor, or the equivalent static create, only stores the
 * providers; nothing is fetched until injectMembers runs. That method calls get() on each provider
 * once and hands the value to a matching static inject method. Those static methods write the
 * fields directly, so the target fields must not be private, and they can also be called on their
 * own to set a single field. Injection happens after the view model is constructed, so its
 * constructor sees none of these values.
 */
package com.zoho.writer.editor;

import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.delegates.V8EngineCommsAPI;
import com.zoho.writer.editor.delegates.ZWRestrictionAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.editor.utils.EditorV8Utils;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditorViewModel_MembersInjector implements MembersInjector<EditorViewModel> {
  // Each provider field is final and set once in the constructor. Whether a provider returns a new
  // or a shared instance on each get() is decided by that provider, not here.
  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<ProofingAPI> proofingAPIProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<DocumentLoaderDelegate> documentLoaderProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorV8Utils> editorV8UtilsProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  private final Provider<PreferenceAPI> preferenceAPIProvider;

  private final Provider<DashboardV8API> dashboardV8APIProvider;

  private final Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider;

  private final Provider<ZWRestrictionAPI> restrictionAPIProvider;

  // FetchDeviceRegionManager, like FontManager and EditorStreams, needs no import because it lives
  // in this same package.
  private final Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  // Arguments are positional, but every provider has a different type parameter, so passing two of
  // them in swapped order fails to compile rather than wiring the wrong object. Adding a
  // dependency means adding a parameter here and in create, a field, a line in injectMembers and
  // an inject method together.
  public EditorViewModel_MembersInjector(Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider, Provider<CoreData> coreDataProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<DocumentLoaderDelegate> documentLoaderProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<PageViewAPI> pageViewAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorV8Utils> editorV8UtilsProvider, Provider<FileAPI> fileAPIProvider,
      Provider<FontManager> fontManagerProvider, Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<DashboardV8API> dashboardV8APIProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider,
      Provider<ZWRestrictionAPI> restrictionAPIProvider,
      Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.editorStreamsProvider = editorStreamsProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.coreDataProvider = coreDataProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.proofingAPIProvider = proofingAPIProvider;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.documentLoaderProvider = documentLoaderProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorV8UtilsProvider = editorV8UtilsProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.preferenceAPIProvider = preferenceAPIProvider;
    this.dashboardV8APIProvider = dashboardV8APIProvider;
    this.v8EngineCommsAPIProvider = v8EngineCommsAPIProvider;
    this.restrictionAPIProvider = restrictionAPIProvider;
    this.fetchDeviceRegionManagerProvider = fetchDeviceRegionManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  // Behaves exactly like the constructor, passing its arguments straight through in the same
  // order.
  public static MembersInjector<EditorViewModel> create(
      Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider, Provider<CoreData> coreDataProvider,
      Provider<CommentsAPI> commentsAPIProvider, Provider<ProofingAPI> proofingAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider,
      Provider<DocumentLoaderDelegate> documentLoaderProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<PageViewAPI> pageViewAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorV8Utils> editorV8UtilsProvider, Provider<FileAPI> fileAPIProvider,
      Provider<FontManager> fontManagerProvider, Provider<PreferenceAPI> preferenceAPIProvider,
      Provider<DashboardV8API> dashboardV8APIProvider,
      Provider<V8EngineCommsAPI> v8EngineCommsAPIProvider,
      Provider<ZWRestrictionAPI> restrictionAPIProvider,
      Provider<FetchDeviceRegionManager> fetchDeviceRegionManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EditorViewModel_MembersInjector(editorStreamsProvider, v8ManagerProvider, coreDataProvider, commentsAPIProvider, proofingAPIProvider, trackChangeAPIProvider, authenticatorAPIProvider, resourceAPIProvider, documentLoaderProvider, networkAPIProvider, pageViewAPIProvider, appSettingsAPIProvider, editorV8UtilsProvider, fileAPIProvider, fontManagerProvider, preferenceAPIProvider, dashboardV8APIProvider, v8EngineCommsAPIProvider, restrictionAPIProvider, fetchDeviceRegionManagerProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(EditorViewModel instance) {
    // Fields are set in this fixed order, from editorStreams to okHttpClient. If any get() throws,
    // the fields injected before it stay set and every later one stays unset, leaving a partly
    // injected view model. A null from a provider is assigned as-is, with no check.
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectProofingAPI(instance, proofingAPIProvider.get());
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
    injectAuthenticatorAPI(instance, authenticatorAPIProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
    injectDocumentLoader(instance, documentLoaderProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorV8Utils(instance, editorV8UtilsProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
    injectPreferenceAPI(instance, preferenceAPIProvider.get());
    injectDashboardV8API(instance, dashboardV8APIProvider.get());
    injectV8EngineCommsAPI(instance, v8EngineCommsAPIProvider.get());
    injectRestrictionAPI(instance, restrictionAPIProvider.get());
    injectFetchDeviceRegionManager(instance, fetchDeviceRegionManagerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  // Overwrites any value already in the field, so calling injectMembers twice replaces every
  // dependency with a fresh get() result.
  public static void injectEditorStreams(EditorViewModel instance, EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectV8Manager(EditorViewModel instance, EditorV8ManagerAPI v8Manager) {
    instance.v8Manager = v8Manager;
  }

  // A direct call here bypasses coreDataProvider entirely and stores whatever CoreData the caller
  // passes.
  public static void injectCoreData(EditorViewModel instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectCommentsAPI(EditorViewModel instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectProofingAPI(EditorViewModel instance, ProofingAPI proofingAPI) {
    instance.proofingAPI = proofingAPI;
  }

  // The parameter type must match the declared type of the field in EditorViewModel, or this
  // assignment fails to compile.
  public static void injectTrackChangeAPI(EditorViewModel instance,
      TrackChangeAPI trackChangeAPI) {
    instance.trackChangeAPI = trackChangeAPI;
  }

  public static void injectAuthenticatorAPI(EditorViewModel instance,
      EditorAuthenticatorAPI authenticatorAPI) {
    instance.authenticatorAPI = authenticatorAPI;
  }

  public static void injectResourceAPI(EditorViewModel instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }

  // The field name documentLoader differs from its type DocumentLoaderDelegate, so a rename must
  // update this method, the provider field and the call in injectMembers together.
  public static void injectDocumentLoader(EditorViewModel instance,
      DocumentLoaderDelegate documentLoader) {
    instance.documentLoader = documentLoader;
  }

  public static void injectNetworkAPI(EditorViewModel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPageViewAPI(EditorViewModel instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  // Like every inject method here, this accepts null and stores it, leaving any null check to the
  // view model.
  public static void injectAppSettingsAPI(EditorViewModel instance, AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectEditorV8Utils(EditorViewModel instance, EditorV8Utils editorV8Utils) {
    instance.editorV8Utils = editorV8Utils;
  }

  public static void injectFileAPI(EditorViewModel instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }

  public static void injectFontManager(EditorViewModel instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  public static void injectPreferenceAPI(EditorViewModel instance,
      PreferenceAPI preferenceAPI) {
    instance.preferenceAPI = preferenceAPI;
  }

  public static void injectDashboardV8API(EditorViewModel instance,
      DashboardV8API dashboardV8API) {
    instance.dashboardV8API = dashboardV8API;
  }

  public static void injectV8EngineCommsAPI(EditorViewModel instance,
      V8EngineCommsAPI v8EngineCommsAPI) {
    instance.v8EngineCommsAPI = v8EngineCommsAPI;
  }

  public static void injectRestrictionAPI(EditorViewModel instance,
      ZWRestrictionAPI restrictionAPI) {
    // The field is typed ZWRestrictionAPI while its name drops that prefix, so search by type when
    // tracing where it is set.
    instance.restrictionAPI = restrictionAPI;
  }

  public static void injectFetchDeviceRegionManager(EditorViewModel instance,
      FetchDeviceRegionManager fetchDeviceRegionManager) {
    instance.fetchDeviceRegionManager = fetchDeviceRegionManager;
  }

  // okHttpClient is injected last. None of these assignments reads another field, so the order
  // only matters when a provider throws partway through injectMembers.
  public static void injectOkHttpClient(EditorViewModel instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
