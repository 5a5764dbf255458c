/*
 * Wires the editor app's objects together as a three-level tree of Dagger components: an app-level
 * root built from an AppModule, a user-level child made by plus(UserModule), and an editor-level
 * child made by plus(EditorModule) on that user child. Each level's initialize wraps every module
 * factory in DoubleCheck, so an object is built on its first get() and that same instance is
 * returned for the life of that component object. The children are inner classes, so they read
 * their parents' provider fields through the enclosing instances and share the parents' single
 * instances, while each new child gets fresh objects for its own level. The editor level fills the
 * fields of the view model, fragments, panels and adapters through their MembersInjector helpers,
 * pulling from all three levels.
 */
package com.zoho.writer.editor.dagger;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.CustomPopupWindow;
import com.zoho.writer.editor.CustomPopupWindow_MembersInjector;
import com.zoho.writer.editor.EditorNetworkAPIFactory;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.EditorViewModel;
import com.zoho.writer.editor.EditorViewModel_MembersInjector;
import com.zoho.writer.editor.FetchDeviceRegionManager;
import com.zoho.writer.editor.FontManager;
import com.zoho.writer.editor.LanguageManager;
import com.zoho.writer.editor.PagedViewFragment;
import com.zoho.writer.editor.PagedViewFragment_MembersInjector;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.WmsConnectionManager;
import com.zoho.writer.editor.adapter.CommentsLikesAdapter;
import com.zoho.writer.editor.adapter.CommentsLikesAdapter_MembersInjector;
import com.zoho.writer.editor.adapter.CommentsListAdapter;
import com.zoho.writer.editor.adapter.CommentsListAdapter_MembersInjector;
import com.zoho.writer.editor.adapter.PagerRecyclerViewAdapter;
import com.zoho.writer.editor.adapter.PagerRecyclerViewAdapter_MembersInjector;
import com.zoho.writer.editor.adapter.SuggestionAdapter;
import com.zoho.writer.editor.adapter.SuggestionAdapter_MembersInjector;
import com.zoho.writer.editor.adapter.TCPagerAdapter;
import com.zoho.writer.editor.adapter.TCPagerAdapter_MembersInjector;
import com.zoho.writer.editor.api.DashboardV8API;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.DocumentLoaderDelegate;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.delegates.RemoteConfigAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.delegates.V8EngineCommsAPI;
import com.zoho.writer.editor.delegates.ZWRestrictionAPI;
import com.zoho.writer.editor.fragments.AddCommentBottomPanel;
import com.zoho.writer.editor.fragments.AddCommentBottomPanel_MembersInjector;
import com.zoho.writer.editor.fragments.DocNavMainFilterBottomSheet;
import com.zoho.writer.editor.fragments.DocNavMainFilterBottomSheet_MembersInjector;
import com.zoho.writer.editor.fragments.DocNavSubFilterBottomSheet;
import com.zoho.writer.editor.fragments.DocNavSubFilterBottomSheet_MembersInjector;
import com.zoho.writer.editor.fragments.DocNavigationBottomPanel;
import com.zoho.writer.editor.fragments.DocNavigationBottomPanel_MembersInjector;
import com.zoho.writer.editor.fragments.EditingBottomPanel;
import com.zoho.writer.editor.fragments.EditingBottomPanel_MembersInjector;
import com.zoho.writer.editor.fragments.EditorSearchFragment;
import com.zoho.writer.editor.fragments.EditorSearchFragment_MembersInjector;
import com.zoho.writer.editor.fragments.InsertLinkFragment;
import com.zoho.writer.editor.fragments.InsertLinkFragment_MembersInjector;
import com.zoho.writer.editor.fragments.LanguageSelectionFragment;
import com.zoho.writer.editor.fragments.LanguageSelectionFragment_MembersInjector;
import com.zoho.writer.editor.fragments.ProofingSettingsFragment;
import com.zoho.writer.editor.fragments.ProofingSettingsFragment_MembersInjector;
import com.zoho.writer.editor.fragments.PropertiesFragment;
import com.zoho.writer.editor.fragments.PropertiesFragment_MembersInjector;
import com.zoho.writer.editor.fragments.ReplaceBottomPanel;
import com.zoho.writer.editor.fragments.ReplaceBottomPanel_MembersInjector;
import com.zoho.writer.editor.fragments.ShareBottomSheet;
import com.zoho.writer.editor.fragments.ShareBottomSheet_MembersInjector;
import com.zoho.writer.editor.fragments.SharedUsersFragment;
import com.zoho.writer.editor.fragments.SharedUsersFragment_MembersInjector;
import com.zoho.writer.editor.fragments.TCBottomPanel;
import com.zoho.writer.editor.fragments.TCBottomPanel_MembersInjector;
import com.zoho.writer.editor.fragments.VisibilityFragment;
import com.zoho.writer.editor.fragments.VisibilityFragment_MembersInjector;
import com.zoho.writer.editor.impl.DocumentSearchHandler;
import com.zoho.writer.editor.impl.LocaleManager;
import com.zoho.writer.editor.logging.ZWNonFatalHelper;
import com.zoho.writer.editor.logging.ZWNonFatalUserScoped;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.editor.utils.EditorV8Utils;
import com.zoho.writer.editor.view.CommentsBottomPanel;
import com.zoho.writer.editor.view.CommentsBottomPanel_MembersInjector;
import com.zoho.writer.editor.view.PagerComments;
import com.zoho.writer.editor.view.PagerComments_MembersInjector;
import com.zoho.writer.zutils.AnalyticsHelper;
import com.zoho.writer.zutils.FileAPI;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Silences unchecked-conversion warnings for this class and both nested component classes it
 * contains.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * App-wide AuthenticatorAPI; besides its getter it feeds the region manager here and the
   * contacts manager and user-scoped non-fatal helper at user level.
   */
  private Provider<AuthenticatorAPI> getAuthenticatorAPIProvider;

  /**
   * FileAPI shared by the dashboard V8 manager, the font manager and every editor V8 manager, and
   * set directly on EditorViewModel and PropertiesFragment.
   */
  private Provider<FileAPI> getFileAPIProvider;

  /**
   * ResourceAPI feeds the locale, restriction, dashboard V8 and font managers here, the language
   * list at user level, and several editor bindings and injections.
   */
  private Provider<ResourceAPI> getResourceProvider;

  /**
   * One Picasso per root, shared by every editor V8 manager and by the comment, track-change,
   * suggestion, sharing and properties views that receive it.
   */
  private Provider<Picasso> getPicassoProvider;

  /**
   * App-level HTTP client, read only by the PrivateNetworkAPI factory; the editor component keeps
   * a different client of this type under the same field name.
   */
  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Built from the app-level HTTP client; consumed by the region, dashboard V8, font and contacts
   * managers and the editor network factory, and set as is on VisibilityFragment and
   * SharedUsersFragment.
   */
  private Provider<PrivateNetworkAPI> getPrivateNetworkAPIProvider;

  /**
   * Holds a WmsConnectionManager despite the field name; every editor V8 manager receives this one
   * instance.
   */
  private Provider<WmsConnectionManager> getWmsConnectionDataProvider;

  /**
   * PreferenceAPI shared by the dashboard V8 manager, every editor V8 manager, EditorViewModel and
   * LanguageSelectionFragment.
   */
  private Provider<PreferenceAPI> getPreferenceProvider;

  /**
   * Analytics helper from which the app and user non-fatal helpers, remote config and each
   * editor's CoreData are built.
   */
  private Provider<AnalyticsHelper> getAnalyticsHelperProvider;

  /**
   * App-level non-fatal helper; the user level declares a field with this same name that holds a
   * different type, ZWNonFatalUserScoped.
   */
  private Provider<ZWNonFatalHelper> getNonFatalAPIProvider;

  /**
   * Locale manager built from ResourceAPI and reused by the dashboard V8 manager and every editor
   * V8 manager.
   */
  private Provider<LocaleManager> getLocaleManagerProvider;

  /**
   * Single V8EngineCommsAPI for the root, so the dashboard V8 manager and all editor V8 managers
   * reach the engine through one object.
   */
  private Provider<V8EngineCommsAPI> getV8EngineCommsWrapperProvider;

  /**
   * Supplies DashboardV8API; the font manager and each editor's document loader take this
   * provider, and PropertiesFragment and EditorViewModel receive its instance.
   */
  private Provider<DashboardV8API> getOfflineV8ManagerProvider;

  /**
   * Remote config built from the analytics helper; its only consumer in this class is the font
   * manager binding.
   */
  private Provider<RemoteConfigAPI> provideRemoteConfigAPIProvider;

  /**
   * Font manager shared by all editor components, whether reached through their V8 managers or set
   * directly on EditorViewModel and EditingBottomPanel.
   */
  private Provider<FontManager> getFontManagerProvider;

  /**
   * Restriction manager built from ResourceAPI; at editor level only EditorViewModel receives it.
   */
  private Provider<ZWRestrictionAPI> getRestrictionManagerProvider;

  /**
   * Region manager built from the authenticator and private network providers; given to
   * EditorViewModel and ShareBottomSheet.
   */
  private Provider<FetchDeviceRegionManager> getFetchDeviceRegionManagerProvider;

  /**
   * Private so a root can only come from Builder.build(), which has already checked that the
   * module is present.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  /**
   * Entry point for building the root; the returned Builder must be given an AppModule before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only assigns provider wrappers; no module method runs here, and each object is made later on
   * the first get() from a getter, a child binding or an injection. A factory keeps the provider
   * references passed to create, so each provider must be assigned before any line hands it on,
   * otherwise the still-null field would be passed instead.
   */
  private void initialize(final AppModule appModuleParam) {
    // The first five bindings need only the module, so their order among themselves does not
    // matter.
    this.getAuthenticatorAPIProvider = DoubleCheck.provider(AppModule_GetAuthenticatorAPIFactory.create(appModuleParam));
    this.getFileAPIProvider = DoubleCheck.provider(AppModule_GetFileAPIFactory.create(appModuleParam));
    this.getResourceProvider = DoubleCheck.provider(AppModule_GetResourceProviderFactory.create(appModuleParam));
    this.getPicassoProvider = DoubleCheck.provider(AppModule_GetPicassoFactory.create(appModuleParam));
    this.getOkHttpClientProvider = DoubleCheck.provider(AppModule_GetOkHttpClientFactory.create(appModuleParam));
    // Needs the HTTP client provider assigned just above; placed any earlier it would be handed a
    // null field.
    this.getPrivateNetworkAPIProvider = DoubleCheck.provider(AppModule_GetPrivateNetworkAPIFactory.create(appModuleParam, getOkHttpClientProvider));
    this.getWmsConnectionDataProvider = DoubleCheck.provider(AppModule_GetWmsConnectionDataFactory.create(appModuleParam));
    this.getPreferenceProvider = DoubleCheck.provider(AppModule_GetPreferenceProviderFactory.create(appModuleParam));
    this.getAnalyticsHelperProvider = DoubleCheck.provider(AppModule_GetAnalyticsHelperFactory.create(appModuleParam));
    // Depends on the analytics provider from the line before.
    this.getNonFatalAPIProvider = DoubleCheck.provider(AppModule_GetNonFatalAPIFactory.create(appModuleParam, getAnalyticsHelperProvider));
    // Depends on ResourceAPI, which was assigned near the top.
    this.getLocaleManagerProvider = DoubleCheck.provider(AppModule_GetLocaleManagerFactory.create(appModuleParam, getResourceProvider));
    this.getV8EngineCommsWrapperProvider = DoubleCheck.provider(AppModule_GetV8EngineCommsWrapperFactory.create(appModuleParam));
    // Takes seven providers, each assigned on an earlier line, which pins this binding below the
    // locale, private network and V8 comms lines.
    this.getOfflineV8ManagerProvider = DoubleCheck.provider(AppModule_GetOfflineV8ManagerFactory.create(appModuleParam, getResourceProvider, getFileAPIProvider, getNonFatalAPIProvider, getLocaleManagerProvider, getPrivateNetworkAPIProvider, getPreferenceProvider, getV8EngineCommsWrapperProvider));
    this.getRestrictionManagerProvider = DoubleCheck.provider(AppModule_GetRestrictionManagerFactory.create(appModuleParam, getResourceProvider));
    // Must follow both the authenticator and private network assignments that it reads.
    this.getFetchDeviceRegionManagerProvider = DoubleCheck.provider(AppModule_GetFetchDeviceRegionManagerFactory.create(appModuleParam, getAuthenticatorAPIProvider, getPrivateNetworkAPIProvider));
    // Must stay above the font manager line, which reads this provider.
    this.provideRemoteConfigAPIProvider = DoubleCheck.provider(AppModule_ProvideRemoteConfigAPIFactory.create(appModuleParam, getAnalyticsHelperProvider));
    // Last because it reads both remote config and the dashboard V8 provider; for example, moving
    // it above the remote config line would give its factory a null provider.
    this.getFontManagerProvider = DoubleCheck.provider(AppModule_GetFontManagerFactory.create(appModuleParam, getPrivateNetworkAPIProvider, getFileAPIProvider, getResourceProvider, getNonFatalAPIProvider, provideRemoteConfigAPIProvider, getOfflineV8ManagerProvider));
  }

  /**
   * Each getter calls get() on a DoubleCheck provider, so the first call builds the object and
   * every later call returns that same instance.
   */
  @Override
  public AuthenticatorAPI getAuthenticatorAPI() {
    return getAuthenticatorAPIProvider.get();
  }

  @Override
  public FileAPI getFilesAPI() {
    return getFileAPIProvider.get();
  }

  @Override
  public ResourceAPI getResourceAPI() {
    return getResourceProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return getPicassoProvider.get();
  }

  /**
   * Same instance that VisibilityFragment, SharedUsersFragment and the editor network factory use.
   */
  @Override
  public PrivateNetworkAPI getPrivateNetworkAPI() {
    return getPrivateNetworkAPIProvider.get();
  }

  /**
   * Returns the WMS manager that every editor V8 manager under this root also holds.
   */
  @Override
  public WmsConnectionManager getWmsConnectionManager() {
    return getWmsConnectionDataProvider.get();
  }

  @Override
  public PreferenceAPI getPreferenceAPI() {
    return getPreferenceProvider.get();
  }

  /**
   * App-level helper; the user child's getNonFatalAPI returns a separate ZWNonFatalUserScoped
   * object.
   */
  @Override
  public ZWNonFatalHelper getNonFatalAPI() {
    return getNonFatalAPIProvider.get();
  }

  @Override
  public LocaleManager getLocaleManager() {
    return getLocaleManagerProvider.get();
  }

  /**
   * Served by the provider named for the offline V8 manager; PropertiesFragment and
   * EditorViewModel receive this same instance.
   */
  @Override
  public DashboardV8API getDashboardV8Manager() {
    return getOfflineV8ManagerProvider.get();
  }

  /**
   * The one V8EngineCommsAPI this root owns, as also passed to every editor V8 manager.
   */
  @Override
  public V8EngineCommsAPI getV8EngineCommsAPI() {
    return getV8EngineCommsWrapperProvider.get();
  }

  @Override
  public AnalyticsHelper getAnalyticsAPI() {
    return getAnalyticsHelperProvider.get();
  }

  @Override
  public ZWRestrictionAPI getRestrictionAPI() {
    return getRestrictionManagerProvider.get();
  }

  /**
   * Same region manager that EditorViewModel and ShareBottomSheet receive.
   */
  @Override
  public FetchDeviceRegionManager getFetchDeviceRegionManager() {
    return getFetchDeviceRegionManagerProvider.get();
  }

  /**
   * Creates a new user child on every call and caches nothing, so two calls give two children with
   * separate contacts, user non-fatal and language objects while both share this root's app-level
   * objects. A null module fails with NullPointerException before any wiring.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    Preconditions.checkNotNull(userModule);
    return new UserComponentImpl(userModule);
  }

  /**
   * Non-static inner class, so it reads the root's providers through DaggerAppComponent.this and
   * keeps the root reachable while it is referenced.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Per-user contacts manager built from the root's authenticator and private network; comment
     * panels, comment adapters and suggestions in every editor under this user share it.
     */
    private Provider<PersonalContactsManager> getPersonalContactsProvider;

    /**
     * Shadows the root's field of the same name, so the unqualified name in this class and in
     * EditorComponentImpl means this user-scoped provider.
     */
    private Provider<ZWNonFatalUserScoped> getNonFatalAPIProvider;

    /**
     * Language list shared by the proofing API of each editor under this user and by
     * ProofingSettingsFragment.
     */
    private Provider<LanguageManager> getLanguageListProvider;

    private UserComponentImpl(UserModule userModule) {
      initialize(userModule);
    }

    /**
     * All three bindings read only root providers, which the root assigned in its constructor
     * before plus could be called on it, so none is null here.
     */
    private void initialize(final UserModule userModule) {
      this.getPersonalContactsProvider = DoubleCheck.provider(UserModule_GetPersonalContactsFactory.create(userModule, DaggerAppComponent.this.getAuthenticatorAPIProvider, DaggerAppComponent.this.getPrivateNetworkAPIProvider));
      this.getNonFatalAPIProvider = DoubleCheck.provider(UserModule_GetNonFatalAPIFactory.create(userModule, DaggerAppComponent.this.getAuthenticatorAPIProvider, DaggerAppComponent.this.getAnalyticsHelperProvider));
      this.getLanguageListProvider = DoubleCheck.provider(UserModule_GetLanguageListFactory.create(userModule, DaggerAppComponent.this.getResourceProvider));
    }

    /**
     * These getters return the user child's single instances, built on first call.
     */
    @Override
    public PersonalContactsManager getPersonalContacts() {
      return getPersonalContactsProvider.get();
    }

    @Override
    public ZWNonFatalUserScoped getNonFatalAPI() {
      return getNonFatalAPIProvider.get();
    }

    @Override
    public LanguageManager getLanguageManager() {
      return getLanguageListProvider.get();
    }

    /**
     * Each call gives an editor child with its own CoreData, streams, network and V8 objects;
     * views injected by different editor children never share those, but they do share this user's
     * contacts and language list.
     */
    @Override
    public EditorComponent plus(EditorModule editorModule) {
      Preconditions.checkNotNull(editorModule);
      return new EditorComponentImpl(editorModule);
    }

    /**
     * Inner class of the user child, reading user providers through UserComponentImpl.this and
     * root providers through DaggerAppComponent.this.
     */
    private final class EditorComponentImpl implements EditorComponent {
      /**
       * Editor event streams, built from ResourceAPI alone; CoreData and the search handler are
       * built on top of this provider.
       */
      private Provider<EditorStreams> getEditorStreamsProvider;

      /**
       * Per-editor core data built from the streams and analytics helper; 14 of the 25 injection
       * targets receive this same instance.
       */
      private Provider<CoreData> getCoreDataProvider;

      /**
       * Editor authenticator, needed by the network factory, the V8 manager, most feature APIs and
       * the document loader.
       */
      private Provider<EditorAuthenticatorAPI> getEditorAuthenticatorAPIProvider;

      /**
       * Editor network API built from CoreData and the network factory; some targets receive it
       * through setters named privateURLApi or editorNetworkAPI.
       */
      private Provider<EditorNetworkAPI> getNetworkDelegateProvider;

      /**
       * Editor HTTP client, separate from the root's one; it shadows the root field name, so
       * inside this class the unqualified name means this client, which goes to the network
       * factory, EditorViewModel, ShareBottomSheet and PropertiesFragment.
       */
      private Provider<OkHttpClient> getOkHttpClientProvider;

      /**
       * Network factory combining the editor authenticator, the root's PrivateNetworkAPI and the
       * editor HTTP client.
       */
      private Provider<EditorNetworkAPIFactory> provideNetworkFactoryProvider;

      /**
       * Editor V8 manager on which the settings, comments, proofing, track-change, search,
       * page-view and utils bindings are built.
       */
      private Provider<EditorV8ManagerAPI> getV8ManagerProvider;

      /**
       * Settings API built from CoreData, the V8 manager and the authenticator; the comments,
       * proofing and page-view bindings take it as input.
       */
      private Provider<AppSettingsAPI> getAppSettingsAPIProvider;

      private Provider<CommentsAPI> getCommentsAPIProvider;

      /**
       * Also takes the user-level language list; it is the only editor binding that reads a user
       * provider during initialize.
       */
      private Provider<ProofingAPI> getProofingAPIProvider;

      private Provider<TrackChangeAPI> getTrackChangeAPIProvider;

      /**
       * Built from the network factory and the root's dashboard V8 manager rather than CoreData;
       * only EditorViewModel receives it.
       */
      private Provider<DocumentLoaderDelegate> getDocumentLoaderProvider;

      /**
       * Search handler from the streams, ResourceAPI and V8 manager; PagedViewFragment,
       * EditorSearchFragment and ReplaceBottomPanel get this one instance.
       */
      private Provider<DocumentSearchHandler> getEditorSearchHandlerProvider;

      /**
       * Aggregate API built from nine providers, the widest set in this component.
       */
      private Provider<PageViewAPI> getPageViewAPIProvider;

      /**
       * V8 helper built from the V8 manager; only EditorViewModel receives it.
       */
      private Provider<EditorV8Utils> getEditorV8UtilsProvider;

      private EditorComponentImpl(EditorModule editorModuleParam) {
        initialize(editorModuleParam);
      }

      /**
       * Order follows the dependencies: streams before CoreData, authenticator and HTTP client
       * before the network factory, factory before delegate, delegate before the V8 manager, and
       * the V8 manager and settings before the feature APIs that read them. Parent providers are
       * already set because both parents finished their constructors before this child could
       * exist.
       */
      private void initialize(final EditorModule editorModuleParam) {
        this.getEditorStreamsProvider = DoubleCheck.provider(EditorModule_GetEditorStreamsFactory.create(editorModuleParam, DaggerAppComponent.this.getResourceProvider));
        this.getCoreDataProvider = DoubleCheck.provider(EditorModule_GetCoreDataFactory.create(editorModuleParam, getEditorStreamsProvider, DaggerAppComponent.this.getAnalyticsHelperProvider));
        this.getEditorAuthenticatorAPIProvider = DoubleCheck.provider(EditorModule_GetEditorAuthenticatorAPIFactory.create(editorModuleParam));
        this.getOkHttpClientProvider = DoubleCheck.provider(EditorModule_GetOkHttpClientFactory.create(editorModuleParam));
        // Assigned before the network delegate even though declared after it, because the
        // delegate's factory reads this provider.
        this.provideNetworkFactoryProvider = DoubleCheck.provider(EditorModule_ProvideNetworkFactoryFactory.create(editorModuleParam, getEditorAuthenticatorAPIProvider, DaggerAppComponent.this.getPrivateNetworkAPIProvider, getOkHttpClientProvider));
        this.getNetworkDelegateProvider = DoubleCheck.provider(EditorModule_GetNetworkDelegateFactory.create(editorModuleParam, getCoreDataProvider, provideNetworkFactoryProvider));
        // Takes eleven providers, eight from the root, so every editor's V8 manager shares the
        // root's ResourceAPI, font manager, Picasso, FileAPI, preferences, WMS, locale and V8
        // comms objects.
        this.getV8ManagerProvider = DoubleCheck.provider(EditorModule_GetV8ManagerFactory.create(editorModuleParam, getCoreDataProvider, DaggerAppComponent.this.getResourceProvider, getNetworkDelegateProvider, DaggerAppComponent.this.getFontManagerProvider, DaggerAppComponent.this.getPicassoProvider, getEditorAuthenticatorAPIProvider, DaggerAppComponent.this.getFileAPIProvider, DaggerAppComponent.this.getPreferenceProvider, DaggerAppComponent.this.getWmsConnectionDataProvider, DaggerAppComponent.this.getLocaleManagerProvider, DaggerAppComponent.this.getV8EngineCommsWrapperProvider));
        this.getAppSettingsAPIProvider = DoubleCheck.provider(EditorModule_GetAppSettingsAPIFactory.create(editorModuleParam, getCoreDataProvider, getV8ManagerProvider, getEditorAuthenticatorAPIProvider));
        this.getCommentsAPIProvider = DoubleCheck.provider(EditorModule_GetCommentsAPIFactory.create(editorModuleParam, getCoreDataProvider, getV8ManagerProvider, DaggerAppComponent.this.getResourceProvider, getAppSettingsAPIProvider, getEditorAuthenticatorAPIProvider));
        this.getProofingAPIProvider = DoubleCheck.provider(EditorModule_GetProofingAPIFactory.create(editorModuleParam, getCoreDataProvider, getV8ManagerProvider, DaggerAppComponent.this.getResourceProvider, getAppSettingsAPIProvider, getEditorAuthenticatorAPIProvider, getNetworkDelegateProvider, UserComponentImpl.this.getLanguageListProvider));
        this.getTrackChangeAPIProvider = DoubleCheck.provider(EditorModule_GetTrackChangeAPIFactory.create(editorModuleParam, getCoreDataProvider, getV8ManagerProvider, getEditorAuthenticatorAPIProvider));
        this.getDocumentLoaderProvider = DoubleCheck.provider(EditorModule_GetDocumentLoaderFactory.create(editorModuleParam, provideNetworkFactoryProvider, DaggerAppComponent.this.getResourceProvider, DaggerAppComponent.this.getOfflineV8ManagerProvider, getEditorAuthenticatorAPIProvider));
        this.getEditorSearchHandlerProvider = DoubleCheck.provider(EditorModule_GetEditorSearchHandlerFactory.create(editorModuleParam, getEditorStreamsProvider, DaggerAppComponent.this.getResourceProvider, getV8ManagerProvider));
        // Reads the comments, proofing, track-change and search providers, so it must come after
        // all of them.
        this.getPageViewAPIProvider = DoubleCheck.provider(EditorModule_GetPageViewAPIFactory.create(editorModuleParam, getCoreDataProvider, getV8ManagerProvider, DaggerAppComponent.this.getResourceProvider, getAppSettingsAPIProvider, getCommentsAPIProvider, getProofingAPIProvider, getTrackChangeAPIProvider, getEditorSearchHandlerProvider, getEditorAuthenticatorAPIProvider));
        this.getEditorV8UtilsProvider = DoubleCheck.provider(EditorModule_GetEditorV8UtilsFactory.create(editorModuleParam, getV8ManagerProvider));
      }

      /**
       * Each public inject forwards to a private helper that sets the target's fields; the
       * helper's return value is discarded.
       */
      @Override
      public void inject(EditorViewModel editorViewModel) {
        injectEditorViewModel(editorViewModel);
      }

      @Override
      public void inject(PagedViewFragment pagedViewFragment) {
        injectPagedViewFragment(pagedViewFragment);
      }

      @Override
      public void inject(EditingBottomPanel editingBottomPanel) {
        injectEditingBottomPanel(editingBottomPanel);
      }

      @Override
      public void inject(CommentsLikesAdapter commentsLikesAdapter) {
        injectCommentsLikesAdapter(commentsLikesAdapter);
      }

      @Override
      public void inject(PagerComments pagerComments) {
        injectPagerComments(pagerComments);
      }

      @Override
      public void inject(TCPagerAdapter tcPagerAdapter) {
        injectTCPagerAdapter(tcPagerAdapter);
      }

      @Override
      public void inject(CommentsBottomPanel commentsBottomPanel) {
        injectCommentsBottomPanel(commentsBottomPanel);
      }

      @Override
      public void inject(CommentsListAdapter commentsListAdapter) {
        injectCommentsListAdapter(commentsListAdapter);
      }

      @Override
      public void inject(AddCommentBottomPanel addCommentBottomPanel) {
        injectAddCommentBottomPanel(addCommentBottomPanel);
      }

      @Override
      public void inject(SuggestionAdapter suggestionAdapter) {
        injectSuggestionAdapter(suggestionAdapter);
      }

      @Override
      public void inject(PagerRecyclerViewAdapter pagerRecyclerViewAdapter) {
        injectPagerRecyclerViewAdapter(pagerRecyclerViewAdapter);
      }

      @Override
      public void inject(EditorSearchFragment editorSearchFragment) {
        injectEditorSearchFragment(editorSearchFragment);
      }

      @Override
      public void inject(ShareBottomSheet shareBottomSheet) {
        injectShareBottomSheet(shareBottomSheet);
      }

      @Override
      public void inject(PropertiesFragment propertiesFragment) {
        injectPropertiesFragment(propertiesFragment);
      }

      @Override
      public void inject(VisibilityFragment visibilityFragment) {
        injectVisibilityFragment(visibilityFragment);
      }

      @Override
      public void inject(SharedUsersFragment sharedUsersFragment) {
        injectSharedUsersFragment(sharedUsersFragment);
      }

      @Override
      public void inject(InsertLinkFragment insertLinkFragment) {
        injectInsertLinkFragment(insertLinkFragment);
      }

      @Override
      public void inject(ReplaceBottomPanel replaceBottomPanel) {
        injectReplaceBottomPanel(replaceBottomPanel);
      }

      @Override
      public void inject(CustomPopupWindow customPopupWindow) {
        injectCustomPopupWindow(customPopupWindow);
      }

      @Override
      public void inject(TCBottomPanel tcBottomPanel) {
        injectTCBottomPanel(tcBottomPanel);
      }

      @Override
      public void inject(DocNavigationBottomPanel docNavigationBottomPanel) {
        injectDocNavigationBottomPanel(docNavigationBottomPanel);
      }

      @Override
      public void inject(DocNavMainFilterBottomSheet docNavMainFilterBottomSheet) {
        injectDocNavMainFilterBottomSheet(docNavMainFilterBottomSheet);
      }

      @Override
      public void inject(DocNavSubFilterBottomSheet docNavSubFilterBottomSheet) {
        injectDocNavSubFilterBottomSheet(docNavSubFilterBottomSheet);
      }

      @Override
      public void inject(ProofingSettingsFragment proofingSettingsFragment) {
        injectProofingSettingsFragment(proofingSettingsFragment);
      }

      @Override
      public void inject(LanguageSelectionFragment languageSelectionFragment) {
        injectLanguageSelectionFragment(languageSelectionFragment);
      }

      /**
       * Sets twenty-one fields, the largest set here; each get() returns this editor's single
       * instance, so the CoreData and V8 manager set here are the same objects later set on any
       * panel this component injects.
       */
      private EditorViewModel injectEditorViewModel(EditorViewModel instance) {
        EditorViewModel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        EditorViewModel_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        EditorViewModel_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        EditorViewModel_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        EditorViewModel_MembersInjector.injectProofingAPI(instance, getProofingAPIProvider.get());
        EditorViewModel_MembersInjector.injectTrackChangeAPI(instance, getTrackChangeAPIProvider.get());
        EditorViewModel_MembersInjector.injectAuthenticatorAPI(instance, getEditorAuthenticatorAPIProvider.get());
        // ResourceAPI and the following FileAPI, font, preference, dashboard, V8 comms,
        // restriction and region objects come from the root and are shared across editors.
        EditorViewModel_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        EditorViewModel_MembersInjector.injectDocumentLoader(instance, getDocumentLoaderProvider.get());
        EditorViewModel_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        EditorViewModel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        EditorViewModel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        EditorViewModel_MembersInjector.injectEditorV8Utils(instance, getEditorV8UtilsProvider.get());
        EditorViewModel_MembersInjector.injectFileAPI(instance, DaggerAppComponent.this.getFileAPIProvider.get());
        EditorViewModel_MembersInjector.injectFontManager(instance, DaggerAppComponent.this.getFontManagerProvider.get());
        EditorViewModel_MembersInjector.injectPreferenceAPI(instance, DaggerAppComponent.this.getPreferenceProvider.get());
        EditorViewModel_MembersInjector.injectDashboardV8API(instance, DaggerAppComponent.this.getOfflineV8ManagerProvider.get());
        EditorViewModel_MembersInjector.injectV8EngineCommsAPI(instance, DaggerAppComponent.this.getV8EngineCommsWrapperProvider.get());
        EditorViewModel_MembersInjector.injectRestrictionAPI(instance, DaggerAppComponent.this.getRestrictionManagerProvider.get());
        EditorViewModel_MembersInjector.injectFetchDeviceRegionManager(instance, DaggerAppComponent.this.getFetchDeviceRegionManagerProvider.get());
        // Editor-level HTTP client, not the root client behind PrivateNetworkAPI.
        EditorViewModel_MembersInjector.injectOkHttpClient(instance, getOkHttpClientProvider.get());
        return instance;
      }

      /**
       * The search handler and page-view API set here are the same instances that the search and
       * replace panels of this editor receive.
       */
      private PagedViewFragment injectPagedViewFragment(PagedViewFragment instance) {
        PagedViewFragment_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        PagedViewFragment_MembersInjector.injectProofingAPI(instance, getProofingAPIProvider.get());
        PagedViewFragment_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        PagedViewFragment_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        PagedViewFragment_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        PagedViewFragment_MembersInjector.injectSearchHandler(instance, getEditorSearchHandlerProvider.get());
        return instance;
      }

      /**
       * Mixes the root font manager with editor-level settings, network, CoreData and V8 objects.
       */
      private EditingBottomPanel injectEditingBottomPanel(EditingBottomPanel instance) {
        EditingBottomPanel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        EditingBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        EditingBottomPanel_MembersInjector.injectFontManager(instance, DaggerAppComponent.this.getFontManagerProvider.get());
        EditingBottomPanel_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        EditingBottomPanel_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        EditingBottomPanel_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        return instance;
      }

      /**
       * Network delegate is passed through the setter named injectEditorNetworkAPI.
       */
      private CommentsLikesAdapter injectCommentsLikesAdapter(CommentsLikesAdapter instance) {
        CommentsLikesAdapter_MembersInjector.injectEditorNetworkAPI(instance, getNetworkDelegateProvider.get());
        CommentsLikesAdapter_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        CommentsLikesAdapter_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        return instance;
      }

      /**
       * PageViewAPI goes through the setter named injectEditorActionsAPI, the comments API through
       * injectContextualCommentsAPI, and the contacts manager comes from the user level.
       */
      private PagerComments injectPagerComments(PagerComments instance) {
        PagerComments_MembersInjector.injectContextualCommentsAPI(instance, getCommentsAPIProvider.get());
        PagerComments_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        PagerComments_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        PagerComments_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PagerComments_MembersInjector.injectEditorActionsAPI(instance, getPageViewAPIProvider.get());
        PagerComments_MembersInjector.injectPersonalContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        PagerComments_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        PagerComments_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        return instance;
      }

      /**
       * Network delegate is set through injectPrivateURLApi.
       */
      private TCPagerAdapter injectTCPagerAdapter(TCPagerAdapter instance) {
        TCPagerAdapter_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        TCPagerAdapter_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        TCPagerAdapter_MembersInjector.injectPrivateURLApi(instance, getNetworkDelegateProvider.get());
        TCPagerAdapter_MembersInjector.injectTrackChangeAPI(instance, getTrackChangeAPIProvider.get());
        TCPagerAdapter_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        return instance;
      }

      /**
       * Nine fields drawn from all three levels: user contacts, root Picasso and ResourceAPI, and
       * editor objects.
       */
      private CommentsBottomPanel injectCommentsBottomPanel(CommentsBottomPanel instance) {
        CommentsBottomPanel_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        CommentsBottomPanel_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        CommentsBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectPersonalContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        CommentsBottomPanel_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        CommentsBottomPanel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        CommentsBottomPanel_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        return instance;
      }

      /**
       * The comments API is set through injectContextualCommentsAPI and the page-view API through
       * injectPageView.
       */
      private CommentsListAdapter injectCommentsListAdapter(CommentsListAdapter instance) {
        CommentsListAdapter_MembersInjector.injectContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        CommentsListAdapter_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        CommentsListAdapter_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        CommentsListAdapter_MembersInjector.injectPageView(instance, getPageViewAPIProvider.get());
        CommentsListAdapter_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        CommentsListAdapter_MembersInjector.injectContextualCommentsAPI(instance, getCommentsAPIProvider.get());
        CommentsListAdapter_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        return instance;
      }

      /**
       * Ten fields, combining user contacts, root Picasso and ResourceAPI, and editor objects
       * including the authenticator and V8 manager.
       */
      private AddCommentBottomPanel injectAddCommentBottomPanel(AddCommentBottomPanel instance) {
        AddCommentBottomPanel_MembersInjector.injectPersonalContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        AddCommentBottomPanel_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        AddCommentBottomPanel_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        AddCommentBottomPanel_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        AddCommentBottomPanel_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        AddCommentBottomPanel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        AddCommentBottomPanel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        AddCommentBottomPanel_MembersInjector.injectAuthenticatorAPI(instance, getEditorAuthenticatorAPIProvider.get());
        AddCommentBottomPanel_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        AddCommentBottomPanel_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        return instance;
      }

      /**
       * Only three fields: user contacts, root Picasso and the editor network delegate.
       */
      private SuggestionAdapter injectSuggestionAdapter(SuggestionAdapter instance) {
        SuggestionAdapter_MembersInjector.injectPersonalContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        SuggestionAdapter_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        SuggestionAdapter_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        return instance;
      }

      /**
       * Network delegate is set through injectPrivateURLApi and comments through
       * injectContextualCommentsAPI.
       */
      private PagerRecyclerViewAdapter injectPagerRecyclerViewAdapter(PagerRecyclerViewAdapter instance) {
        PagerRecyclerViewAdapter_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPrivateURLApi(instance, getNetworkDelegateProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPersonalContactsManager(instance, UserComponentImpl.this.getPersonalContactsProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectContextualCommentsAPI(instance, getCommentsAPIProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        return instance;
      }

      /**
       * The V8 manager goes through injectV8ManagerAPI; search handler matches
       * PagedViewFragment's.
       */
      private EditorSearchFragment injectEditorSearchFragment(EditorSearchFragment instance) {
        EditorSearchFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        EditorSearchFragment_MembersInjector.injectV8ManagerAPI(instance, getV8ManagerProvider.get());
        EditorSearchFragment_MembersInjector.injectSearchHandler(instance, getEditorSearchHandlerProvider.get());
        EditorSearchFragment_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        EditorSearchFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      /**
       * Takes the root region manager together with the editor HTTP client.
       */
      private ShareBottomSheet injectShareBottomSheet(ShareBottomSheet instance) {
        ShareBottomSheet_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        ShareBottomSheet_MembersInjector.injectResourceAPI(instance, DaggerAppComponent.this.getResourceProvider.get());
        ShareBottomSheet_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        ShareBottomSheet_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        ShareBottomSheet_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectFetchDeviceRegionManager(instance, DaggerAppComponent.this.getFetchDeviceRegionManagerProvider.get());
        ShareBottomSheet_MembersInjector.injectOkHttpClient(instance, getOkHttpClientProvider.get());
        return instance;
      }

      /**
       * Receives both this editor's V8 manager and the root dashboard V8 manager, the latter
       * through injectOfflineV8Manager.
       */
      private PropertiesFragment injectPropertiesFragment(PropertiesFragment instance) {
        PropertiesFragment_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        PropertiesFragment_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        PropertiesFragment_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        PropertiesFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PropertiesFragment_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        PropertiesFragment_MembersInjector.injectFileAPI(instance, DaggerAppComponent.this.getFileAPIProvider.get());
        PropertiesFragment_MembersInjector.injectV8ManagerAPI(instance, getV8ManagerProvider.get());
        PropertiesFragment_MembersInjector.injectOfflineV8Manager(instance, DaggerAppComponent.this.getOfflineV8ManagerProvider.get());
        PropertiesFragment_MembersInjector.injectOkHttpClient(instance, getOkHttpClientProvider.get());
        return instance;
      }

      /**
       * Uses the root PrivateNetworkAPI rather than the editor network delegate, so it needs
       * nothing built by this editor component.
       */
      private VisibilityFragment injectVisibilityFragment(VisibilityFragment instance) {
        VisibilityFragment_MembersInjector.injectNetworkAPI(instance, DaggerAppComponent.this.getPrivateNetworkAPIProvider.get());
        return instance;
      }

      /**
       * Likewise receives only root objects: PrivateNetworkAPI and Picasso.
       */
      private SharedUsersFragment injectSharedUsersFragment(SharedUsersFragment instance) {
        SharedUsersFragment_MembersInjector.injectNetworkAPI(instance, DaggerAppComponent.this.getPrivateNetworkAPIProvider.get());
        SharedUsersFragment_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        return instance;
      }

      /**
       * Needs only the V8 manager and page-view API.
       */
      private InsertLinkFragment injectInsertLinkFragment(InsertLinkFragment instance) {
        InsertLinkFragment_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        InsertLinkFragment_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        return instance;
      }

      /**
       * Search handler shared with EditorSearchFragment and PagedViewFragment of this editor.
       */
      private ReplaceBottomPanel injectReplaceBottomPanel(ReplaceBottomPanel instance) {
        ReplaceBottomPanel_MembersInjector.injectSearchHandler(instance, getEditorSearchHandlerProvider.get());
        ReplaceBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        return instance;
      }

      /**
       * Page-view API is its only field.
       */
      private CustomPopupWindow injectCustomPopupWindow(CustomPopupWindow instance) {
        CustomPopupWindow_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        return instance;
      }

      /**
       * Seven editor and root fields centred on the track-change API.
       */
      private TCBottomPanel injectTCBottomPanel(TCBottomPanel instance) {
        TCBottomPanel_MembersInjector.injectTrackChangeAPI(instance, getTrackChangeAPIProvider.get());
        TCBottomPanel_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        TCBottomPanel_MembersInjector.injectPicasso(instance, DaggerAppComponent.this.getPicassoProvider.get());
        TCBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        TCBottomPanel_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        TCBottomPanel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        TCBottomPanel_MembersInjector.injectV8ManagerAPI(instance, getV8ManagerProvider.get());
        return instance;
      }

      /**
       * Both this panel and the main filter sheet get only the page-view API.
       */
      private DocNavigationBottomPanel injectDocNavigationBottomPanel(
          DocNavigationBottomPanel instance) {
        DocNavigationBottomPanel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        return instance;
      }

      private DocNavMainFilterBottomSheet injectDocNavMainFilterBottomSheet(
          DocNavMainFilterBottomSheet instance) {
        DocNavMainFilterBottomSheet_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        return instance;
      }

      /**
       * Gets the comments and track-change APIs but not the page-view API that the main filter
       * sheet uses.
       */
      private DocNavSubFilterBottomSheet injectDocNavSubFilterBottomSheet(
          DocNavSubFilterBottomSheet instance) {
        DocNavSubFilterBottomSheet_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        DocNavSubFilterBottomSheet_MembersInjector.injectTrackChangeAPI(instance, getTrackChangeAPIProvider.get());
        return instance;
      }

      /**
       * The language manager comes from the same user provider that was handed to the proofing API
       * factory, so both resolve to one LanguageManager.
       */
      private ProofingSettingsFragment injectProofingSettingsFragment(
          ProofingSettingsFragment instance) {
        ProofingSettingsFragment_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        ProofingSettingsFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        ProofingSettingsFragment_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        ProofingSettingsFragment_MembersInjector.injectV8ManagerAPI(instance, getV8ManagerProvider.get());
        ProofingSettingsFragment_MembersInjector.injectProofingAPI(instance, getProofingAPIProvider.get());
        ProofingSettingsFragment_MembersInjector.injectLanguageManager(instance, UserComponentImpl.this.getLanguageListProvider.get());
        return instance;
      }

      /**
       * Same set as ProofingSettingsFragment except the language manager is replaced by the root
       * PreferenceAPI.
       */
      private LanguageSelectionFragment injectLanguageSelectionFragment(
          LanguageSelectionFragment instance) {
        LanguageSelectionFragment_MembersInjector.injectNetworkAPI(instance, getNetworkDelegateProvider.get());
        LanguageSelectionFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        LanguageSelectionFragment_MembersInjector.injectCoreData(instance, getCoreDataProvider.get());
        LanguageSelectionFragment_MembersInjector.injectV8ManagerAPI(instance, getV8ManagerProvider.get());
        LanguageSelectionFragment_MembersInjector.injectProofingAPI(instance, getProofingAPIProvider.get());
        LanguageSelectionFragment_MembersInjector.injectPreferenceAPI(instance, DaggerAppComponent.this.getPreferenceProvider.get());
        return instance;
      }
    }
  }

  /**
   * Holds the one required module; build() may be called more than once, and each call makes a
   * separate root with its own app-level instances.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Reached only through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling again replaces the stored module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule was never set, before any component is
     * constructed.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
