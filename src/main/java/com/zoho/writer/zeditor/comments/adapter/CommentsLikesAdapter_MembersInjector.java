/*
 * Sets the three injected fields of a CommentsLikesAdapter through Dagger's MembersInjector.
 * create keeps one provider per field, and injectMembers asks each provider for a value at
 * injection time and writes it with the matching static method.
 */
package com.zoho.writer.zeditor.comments.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsLikesAdapter_MembersInjector implements MembersInjector<CommentsLikesAdapter> {
    /**
     * Each provider is queried on every injectMembers call, so whether two adapters share an
     * instance depends on how the binding is scoped.
     */
    private final Provider<EditorNetworkAPI> editorNetworkAPIProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<DocumentData> documentDataProvider;

    public CommentsLikesAdapter_MembersInjector(Provider<EditorNetworkAPI> editorNetworkAPIProvider,
            Provider<Picasso> picassoProvider, Provider<DocumentData> documentDataProvider) {
        this.editorNetworkAPIProvider = editorNetworkAPIProvider;
        this.picassoProvider = picassoProvider;
        this.documentDataProvider = documentDataProvider;
    }

    public static MembersInjector<CommentsLikesAdapter> create(
            Provider<EditorNetworkAPI> editorNetworkAPIProvider, Provider<Picasso> picassoProvider,
            Provider<DocumentData> documentDataProvider) {
        return new CommentsLikesAdapter_MembersInjector(editorNetworkAPIProvider, picassoProvider, documentDataProvider);
    }

    @Override
    public void injectMembers(CommentsLikesAdapter instance) {
        // Fields are set in this fixed order; if a provider throws, the fields after it stay
        // unset.
        injectEditorNetworkAPI(instance, editorNetworkAPIProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectDocumentData(instance, documentDataProvider.get());
    }

    /**
     * Writes the field directly, so it must be visible to this package; static so that one field
     * can be set without a provider.
     */
    public static void injectEditorNetworkAPI(CommentsLikesAdapter instance,
            EditorNetworkAPI editorNetworkAPI) {
        instance.editorNetworkAPI = editorNetworkAPI;
    }

    public static void injectPicasso(CommentsLikesAdapter instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectDocumentData(CommentsLikesAdapter instance, DocumentData documentData) {
        instance.documentData = documentData;
    }
}
