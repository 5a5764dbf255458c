/*
 * Fills nine dependency fields of a ShareBottomSheet: the same seven sources the properties
 * injector uses, plus EditorStreams and CollaborationManagerAPI. The providers are held from
 * construction. injectMembers asks each for a value once per call and passes it to a static setter
 * that writes the sheet's field directly. Because the setters are public and static, a single
 * dependency can be set without the full injector, and each target field has to be visible from
 * this package.
 */
package com.zoho.writer.zeditor.fragment;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.CollaborationManagerAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareBottomSheet_MembersInjector implements MembersInjector<ShareBottomSheet> {
  /**
   * Providers are read lazily in injectMembers, so constructing the injector does not build the
   * comments, network or other services.
   */
  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<FileAPI> fileAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<CollaborationManagerAPI> collaborationManagerAPIProvider;

  /**
   * Stores the nine providers without null checks. A null one surfaces as a NullPointerException
   * at its get() during injection.
   */
  public ShareBottomSheet_MembersInjector(Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider) {
    this.commentsAPIProvider = commentsAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentDataProvider = documentDataProvider;
    this.fileAPIProvider = fileAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.collaborationManagerAPIProvider = collaborationManagerAPIProvider;
  }

  /**
   * Static factory mirroring the constructor's parameter order. All nine parameter types differ,
   * so an argument cannot silently land in the wrong slot.
   */
  public static MembersInjector<ShareBottomSheet> create(Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CollaborationManagerAPI> collaborationManagerAPIProvider) {
    return new ShareBottomSheet_MembersInjector(commentsAPIProvider, networkAPIProvider, picassoProvider, selectionAPIProvider, appSettingsAPIProvider, documentDataProvider, fileAPIProvider, editorStreamsProvider, collaborationManagerAPIProvider);
  }

  /**
   * Fields are set from commentsAPI to collaborationManagerAPI in this order. An exception from
   * any provider leaves the fields after it unset on this call. With a null sheet, the first get()
   * still runs before the first setter throws.
   */
  @Override
  public void injectMembers(ShareBottomSheet instance) {
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectCollaborationManagerAPI(instance, collaborationManagerAPIProvider.get());
  }

  public static void injectCommentsAPI(ShareBottomSheet instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectNetworkAPI(ShareBottomSheet instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  /**
   * The Picasso value is stored unchanged; sharing across sheets depends on the provider, not on
   * this setter.
   */
  public static void injectPicasso(ShareBottomSheet instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSelectionAPI(ShareBottomSheet instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectAppSettingsAPI(ShareBottomSheet instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectDocumentData(ShareBottomSheet instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectFileAPI(ShareBottomSheet instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }

  /**
   * Calling this again overwrites the previous editorStreams reference and does nothing with the
   * old one.
   */
  public static void injectEditorStreams(ShareBottomSheet instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  /**
   * Last assignment in injectMembers, made only after all eight earlier providers have returned.
   */
  public static void injectCollaborationManagerAPI(ShareBottomSheet instance,
      CollaborationManagerAPI collaborationManagerAPI) {
    instance.collaborationManagerAPI = collaborationManagerAPI;
  }
}
