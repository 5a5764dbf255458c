/*
 * Fills the nine dependency fields of a CommentsBottomPanel by reading each Provider once and
 * assigning the result directly to the matching panel field. Dagger gets the injector from create,
 * which only stores the providers, and then calls injectMembers per panel instance. At that point
 * every provider is asked for a value in turn. The public static inject methods each perform one
 * of these assignments and can be used alone to set a single field. The panel's target fields must
 * be visible to this package, because they are written from outside the panel class.
 */
package com.zoho.writer.zeditor.fragment;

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

public final class CommentsBottomPanel_MembersInjector implements MembersInjector<CommentsBottomPanel> {
  /**
   * Providers are stored, not resolved; nothing is fetched until injectMembers runs, so creating
   * the injector has no cost and no side effects on the bound objects.
   */
  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public CommentsBottomPanel_MembersInjector(
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.documentDataProvider = documentDataProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  /**
   * Mirrors the constructor's parameter order exactly. Because each provider has its own type
   * argument, passing them in the wrong order is a compile error rather than a silent mix-up.
   */
  public static MembersInjector<CommentsBottomPanel> create(
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new CommentsBottomPanel_MembersInjector(contextualCommentsAPIProvider, networkAPIProvider, picassoProvider, selectionAPIProvider, appSettingsAPIProvider, editorActionsAPIProvider, personalContactsManagerProvider, documentDataProvider, editorStreamsProvider);
  }

  @Override
  public void injectMembers(CommentsBottomPanel instance) {
    // The sequence runs from the comments API first to the editor streams last, matching the
    // constructor. If a provider throws partway, for example appSettingsAPIProvider, the four
    // fields before it are already set and the four after it keep whatever values they held.
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument leaves the panel without a comments
   * API.
   */
  public static void injectContextualCommentsAPI(CommentsBottomPanel instance,
      CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }

  public static void injectNetworkAPI(CommentsBottomPanel instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(CommentsBottomPanel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSelectionAPI(CommentsBottomPanel instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectAppSettingsAPI(CommentsBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    // appSettingsAPI is set here, although the add-comment panel's injector has no such field; the
    // two panels take overlapping but different dependency sets.
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectEditorActionsAPI(CommentsBottomPanel instance,
      EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectPersonalContactsManager(CommentsBottomPanel instance,
      PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  public static void injectDocumentData(CommentsBottomPanel instance,
      DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectEditorStreams(CommentsBottomPanel instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }
}
