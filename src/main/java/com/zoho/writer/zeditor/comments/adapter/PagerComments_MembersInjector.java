/*
 * Sets the nine injected fields of a PagerComments through Dagger's MembersInjector. create and
 * the constructor only store one provider per field. injectMembers then calls get on each provider
 * in turn and hands the value to a static setter, which writes the field directly, so those fields
 * must be non-private and in this package.
 */
package com.zoho.writer.zeditor.comments.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagerComments_MembersInjector implements MembersInjector<PagerComments> {
    /**
     * Feeds the field contextualCommentsAPI, whose name differs from its CommentsAPI type.
     */
    private final Provider<CommentsAPI> contextualCommentsAPIProvider;

    private final Provider<EditorNetworkAPI> networkAPIProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<ZWSelectionAPI> selectionAPIProvider;

    private final Provider<AppSettingsAPI> appSettingsAPIProvider;

    private final Provider<DocumentData> documentDataProvider;

    private final Provider<EditorActionsAPI> editorActionsAPIProvider;

    private final Provider<PersonalContactsManager> personalContactsManagerProvider;

    private final Provider<EditorStreams> editorStreamsProvider;

    /**
     * Nine providers, one per field; none is queried here, so building the injector creates none
     * of the values.
     */
    public PagerComments_MembersInjector(Provider<CommentsAPI> contextualCommentsAPIProvider,
            Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
            Provider<ZWSelectionAPI> selectionAPIProvider,
            Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<DocumentData> documentDataProvider,
            Provider<EditorActionsAPI> editorActionsAPIProvider,
            Provider<PersonalContactsManager> personalContactsManagerProvider,
            Provider<EditorStreams> editorStreamsProvider) {
        this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
        this.networkAPIProvider = networkAPIProvider;
        this.picassoProvider = picassoProvider;
        this.selectionAPIProvider = selectionAPIProvider;
        this.appSettingsAPIProvider = appSettingsAPIProvider;
        this.documentDataProvider = documentDataProvider;
        this.editorActionsAPIProvider = editorActionsAPIProvider;
        this.personalContactsManagerProvider = personalContactsManagerProvider;
        this.editorStreamsProvider = editorStreamsProvider;
    }

    /**
     * Forwards its arguments to the constructor unchanged and in the same order.
     */
    public static MembersInjector<PagerComments> create(
            Provider<CommentsAPI> contextualCommentsAPIProvider,
            Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
            Provider<ZWSelectionAPI> selectionAPIProvider,
            Provider<AppSettingsAPI> appSettingsAPIProvider,
            Provider<DocumentData> documentDataProvider,
            Provider<EditorActionsAPI> editorActionsAPIProvider,
            Provider<PersonalContactsManager> personalContactsManagerProvider,
            Provider<EditorStreams> editorStreamsProvider) {
        return new PagerComments_MembersInjector(contextualCommentsAPIProvider, networkAPIProvider, picassoProvider, selectionAPIProvider, appSettingsAPIProvider, documentDataProvider, editorActionsAPIProvider, personalContactsManagerProvider, editorStreamsProvider);
    }

    @Override
    public void injectMembers(PagerComments instance) {
        // Fields are written one after another in this fixed order; if a provider throws, the
        // fields after it stay unset. Each injection pulls its values anew, so a scoped binding
        // yields one shared instance and an unscoped one may yield a new one.
        injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
        injectNetworkAPI(instance, networkAPIProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectSelectionAPI(instance, selectionAPIProvider.get());
        injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
        injectDocumentData(instance, documentDataProvider.get());
        injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
        injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
        injectEditorStreams(instance, editorStreamsProvider.get());
    }

    public static void injectContextualCommentsAPI(PagerComments instance,
            CommentsAPI contextualCommentsAPI) {
        // Each static setter overwrites its field, so calling injectMembers twice replaces all
        // nine values.
        instance.contextualCommentsAPI = contextualCommentsAPI;
    }

    public static void injectNetworkAPI(PagerComments instance, EditorNetworkAPI networkAPI) {
        instance.networkAPI = networkAPI;
    }

    public static void injectPicasso(PagerComments instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectSelectionAPI(PagerComments instance, ZWSelectionAPI selectionAPI) {
        // The setters can also be called alone to assign one field without any provider.
        instance.selectionAPI = selectionAPI;
    }

    public static void injectAppSettingsAPI(PagerComments instance, AppSettingsAPI appSettingsAPI) {
        instance.appSettingsAPI = appSettingsAPI;
    }

    public static void injectDocumentData(PagerComments instance, DocumentData documentData) {
        instance.documentData = documentData;
    }

    public static void injectEditorActionsAPI(PagerComments instance,
            EditorActionsAPI editorActionsAPI) {
        instance.editorActionsAPI = editorActionsAPI;
    }

    public static void injectPersonalContactsManager(PagerComments instance,
            PersonalContactsManager personalContactsManager) {
        instance.personalContactsManager = personalContactsManager;
    }

    public static void injectEditorStreams(PagerComments instance, EditorStreams editorStreams) {
        // Last of the nine; once it returns, every field named in injectMembers has been assigned.
        instance.editorStreams = editorStreams;
    }
}
