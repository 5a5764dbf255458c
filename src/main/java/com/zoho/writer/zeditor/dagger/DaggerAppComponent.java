/*
 * Builds and holds the app's object graph in three nested scopes. The application scope comes from
 * an AppModule through the Builder. A user scope comes from each UserModule passed to plus, and an
 * editor scope from each EditorModule passed to the user scope's plus. Every binding is wrapped in
 * DoubleCheck.provider, so within one component instance each factory runs at most once and later
 * get() calls return the same object. Inner scopes read the enclosing scopes' provider fields
 * directly, so an editor graph shares app- and user-level objects with its parents, and the inject
 * methods copy values from these providers into UI objects and view models.
 */
package com.zoho.writer.zeditor.dagger;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.DocumentSearchHandler;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ImageHandlingAPI;
import com.zoho.writer.zeditor.PDFRenderFragment;
import com.zoho.writer.zeditor.PDFRenderFragment_MembersInjector;
import com.zoho.writer.zeditor.PageViewAPI;
import com.zoho.writer.editor.delegates.PreferenceAPI;
import com.zoho.writer.zeditor.ResourceAPI;
import com.zoho.writer.zeditor.UndoRedoAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.WmsConnectionManager;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.collaboration.CollaborationAPI;
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.comments.adapter.CommentsLikesAdapter;
import com.zoho.writer.zeditor.comments.adapter.CommentsLikesAdapter_MembersInjector;
import com.zoho.writer.zeditor.comments.adapter.CommentsListAdapter;
import com.zoho.writer.zeditor.comments.adapter.CommentsListAdapter_MembersInjector;
import com.zoho.writer.zeditor.comments.adapter.PagerComments;
import com.zoho.writer.zeditor.comments.adapter.PagerComments_MembersInjector;
import com.zoho.writer.zeditor.comments.adapter.PagerRecyclerViewAdapter;
import com.zoho.writer.zeditor.comments.adapter.PagerRecyclerViewAdapter_MembersInjector;
import com.zoho.writer.zeditor.comments.adapter.SuggestionAdapter;
import com.zoho.writer.zeditor.comments.adapter.SuggestionAdapter_MembersInjector;
import com.zoho.writer.zeditor.fragment.AddCommentBottomPanel;
import com.zoho.writer.zeditor.fragment.AddCommentBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.CommentsBottomPanel;
import com.zoho.writer.zeditor.fragment.CommentsBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.EditingBottomPanel;
import com.zoho.writer.zeditor.fragment.EditingBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.EditorSearchFragment;
import com.zoho.writer.zeditor.fragment.EditorSearchFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.HomeBottomPanel;
import com.zoho.writer.zeditor.fragment.HomeBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.InsertLinkFragment;
import com.zoho.writer.zeditor.fragment.InsertLinkFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.MobileViewFragment;
import com.zoho.writer.zeditor.fragment.MobileViewFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.PageViewFragment;
import com.zoho.writer.zeditor.fragment.PageViewFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.PropertiesFragment;
import com.zoho.writer.zeditor.fragment.PropertiesFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel;
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.ShareBottomSheet;
import com.zoho.writer.zeditor.fragment.ShareBottomSheet_MembersInjector;
import com.zoho.writer.zeditor.fragment.SharedUsersFragment;
import com.zoho.writer.zeditor.fragment.SharedUsersFragment_MembersInjector;
import com.zoho.writer.zeditor.fragment.TCBottomPanel;
import com.zoho.writer.zeditor.fragment.TCBottomPanel_MembersInjector;
import com.zoho.writer.zeditor.fragment.VisibilityFragment;
import com.zoho.writer.zeditor.fragment.VisibilityFragment_MembersInjector;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zeditor.model.ZWNonFatalHelper;
import com.zoho.writer.zeditor.model.ZWNonFatalUserScoped;
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow;
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow_MembersInjector;
import com.zoho.writer.zeditor.popupwindows.PopupActionsHandler;
import com.zoho.writer.zeditor.popupwindows.PopupActionsHandler_MembersInjector;
import com.zoho.writer.zeditor.render.FontManager;
import com.zoho.writer.zeditor.render.Renderer;
import com.zoho.writer.zeditor.render.Renderer_MembersInjector;
import com.zoho.writer.zeditor.repository.DocumentLoader;
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;
import com.zoho.writer.zeditor.trackchange.adapter.TCPagerAdapter;
import com.zoho.writer.zeditor.trackchange.adapter.TCPagerAdapter_MembersInjector;
import com.zoho.writer.zeditor.viewmodel.DocumentViewModel;
import com.zoho.writer.zeditor.viewmodel.DocumentViewModel_MembersInjector;
import com.zoho.writer.zutils.network.AuthenticatorAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Application-scope providers. Each is assigned once in initialize and read by the getters below
   * and by both inner scopes, so editor-level objects that ask for an AuthenticatorAPI get this
   * same memoized instance.
   */
  private Provider<AuthenticatorAPI> getAuthenticatorAPIProvider;

  private Provider<FileAPI> getFileAPIProvider;

  private Provider<ResourceAPI> getResourceProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<PrivateNetworkAPI> getPrivateNetworkAPIProvider;

  /**
   * Backs getWmsConnectionManager despite the different name, and is built from the authenticator
   * provider as well as the module.
   */
  private Provider<WmsConnectionManager> getWmsConnectionDataProvider;

  private Provider<PreferenceAPI> getPreferenceAPIProvider;

  /**
   * App-level non-fatal helper. UserComponentImpl declares a field with the same name and a
   * different type, which hides this one inside the user scope's code.
   */
  private Provider<ZWNonFatalHelper> getNonFatalAPIProvider;

  /**
   * No getter of this class exposes the font manager; the editor scope reads it for selection, the
   * V8 manager, several UI objects and the view model.
   */
  private Provider<FontManager> getFontManagerProvider;

  /**
   * Only Builder.build calls this, after confirming the module was supplied, so initialize always
   * receives a non-null AppModule.
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);

  }

  /**
   * Entry point: callers chain builder().appModule(module).build() to get the application scope.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the provider objects as they are at that moment,
   * so a provider must be assigned before any line that passes it on. If a dependency field were
   * still null when captured, that factory would hold null for good.
   */
  private void initialize(final AppModule appModuleParam) {
    // The authenticator comes first because the WMS connection provider below takes it.
    this.getAuthenticatorAPIProvider = DoubleCheck.provider(AppModule_GetAuthenticatorAPIFactory.create(appModuleParam));

    this.getFileAPIProvider = DoubleCheck.provider(AppModule_GetFileAPIFactory.create(appModuleParam));

    this.getResourceProvider = DoubleCheck.provider(AppModule_GetResourceProviderFactory.create(appModuleParam));

    this.getPicassoProvider = DoubleCheck.provider(AppModule_GetPicassoFactory.create(appModuleParam));

    this.getPrivateNetworkAPIProvider = DoubleCheck.provider(AppModule_GetPrivateNetworkAPIFactory.create(appModuleParam));

    this.getWmsConnectionDataProvider = DoubleCheck.provider(AppModule_GetWmsConnectionDataFactory.create(appModuleParam, getAuthenticatorAPIProvider));

    this.getPreferenceAPIProvider = DoubleCheck.provider(AppModule_GetPreferenceAPIFactory.create(appModuleParam));

    // Placed before the font manager because that factory takes this provider as an argument.
    this.getNonFatalAPIProvider = DoubleCheck.provider(AppModule_GetNonFatalAPIFactory.create(appModuleParam));

    // Last of the app bindings because it combines four earlier providers: private network, file,
    // resource and non-fatal. Moving it above any of them would capture a null provider.
    this.getFontManagerProvider = DoubleCheck.provider(AppModule_GetFontManagerFactory.create(appModuleParam, getPrivateNetworkAPIProvider, getFileAPIProvider, getResourceProvider, getNonFatalAPIProvider));
  }

  /**
   * Each getter calls get() on a memoized provider. The first call anywhere runs the module's
   * factory, and every later call returns the same object.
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

  @Override
  public PrivateNetworkAPI getPrivateNetworkAPI() {
    return getPrivateNetworkAPIProvider.get();
  }

  /**
   * Exposes the provider stored as getWmsConnectionDataProvider; the first call may also build the
   * authenticator, since this binding depends on it.
   */
  @Override
  public WmsConnectionManager getWmsConnectionManager() {
    return getWmsConnectionDataProvider.get();
  }

  @Override
  public PreferenceAPI getPreferenceAPI() {
    return getPreferenceAPIProvider.get();
  }

  /**
   * Returns the app-level ZWNonFatalHelper, not the user-scoped ZWNonFatalUserScoped that
   * UserComponentImpl offers under the same method name.
   */
  @Override
  public ZWNonFatalHelper getNonFatalAPI() {
    return getNonFatalAPIProvider.get();
  }

  /**
   * Each call makes a fresh user graph. Two calls give two independent PersonalContactsManager
   * instances, while both still share this component's app-level objects. A null module fails at
   * checkNotNull with a NullPointerException before anything is built.
   */
  @Override
  public UserComponent plus(UserModule module) {
    Preconditions.checkNotNull(module);
    return new UserComponentImpl(module);
  }

  /**
   * Collects the one required module and hands it to the private constructor; a Builder is
   * obtained only through builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null right away, so a bad argument fails at the call site instead of at build time.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * If appModule was never set, checkBuilderRequirement throws an IllegalStateException naming
     * AppModule rather than building a component that would fail later.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * A non-static inner class, so each instance keeps a reference to its DaggerAppComponent. It
   * uses that to read the outer providers such as getAuthenticatorAPIProvider and
   * getPrivateNetworkAPIProvider.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Memoized per user component, so every editor scope created from this user scope receives the
     * same contacts manager.
     */
    private Provider<PersonalContactsManager> getPersonalContactsProvider;

    /**
     * Shadows the outer field of the same name. Code in this class, and in EditorComponentImpl
     * nested in it, resolves the bare name to this user-scoped provider.
     */
    private Provider<ZWNonFatalUserScoped> getNonFatalAPIProvider;

    /**
     * Called only from the outer plus, which has already null-checked the module.
     */
    private UserComponentImpl(UserModule userModuleParam) {

      initialize(userModuleParam);

    }

    /**
     * Both user bindings are built on app-level providers captured from the enclosing component,
     * so the outer initialize must already have run, which the outer constructor ensures.
     */
    private void initialize(final UserModule userModuleParam) {
      // Contacts depend on the app's authenticator and private network API; the first get() here
      // can trigger those app factories as well.
      this.getPersonalContactsProvider = DoubleCheck.provider(UserModule_GetPersonalContactsFactory.create(userModuleParam, getAuthenticatorAPIProvider, getPrivateNetworkAPIProvider));

      // Uses the outer authenticator provider, not the app-level non-fatal helper, even though the
      // two fields share a name.
      this.getNonFatalAPIProvider = DoubleCheck.provider(UserModule_GetNonFatalAPIFactory.create(userModuleParam, getAuthenticatorAPIProvider));
    }

    @Override
    public PersonalContactsManager getPersonalContacts() {
      return getPersonalContactsProvider.get();
    }

    @Override
    public ZWNonFatalUserScoped getNonFatalAPI() {
      return getNonFatalAPIProvider.get();
    }

    /**
     * Each call builds a fresh editor graph with its own DocumentData, streams and editor APIs,
     * all sharing this user scope's contacts manager and the app's singletons.
     */
    @Override
    public EditorComponent plus(final EditorModule editorModule) {
      Preconditions.checkNotNull(editorModule);
      return new EditorComponentImpl(editorModule);
    }

    /**
     * Nested in the user scope, so it sees user-level and app-level providers by their bare names;
     * getPersonalContactsProvider and getFontManagerProvider both come from enclosing scopes.
     */
    private final class EditorComponentImpl implements EditorComponent {
      /**
       * Most editor bindings take this provider, which is why initialize assigns it first.
       */
      private Provider<DocumentData> getDocumentDataProvider;

      /**
       * Kept because the three contextual getters pass the module to a static chooser on every
       * call instead of using a stored provider.
       */
      private final EditorModule editorModule;

      private Provider<DocumentFileAPI> getDocumentFileAPIProvider;

      private Provider<EditorNetworkAPI> getEditorNetworkAPIProvider;

      private Provider<AppSettingsAPI> getAppSettingsAPIProvider;

      private Provider<CollaborationAPI> getCollaborationAPIProvider;

      private Provider<EditorStreams> getEditorStreamsProvider;

      private Provider<DocumentManagerAPI> getDocumentManagerProvider;

      private Provider<CommentsAPI> getCommentsAPIProvider;

      private Provider<ImageHandlingAPI> getImageHandlingAPIProvider;

      private Provider<ZWCollaborationHandler> getCollaborationHandlerProvider;

      private Provider<CollaborationManagerAPI> getCollaborationManagerProvider;

      private Provider<ZWSelectionAPI> getSelectionAPIProvider;

      private Provider<UndoRedoAPI> getUndoRedoAPIProvider;

      private Provider<DocumentLoader> getDocumentLoaderProvider;

      private Provider<V8API> getV8ManagerProvider;

      private Provider<CommentsAPI> getCommentsAPIJSProvider;

      private Provider<PageViewAPI> getPageViewAPIProvider;

      private Provider<EditorActionsAPI> getEditorActionsAPIProvider;

      private Provider<DocumentSearchHandler> getSearchHandlerProvider;

      private Provider<EditorActionsAPI> getPageEditorActionsAPIProvider;

      private Provider<TrackChangeAPI> getTrackChangeAPIProvider;

      private Provider<TrackChangeAPI> getTrackChangeAPIJSProvider;

      /**
       * The module is stored for the contextual getters; initialize itself works from the
       * parameter.
       */
      private EditorComponentImpl(EditorModule editorModuleParam) {
        this.editorModule = editorModuleParam;
        initialize(editorModuleParam);

      }

      /**
       * Follows the same ordering rule as the app initialize: each line may pass only providers
       * assigned above it or in an enclosing scope. For example, getV8ManagerProvider must come
       * after getDocumentLoaderProvider and getSelectionAPIProvider, and the JS-backed comments,
       * page view and track-change bindings must come after the V8 manager.
       */
      private void initialize(final EditorModule editorModuleParam) {
        // Built only from the module, so it has no ordering constraint and can anchor the rest.
        this.getDocumentDataProvider = DoubleCheck.provider(EditorModule_GetDocumentDataFactory.create(editorModuleParam));

        // Mixes an editor binding (DocumentData) with the app-level resource provider.
        this.getDocumentFileAPIProvider = DoubleCheck.provider(EditorModule_GetDocumentFileAPIFactory.create(editorModuleParam, getDocumentDataProvider, getResourceProvider));

        this.getEditorNetworkAPIProvider = DoubleCheck.provider(EditorModule_GetEditorNetworkAPIFactory.create(editorModuleParam, getDocumentDataProvider, getAuthenticatorAPIProvider));

        this.getAppSettingsAPIProvider = DoubleCheck.provider(EditorModule_GetAppSettingsAPIFactory.create(editorModuleParam, getDocumentDataProvider));

        this.getCollaborationAPIProvider = DoubleCheck.provider(EditorModule_GetCollaborationAPIFactory.create(editorModuleParam, getDocumentFileAPIProvider, getEditorNetworkAPIProvider));

        // Needs only the module, yet sits here; it must still come before the document manager,
        // which takes it.
        this.getEditorStreamsProvider = DoubleCheck.provider(EditorModule_GetEditorStreamsFactory.create(editorModuleParam));

        // Must follow DocumentData, EditorStreams and CollaborationAPI, which it receives.
        this.getDocumentManagerProvider = DoubleCheck.provider(EditorModule_GetDocumentManagerFactory.create(editorModuleParam, getDocumentDataProvider, getEditorStreamsProvider, getCollaborationAPIProvider));

        this.getCommentsAPIProvider = DoubleCheck.provider(EditorModule_GetCommentsAPIFactory.create(editorModuleParam, getDocumentDataProvider, getEditorNetworkAPIProvider, getEditorStreamsProvider, getAuthenticatorAPIProvider, getDocumentManagerProvider));

        this.getImageHandlingAPIProvider = DoubleCheck.provider(EditorModule_GetImageHandlingAPIFactory.create(editorModuleParam, getResourceProvider, getFileAPIProvider, getEditorNetworkAPIProvider, getEditorStreamsProvider));

        // Combines editor providers with the app-level WMS connection and resource providers.
        this.getCollaborationHandlerProvider = DoubleCheck.provider(EditorModule_GetCollaborationHandlerFactory.create(editorModuleParam, getEditorStreamsProvider, getDocumentDataProvider, getEditorNetworkAPIProvider, getWmsConnectionDataProvider, getResourceProvider));

        this.getCollaborationManagerProvider = DoubleCheck.provider(EditorModule_GetCollaborationManagerFactory.create(editorModuleParam, getDocumentDataProvider, getEditorNetworkAPIProvider, getAppSettingsAPIProvider, getAuthenticatorAPIProvider, getCollaborationAPIProvider, getDocumentFileAPIProvider, getDocumentManagerProvider, getCommentsAPIProvider, getImageHandlingAPIProvider, getEditorStreamsProvider, getPersonalContactsProvider, getCollaborationHandlerProvider));

        // Reaches up to the app-scope font manager in addition to editor bindings.
        this.getSelectionAPIProvider = DoubleCheck.provider(EditorModule_GetSelectionAPIFactory.create(editorModuleParam, getDocumentDataProvider, getEditorStreamsProvider, getDocumentManagerProvider, getFontManagerProvider));

        this.getUndoRedoAPIProvider = DoubleCheck.provider(EditorModule_GetUndoRedoAPIFactory.create(editorModuleParam, getDocumentDataProvider, getDocumentManagerProvider, getEditorStreamsProvider));

        // Uses app-level authenticator, file and resource providers plus editor streams; the V8
        // manager below depends on it.
        this.getDocumentLoaderProvider = DoubleCheck.provider(EditorModule_GetDocumentLoaderFactory.create(editorModuleParam, getAuthenticatorAPIProvider, getFileAPIProvider, getResourceProvider, getEditorStreamsProvider));

        // Takes fourteen providers, covering almost everything assigned above. The JS comments,
        // page view, page editor actions and JS track-change bindings all depend on it directly or
        // through one another.
        this.getV8ManagerProvider = DoubleCheck.provider(EditorModule_GetV8ManagerFactory.create(editorModuleParam, getResourceProvider, getEditorStreamsProvider, getImageHandlingAPIProvider, getPicassoProvider, getDocumentDataProvider, getCollaborationHandlerProvider, getAuthenticatorAPIProvider, getEditorNetworkAPIProvider, getAppSettingsAPIProvider, getDocumentFileAPIProvider, getDocumentLoaderProvider, getSelectionAPIProvider, getFontManagerProvider));

        this.getCommentsAPIJSProvider = DoubleCheck.provider(EditorModule_GetCommentsAPIJSFactory.create(editorModuleParam, getDocumentDataProvider, getEditorNetworkAPIProvider, getEditorStreamsProvider, getAuthenticatorAPIProvider, getV8ManagerProvider, getAppSettingsAPIProvider, getResourceProvider));

        // Depends on the JS comments provider and the collaboration manager, so it must follow
        // both.
        this.getPageViewAPIProvider = DoubleCheck.provider(EditorModule_GetPageViewAPIFactory.create(editorModuleParam, getDocumentDataProvider, getCommentsAPIJSProvider, getEditorStreamsProvider, getV8ManagerProvider, getResourceProvider, getAppSettingsAPIProvider, getCollaborationManagerProvider, getDocumentFileAPIProvider, getEditorNetworkAPIProvider, getAuthenticatorAPIProvider));

        // The EditorActionsAPI not built on the page view; it feeds search and the first
        // track-change binding.
        this.getEditorActionsAPIProvider = DoubleCheck.provider(EditorModule_GetEditorActionsAPIFactory.create(editorModuleParam, getDocumentDataProvider, getUndoRedoAPIProvider, getDocumentManagerProvider, getSelectionAPIProvider, getFileAPIProvider, getEditorStreamsProvider, getEditorNetworkAPIProvider, getAuthenticatorAPIProvider, getCollaborationManagerProvider, getCommentsAPIProvider, getV8ManagerProvider));

        this.getSearchHandlerProvider = DoubleCheck.provider(EditorModule_GetSearchHandlerFactory.create(editorModuleParam, getDocumentDataProvider, getEditorActionsAPIProvider, getEditorStreamsProvider));

        // Derived solely from the page view API, making it the second EditorActionsAPI candidate
        // for the contextual chooser.
        this.getPageEditorActionsAPIProvider = DoubleCheck.provider(EditorModule_GetPageEditorActionsAPIFactory.create(editorModuleParam, getPageViewAPIProvider));

        this.getTrackChangeAPIProvider = DoubleCheck.provider(EditorModule_GetTrackChangeAPIFactory.create(editorModuleParam, getDocumentDataProvider, getEditorActionsAPIProvider, getEditorStreamsProvider));

        // The other TrackChangeAPI, built on the V8 manager and the page editor actions;
        // getContextualTrackChangeAPI chooses between the two.
        this.getTrackChangeAPIJSProvider = DoubleCheck.provider(EditorModule_GetTrackChangeAPIJSFactory.create(editorModuleParam, getV8ManagerProvider, getPageEditorActionsAPIProvider, getEditorStreamsProvider));
      }

      /**
       * Not memoized. Each call first resolves both CommentsAPI providers, so the V8-based chain
       * is instantiated even when the module returns the other candidate, and then lets the module
       * pick.
       */
      @Override
      public CommentsAPI getContextualCommentsAPI() {
        return EditorModule_GetContextualCommentAPIFactory.getContextualCommentAPI(editorModule, getCommentsAPIProvider.get(), getCommentsAPIJSProvider.get());
      }

      /**
       * Both editor-actions candidates are fetched before the module decides. Calling this
       * therefore builds the page view API and everything it needs.
       */
      @Override
      public EditorActionsAPI getContextualEditorActionsAPI() {
        return EditorModule_GetContextualToolbarActionsAPIFactory.getContextualToolbarActionsAPI(editorModule, getEditorActionsAPIProvider.get(), getPageEditorActionsAPIProvider.get());
      }

      /**
       * Resolves both TrackChangeAPI bindings on every call, so using this from TCBottomPanel or
       * TCPagerAdapter also builds the page view and V8 chains.
       */
      @Override
      public TrackChangeAPI getContextualTrackChangeAPI() {
        return EditorModule_GetContextualTcAPIFactory.getContextualTcAPI(editorModule, getTrackChangeAPIProvider.get(), getTrackChangeAPIJSProvider.get());
      }

      /**
       * Each public inject overload delegates to a private helper that fills the target's fields
       * and returns it. The returned instance is discarded here, since the caller already holds
       * the object.
       */
      @Override
      public void inject(PageViewFragment fragment) {
        injectPageViewFragment(fragment);
      }

      @Override
      public void inject(MobileViewFragment fragment) {
        injectMobileViewFragment(fragment);
      }

      @Override
      public void inject(HomeBottomPanel panel) {
        injectHomeBottomPanel(panel);
      }

      @Override
      public void inject(EditingBottomPanel panel) {
        injectEditingBottomPanel(panel);
      }

      @Override
      public void inject(CommentsBottomPanel panel) {
        injectCommentsBottomPanel(panel);
      }

      @Override
      public void inject(TCBottomPanel panel) {
        injectTCBottomPanel(panel);
      }

      @Override
      public void inject(PropertiesFragment fragment) {
        injectPropertiesFragment(fragment);
      }

      @Override
      public void inject(ShareBottomSheet sheet) {
        injectShareBottomSheet(sheet);
      }

      @Override
      public void inject(SharedUsersFragment fragment) {
        injectSharedUsersFragment(fragment);
      }

      @Override
      public void inject(VisibilityFragment fragment) {
        injectVisibilityFragment(fragment);
      }

      @Override
      public void inject(PagerComments comments) {
        injectPagerComments(comments);
      }

      @Override
      public void inject(EditorSearchFragment fragment) {
        injectEditorSearchFragment(fragment);
      }

      @Override
      public void inject(InsertLinkFragment fragment) {
        injectInsertLinkFragment(fragment);
      }

      @Override
      public void inject(SuggestionAdapter adapter) {
        injectSuggestionAdapter(adapter);
      }

      @Override
      public void inject(AddCommentBottomPanel panel) {
        injectAddCommentBottomPanel(panel);
      }

      @Override
      public void inject(CustomPopupWindow window) {
        injectCustomPopupWindow(window);
      }

      @Override
      public void inject(PopupActionsHandler handler) {
        injectPopupActionsHandler(handler);
      }

      @Override
      public void inject(CommentsLikesAdapter adapter) {
        injectCommentsLikesAdapter(adapter);
      }

      @Override
      public void inject(Renderer renderer) {
        injectRenderer(renderer);
      }

      @Override
      public void inject(ReplaceBottomPanel panel) {
        injectReplaceBottomPanel(panel);
      }

      @Override
      public void inject(CommentsListAdapter adapter) {
        injectCommentsListAdapter(adapter);
      }

      @Override
      public void inject(PagerRecyclerViewAdapter adapter) {
        injectPagerRecyclerViewAdapter(adapter);
      }

      @Override
      public void inject(PDFRenderFragment fragment) {
        injectPDFRenderFragment(fragment);
      }

      @Override
      public void inject(DocumentViewModel model) {
        injectDocumentViewModel(model);
      }

      @Override
      public void inject(TCPagerAdapter adapter) {
        injectTCPagerAdapter(adapter);
      }

      /**
       * Injecting several PageViewFragment instances into one editor component gives them the same
       * page view API, V8 manager and document objects, because every provider here is memoized.
       */
      private PageViewFragment injectPageViewFragment(PageViewFragment instance) {
        PageViewFragment_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        PageViewFragment_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        PageViewFragment_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        PageViewFragment_MembersInjector.injectAuthenticatorAPI(instance, getAuthenticatorAPIProvider.get());
        PageViewFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        PageViewFragment_MembersInjector.injectDocumentLoader(instance, getDocumentLoaderProvider.get());
        return instance;
      }

      /**
       * The font manager comes from the app scope, so it is the same instance across all editor
       * components.
       */
      private MobileViewFragment injectMobileViewFragment(MobileViewFragment instance) {
        MobileViewFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        MobileViewFragment_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        MobileViewFragment_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        MobileViewFragment_MembersInjector.injectImageHandlingAPI(instance, getImageHandlingAPIProvider.get());
        MobileViewFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        MobileViewFragment_MembersInjector.injectEditorActionsAPI(instance, getEditorActionsAPIProvider.get());
        MobileViewFragment_MembersInjector.injectDocumentManagerAPI(instance, getDocumentManagerProvider.get());
        MobileViewFragment_MembersInjector.injectDocumentFileAPI(instance, getDocumentFileAPIProvider.get());
        MobileViewFragment_MembersInjector.injectFontManager(instance, getFontManagerProvider.get());
        return instance;
      }

      /**
       * Needs only settings, authentication and document data, so it does not trigger the
       * collaboration or V8 bindings.
       */
      private HomeBottomPanel injectHomeBottomPanel(HomeBottomPanel instance) {
        HomeBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        HomeBottomPanel_MembersInjector.injectAuthenticatorAPI(instance, getAuthenticatorAPIProvider.get());
        HomeBottomPanel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        return instance;
      }

      /**
       * Receives the app-level FileAPI and FontManager alongside editor streams and document data.
       */
      private EditingBottomPanel injectEditingBottomPanel(EditingBottomPanel instance) {
        EditingBottomPanel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        EditingBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        EditingBottomPanel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        EditingBottomPanel_MembersInjector.injectFileAPI(instance, getFileAPIProvider.get());
        EditingBottomPanel_MembersInjector.injectFontManager(instance, getFontManagerProvider.get());
        return instance;
      }

      /**
       * Comments and editor actions both go through the contextual choosers, while the network
       * API, selection, settings and streams come straight from their providers. Contacts come
       * from the enclosing user scope.
       */
      private CommentsBottomPanel injectCommentsBottomPanel(CommentsBottomPanel instance) {
        CommentsBottomPanel_MembersInjector.injectContextualCommentsAPI(instance, getContextualCommentsAPI());
        CommentsBottomPanel_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        CommentsBottomPanel_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        CommentsBottomPanel_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        CommentsBottomPanel_MembersInjector.injectPersonalContactsManager(instance, getPersonalContactsProvider.get());
        CommentsBottomPanel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        CommentsBottomPanel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      /**
       * Track changes go through the contextual chooser, so injecting this panel resolves both
       * TrackChangeAPI bindings.
       */
      private TCBottomPanel injectTCBottomPanel(TCBottomPanel instance) {
        TCBottomPanel_MembersInjector.injectTrackChangeAPI(instance, getContextualTrackChangeAPI());
        TCBottomPanel_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        TCBottomPanel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        TCBottomPanel_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        TCBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        TCBottomPanel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        return instance;
      }

      /**
       * Gets the non-JS CommentsAPI directly rather than the contextual one used by the comment
       * panels.
       */
      private PropertiesFragment injectPropertiesFragment(PropertiesFragment instance) {
        PropertiesFragment_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        PropertiesFragment_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        PropertiesFragment_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        PropertiesFragment_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        PropertiesFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PropertiesFragment_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        PropertiesFragment_MembersInjector.injectFileAPI(instance, getFileAPIProvider.get());
        return instance;
      }

      /**
       * Also uses the plain CommentsAPI, and adds the collaboration manager, whose first get() can
       * build its thirteen dependencies.
       */
      private ShareBottomSheet injectShareBottomSheet(ShareBottomSheet instance) {
        ShareBottomSheet_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        ShareBottomSheet_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        ShareBottomSheet_MembersInjector.injectFileAPI(instance, getFileAPIProvider.get());
        ShareBottomSheet_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        ShareBottomSheet_MembersInjector.injectCollaborationManagerAPI(instance, getCollaborationManagerProvider.get());
        return instance;
      }

      /**
       * Limited to network, image loading and streams.
       */
      private SharedUsersFragment injectSharedUsersFragment(SharedUsersFragment instance) {
        SharedUsersFragment_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        SharedUsersFragment_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        SharedUsersFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      /**
       * Only network and streams are injected.
       */
      private VisibilityFragment injectVisibilityFragment(VisibilityFragment instance) {
        VisibilityFragment_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        VisibilityFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      /**
       * Same contextual comments and editor actions as CommentsBottomPanel, plus the user-scoped
       * contacts manager.
       */
      private PagerComments injectPagerComments(PagerComments instance) {
        PagerComments_MembersInjector.injectContextualCommentsAPI(instance, getContextualCommentsAPI());
        PagerComments_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        PagerComments_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        PagerComments_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        PagerComments_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PagerComments_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        PagerComments_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        PagerComments_MembersInjector.injectPersonalContactsManager(instance, getPersonalContactsProvider.get());
        PagerComments_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      private EditorSearchFragment injectEditorSearchFragment(EditorSearchFragment instance) {
        EditorSearchFragment_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        EditorSearchFragment_MembersInjector.injectSearchHandler(instance, getSearchHandlerProvider.get());
        EditorSearchFragment_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        EditorSearchFragment_MembersInjector.injectDocumentManagerAPI(instance, getDocumentManagerProvider.get());
        return instance;
      }

      /**
       * Editor actions are contextual here, so the link fragment follows whichever
       * EditorActionsAPI the module selects.
       */
      private InsertLinkFragment injectInsertLinkFragment(InsertLinkFragment instance) {
        InsertLinkFragment_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        InsertLinkFragment_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        InsertLinkFragment_MembersInjector.injectDocumentManagerAPI(instance, getDocumentManagerProvider.get());
        return instance;
      }

      /**
       * The contacts manager is user-scoped, so every adapter injected from this editor graph, or
       * from sibling editor graphs of the same user, shares it.
       */
      private SuggestionAdapter injectSuggestionAdapter(SuggestionAdapter instance) {
        SuggestionAdapter_MembersInjector.injectPersonalContactsManager(instance, getPersonalContactsProvider.get());
        SuggestionAdapter_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        SuggestionAdapter_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        return instance;
      }

      /**
       * Calls two contextual choosers, so this one injection resolves both CommentsAPI and both
       * EditorActionsAPI bindings.
       */
      private AddCommentBottomPanel injectAddCommentBottomPanel(AddCommentBottomPanel instance) {
        AddCommentBottomPanel_MembersInjector.injectPersonalContactsManager(instance, getPersonalContactsProvider.get());
        AddCommentBottomPanel_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        AddCommentBottomPanel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        AddCommentBottomPanel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        AddCommentBottomPanel_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        AddCommentBottomPanel_MembersInjector.injectContextualCommentsAPI(instance, getContextualCommentsAPI());
        AddCommentBottomPanel_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        AddCommentBottomPanel_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        AddCommentBottomPanel_MembersInjector.injectDocumentManagerAPI(instance, getDocumentManagerProvider.get());
        return instance;
      }

      /**
       * Editor actions are contextual; the remaining values come from plain providers.
       */
      private CustomPopupWindow injectCustomPopupWindow(CustomPopupWindow instance) {
        CustomPopupWindow_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        CustomPopupWindow_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        CustomPopupWindow_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        CustomPopupWindow_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        CustomPopupWindow_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        return instance;
      }

      /**
       * The handler's action target is the contextually chosen EditorActionsAPI.
       */
      private PopupActionsHandler injectPopupActionsHandler(PopupActionsHandler instance) {
        PopupActionsHandler_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        PopupActionsHandler_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        PopupActionsHandler_MembersInjector.injectActionHandler(instance, getContextualEditorActionsAPI());
        return instance;
      }

      /**
       * Only network, image loading and document data, none of which touch the V8 chain.
       */
      private CommentsLikesAdapter injectCommentsLikesAdapter(CommentsLikesAdapter instance) {
        CommentsLikesAdapter_MembersInjector.injectEditorNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        CommentsLikesAdapter_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        CommentsLikesAdapter_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        return instance;
      }

      private Renderer injectRenderer(Renderer instance) {
        Renderer_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        Renderer_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        Renderer_MembersInjector.injectEditorActionsAPI(instance, getEditorActionsAPIProvider.get());
        Renderer_MembersInjector.injectAppSettings(instance, getAppSettingsAPIProvider.get());
        Renderer_MembersInjector.injectFontManager(instance, getFontManagerProvider.get());
        return instance;
      }

      /**
       * Shares the same memoized search handler as EditorSearchFragment within this editor graph.
       */
      private ReplaceBottomPanel injectReplaceBottomPanel(ReplaceBottomPanel instance) {
        ReplaceBottomPanel_MembersInjector.injectSearchHandler(instance, getSearchHandlerProvider.get());
        ReplaceBottomPanel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        return instance;
      }

      /**
       * Uses both contextual choosers, like the comment panels, with the user-scoped contacts
       * manager.
       */
      private CommentsListAdapter injectCommentsListAdapter(CommentsListAdapter instance) {
        CommentsListAdapter_MembersInjector.injectContactsManager(instance, getPersonalContactsProvider.get());
        CommentsListAdapter_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        CommentsListAdapter_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        CommentsListAdapter_MembersInjector.injectEditorActionsAPI(instance, getContextualEditorActionsAPI());
        CommentsListAdapter_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        CommentsListAdapter_MembersInjector.injectContextualCommentsAPI(instance, getContextualCommentsAPI());
        return instance;
      }

      /**
       * The member named as a private URL API receives the EditorNetworkAPI instance.
       */
      private PagerRecyclerViewAdapter injectPagerRecyclerViewAdapter(PagerRecyclerViewAdapter instance) {
        PagerRecyclerViewAdapter_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPrivateURLApi(instance, getEditorNetworkAPIProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectPersonalContactsManager(instance, getPersonalContactsProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        PagerRecyclerViewAdapter_MembersInjector.injectContextualCommentsAPI(instance, getContextualCommentsAPI());
        return instance;
      }

      /**
       * The resource API is app-scoped, while network, streams and collaboration manager belong to
       * this editor graph.
       */
      private PDFRenderFragment injectPDFRenderFragment(PDFRenderFragment instance) {
        PDFRenderFragment_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        PDFRenderFragment_MembersInjector.injectEditorStreams(instance, getEditorStreamsProvider.get());
        PDFRenderFragment_MembersInjector.injectResourceAPI(instance, getResourceProvider.get());
        PDFRenderFragment_MembersInjector.injectCollaborationManager(instance, getCollaborationManagerProvider.get());
        return instance;
      }

      private DocumentViewModel injectDocumentViewModel(DocumentViewModel instance) {
        DocumentViewModel_MembersInjector.injectFileAPI(instance, getFileAPIProvider.get());
        DocumentViewModel_MembersInjector.injectResourceAPI(instance, getResourceProvider.get());
        DocumentViewModel_MembersInjector.injectDocumentFileAPI(instance, getDocumentFileAPIProvider.get());
        DocumentViewModel_MembersInjector.injectNetworkAPI(instance, getEditorNetworkAPIProvider.get());
        DocumentViewModel_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        DocumentViewModel_MembersInjector.injectAuthenticatorAPI(instance, getAuthenticatorAPIProvider.get());
        DocumentViewModel_MembersInjector.injectCollaborationManagerAPI(instance, getCollaborationManagerProvider.get());
        DocumentViewModel_MembersInjector.injectCollaborationAPI(instance, getCollaborationAPIProvider.get());
        DocumentViewModel_MembersInjector.injectAppSettingsAPI(instance, getAppSettingsAPIProvider.get());
        DocumentViewModel_MembersInjector.injectSelectionAPI(instance, getSelectionAPIProvider.get());
        DocumentViewModel_MembersInjector.injectDocumentManagerAPI(instance, getDocumentManagerProvider.get());
        DocumentViewModel_MembersInjector.injectCommentsAPI(instance, getCommentsAPIProvider.get());
        DocumentViewModel_MembersInjector.injectUndoRedoAPI(instance, getUndoRedoAPIProvider.get());
        DocumentViewModel_MembersInjector.injectCollaborationHandler(instance, getCollaborationHandlerProvider.get());
        DocumentViewModel_MembersInjector.injectPageViewAPI(instance, getPageViewAPIProvider.get());
        DocumentViewModel_MembersInjector.injectV8Manager(instance, getV8ManagerProvider.get());
        DocumentViewModel_MembersInjector.injectWmsConnectionManager(instance, getWmsConnectionDataProvider.get());
        DocumentViewModel_MembersInjector.injectMobileViewActionsAPI(instance, getEditorActionsAPIProvider.get());
        DocumentViewModel_MembersInjector.injectFontManager(instance, getFontManagerProvider.get());
        return instance;
      }

      /**
       * Like the pager comments adapter, the private URL member receives the EditorNetworkAPI.
       * Track changes are contextual, so both TrackChangeAPI bindings are resolved here.
       */
      private TCPagerAdapter injectTCPagerAdapter(TCPagerAdapter instance) {
        TCPagerAdapter_MembersInjector.injectDocumentData(instance, getDocumentDataProvider.get());
        TCPagerAdapter_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
        TCPagerAdapter_MembersInjector.injectPrivateURLApi(instance, getEditorNetworkAPIProvider.get());
        TCPagerAdapter_MembersInjector.injectTrackChangeAPI(instance, getContextualTrackChangeAPI());
        return instance;
      }
    }
  }
}
