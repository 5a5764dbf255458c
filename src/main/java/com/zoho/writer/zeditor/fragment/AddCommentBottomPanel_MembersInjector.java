/*
 * Fills the nine dependency fields of an AddCommentBottomPanel by taking one value from each
 * Provider and writing it straight into the panel. A Dagger component builds the injector through
 * create, which only stores the providers, and later calls injectMembers on a panel instance. Each
 * value is fetched at that moment, not when the injector is built. The static per-field methods
 * each do a single assignment and can also be called alone to set one field. Because these are
 * direct field writes from this package, none of the panel's target fields can be private.
 */
package com.zoho.writer.zeditor.fragment;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentBottomPanel_MembersInjector implements MembersInjector<AddCommentBottomPanel> {
  /**
   * The providers are held unresolved, so building the injector creates no dependencies; get is
   * deferred until injectMembers, and each injected panel receives whatever its binding yields at
   * that time.
   */
  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  public AddCommentBottomPanel_MembersInjector(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.documentDataProvider = documentDataProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
  }

  /**
   * The argument order must match the constructor. Every provider here has a distinct type
   * argument, so a swapped pair fails to compile instead of injecting the wrong value.
   */
  public static MembersInjector<AddCommentBottomPanel> create(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    return new AddCommentBottomPanel_MembersInjector(personalContactsManagerProvider, networkAPIProvider, picassoProvider, documentDataProvider, selectionAPIProvider, contextualCommentsAPIProvider, editorStreamsProvider, editorActionsAPIProvider, documentManagerAPIProvider);
  }

  @Override
  public void injectMembers(AddCommentBottomPanel instance) {
    // Fields are set in a fixed order with one get per provider per call. Calling injectMembers
    // twice on one panel fetches values again and overwrites every field. If a provider throws
    // partway, the fields before it are already set and the rest keep their old values.
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectDocumentManagerAPI(instance, documentManagerAPIProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null clears it.
   */
  public static void injectPersonalContactsManager(AddCommentBottomPanel instance,
      PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  public static void injectNetworkAPI(AddCommentBottomPanel instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(AddCommentBottomPanel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectDocumentData(AddCommentBottomPanel instance,
      DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectSelectionAPI(AddCommentBottomPanel instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectContextualCommentsAPI(AddCommentBottomPanel instance,
      CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }

  public static void injectEditorStreams(AddCommentBottomPanel instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectEditorActionsAPI(AddCommentBottomPanel instance,
      EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectDocumentManagerAPI(AddCommentBottomPanel instance,
      DocumentManagerAPI documentManagerAPI) {
    // This is the last of the nine writes in injectMembers, so documentManagerAPI is the final
    // field to be filled during injection.
    instance.documentManagerAPI = documentManagerAPI;
  }
}
