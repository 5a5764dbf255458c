/*
 * Fills the dependency fields of a CommentsBottomPanel from nine javax.inject Providers. Dagger
 * passes the providers to create. Later, injectMembers takes one value from each provider and
 * writes it into the panel's matching field through a static inject method. The static methods can
 * also be called one at a time to set a single field. No null checks are made, so whatever a
 * provider returns is stored as is.
 */
package com.zoho.writer.editor.view;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsBottomPanel_MembersInjector implements MembersInjector<CommentsBottomPanel> {
    /**
     * One provider per injected field. Each is held for the injector's lifetime and queried again
     * on every injectMembers call.
     */
    private final Provider<EditorNetworkAPI> networkAPIProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<AppSettingsAPI> appSettingsAPIProvider;

    private final Provider<PersonalContactsManager> personalContactsManagerProvider;

    private final Provider<CoreData> coreDataProvider;

    private final Provider<EditorStreams> editorStreamsProvider;

    private final Provider<CommentsAPI> commentsAPIProvider;

    private final Provider<PageViewAPI> pageViewAPIProvider;

    private final Provider<ResourceAPI> resourceAPIProvider;

    /**
     * The parameter order matches create and the field list, and all nine providers are stored
     * unchecked.
     */
    public CommentsBottomPanel_MembersInjector(Provider<EditorNetworkAPI> networkAPIProvider,
                                               Provider<Picasso> picassoProvider,
                                               Provider<AppSettingsAPI> appSettingsAPIProvider,
                                               Provider<PersonalContactsManager> personalContactsManagerProvider,
                                               Provider<CoreData> coreDataProvider,
                                               Provider<EditorStreams> editorStreamsProvider,
                                               Provider<CommentsAPI> commentsAPIProvider,
                                               Provider<PageViewAPI> pageViewAPIProvider,
                                               Provider<ResourceAPI> resourceAPIProvider) {
        this.networkAPIProvider = networkAPIProvider;
        this.picassoProvider = picassoProvider;
        this.appSettingsAPIProvider = appSettingsAPIProvider;
        this.personalContactsManagerProvider = personalContactsManagerProvider;
        this.coreDataProvider = coreDataProvider;
        this.editorStreamsProvider = editorStreamsProvider;
        this.commentsAPIProvider = commentsAPIProvider;
        this.pageViewAPIProvider = pageViewAPIProvider;
        this.resourceAPIProvider = resourceAPIProvider;
    }

    /**
     * Static factory used to build the injector. It only forwards to the constructor, so its
     * argument order must stay aligned with the constructor's.
     */
    public static MembersInjector<CommentsBottomPanel> create(Provider<EditorNetworkAPI> networkAPIProvider,
                                                              Provider<Picasso> picassoProvider,
                                                              Provider<AppSettingsAPI> appSettingsAPIProvider,
                                                              Provider<PersonalContactsManager> personalContactsManagerProvider,
                                                              Provider<CoreData> coreDataProvider,
                                                              Provider<EditorStreams> editorStreamsProvider,
                                                              Provider<CommentsAPI> commentsAPIProvider,
                                                              Provider<PageViewAPI> pageViewAPIProvider,
                                                              Provider<ResourceAPI> resourceAPIProvider) {
        return new CommentsBottomPanel_MembersInjector(networkAPIProvider, picassoProvider, appSettingsAPIProvider, personalContactsManagerProvider, coreDataProvider, editorStreamsProvider, commentsAPIProvider, pageViewAPIProvider, resourceAPIProvider);
    }

    @Override
    public void injectMembers(CommentsBottomPanel instance) {
        // Each get happens at injection time, not when the injector is built, so whether the panel
        // receives a shared or a fresh instance depends on how each provider is bound. The fields
        // are set in this fixed order; if one get throws, the fields after it stay unset.
        injectNetworkAPI(instance, networkAPIProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
        injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
        injectCoreData(instance, coreDataProvider.get());
        injectEditorStreams(instance, editorStreamsProvider.get());
        injectCommentsAPI(instance, commentsAPIProvider.get());
        injectPageViewAPI(instance, pageViewAPIProvider.get());
        injectResourceAPI(instance, resourceAPIProvider.get());
    }

    public static void injectNetworkAPI(CommentsBottomPanel instance, EditorNetworkAPI networkAPI) {
        // Writes the field directly, so CommentsBottomPanel.networkAPI must be visible within this
        // package rather than private; the same holds for every field set below.
        instance.networkAPI = networkAPI;
    }

    public static void injectPicasso(CommentsBottomPanel instance, Picasso picasso) {
        // Called by injectMembers with the value from picassoProvider; it can also be called alone
        // to swap in a different Picasso instance.
        instance.picasso = picasso;
    }

    public static void injectAppSettingsAPI(CommentsBottomPanel instance,
                                            AppSettingsAPI appSettingsAPI) {
        instance.appSettingsAPI = appSettingsAPI;
    }

    public static void injectPersonalContactsManager(CommentsBottomPanel instance,
                                                     PersonalContactsManager personalContactsManager) {
        instance.personalContactsManager = personalContactsManager;
    }

    public static void injectCoreData(CommentsBottomPanel instance, CoreData coreData) {
        // Assigns the CoreData value exactly as given, including null.
        instance.coreData = coreData;
    }

    public static void injectEditorStreams(CommentsBottomPanel instance,
                                           EditorStreams editorStreams) {
        instance.editorStreams = editorStreams;
    }

    public static void injectCommentsAPI(CommentsBottomPanel instance, CommentsAPI commentsAPI) {
        // Like the other inject methods, this overwrites any value already in the field.
        instance.commentsAPI = commentsAPI;
    }

    public static void injectPageViewAPI(CommentsBottomPanel instance, PageViewAPI pageViewAPI) {
        instance.pageViewAPI = pageViewAPI;
    }

    public static void injectResourceAPI(CommentsBottomPanel instance, ResourceAPI resourceAPI) {
        // Last of the nine assignments made by injectMembers.
        instance.resourceAPI = resourceAPI;
    }
}
