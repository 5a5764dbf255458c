/*
 * Sets six injected fields of a CommentsListAdapter through Dagger's MembersInjector. create and
 * the constructor only store one provider per field. injectMembers then pulls a value from each
 * provider and assigns it through the matching static setter, which writes the field directly, so
 * those fields must be non-private within this package.
 */
package com.zoho.writer.zeditor.comments.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsListAdapter_MembersInjector implements MembersInjector<CommentsListAdapter> {
    private final Provider<PersonalContactsManager> contactsManagerProvider;

    private final Provider<EditorNetworkAPI> networkAPIProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<EditorActionsAPI> editorActionsAPIProvider;

    private final Provider<EditorStreams> editorStreamsProvider;

    /**
     * Its value goes to the field contextualCommentsAPI, whose name differs from its CommentsAPI
     * type.
     */
    private final Provider<CommentsAPI> contextualCommentsAPIProvider;

    /**
     * Providers are only stored here; none is asked for a value until injectMembers runs, so
     * building the injector creates none of the values.
     */
    public CommentsListAdapter_MembersInjector(
            Provider<PersonalContactsManager> contactsManagerProvider,
            Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
            Provider<EditorActionsAPI> editorActionsAPIProvider,
            Provider<EditorStreams> editorStreamsProvider,
            Provider<CommentsAPI> contextualCommentsAPIProvider) {
        this.contactsManagerProvider = contactsManagerProvider;
        this.networkAPIProvider = networkAPIProvider;
        this.picassoProvider = picassoProvider;
        this.editorActionsAPIProvider = editorActionsAPIProvider;
        this.editorStreamsProvider = editorStreamsProvider;
        this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    }

    /**
     * Static factory that only forwards its six providers to the constructor, in the same order.
     */
    public static MembersInjector<CommentsListAdapter> create(
            Provider<PersonalContactsManager> contactsManagerProvider,
            Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
            Provider<EditorActionsAPI> editorActionsAPIProvider,
            Provider<EditorStreams> editorStreamsProvider,
            Provider<CommentsAPI> contextualCommentsAPIProvider) {
        return new CommentsListAdapter_MembersInjector(contactsManagerProvider, networkAPIProvider, picassoProvider, editorActionsAPIProvider, editorStreamsProvider, contextualCommentsAPIProvider);
    }

    @Override
    public void injectMembers(CommentsListAdapter instance) {
        // Calls get on each provider for every injection, so whether a value is fresh or shared
        // comes from the binding's scope. If one call throws, the fields later in this sequence
        // are left unset.
        injectContactsManager(instance, contactsManagerProvider.get());
        injectNetworkAPI(instance, networkAPIProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
        injectEditorStreams(instance, editorStreamsProvider.get());
        injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    }

    public static void injectContactsManager(CommentsListAdapter instance,
            PersonalContactsManager contactsManager) {
        instance.contactsManager = contactsManager;
    }

    /**
     * Writes the field directly, replacing any value set before, so calling injectMembers twice
     * replaces all six values.
     */
    public static void injectNetworkAPI(CommentsListAdapter instance, EditorNetworkAPI networkAPI) {
        instance.networkAPI = networkAPI;
    }

    public static void injectPicasso(CommentsListAdapter instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectEditorActionsAPI(CommentsListAdapter instance,
            EditorActionsAPI editorActionsAPI) {
        instance.editorActionsAPI = editorActionsAPI;
    }

    public static void injectEditorStreams(CommentsListAdapter instance,
            EditorStreams editorStreams) {
        instance.editorStreams = editorStreams;
    }

    /**
     * The static setters also let a single field be assigned on its own, without going through the
     * providers.
     */
    public static void injectContextualCommentsAPI(CommentsListAdapter instance,
            CommentsAPI contextualCommentsAPI) {
        instance.contextualCommentsAPI = contextualCommentsAPI;
    }
}
