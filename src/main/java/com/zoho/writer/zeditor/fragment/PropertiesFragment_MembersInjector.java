/*
 * Fills seven dependency fields of a PropertiesFragment, including a Picasso instance from the
 * image-loading library and the comments, network, file and selection APIs. Providers are stored
 * when the injector is built. injectMembers reads each once per call and forwards the value to a
 * static setter that writes the fragment's field. The setters can be used without the injector, so
 * one field can be replaced alone, and they rely on the fields being accessible inside this
 * package.
 */
package com.zoho.writer.zeditor.fragment;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.FileAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.comments.CommentsAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertiesFragment_MembersInjector implements MembersInjector<PropertiesFragment> {
  /**
   * One final provider per field, none ever reassigned, so an injector always draws on the same
   * sources for every fragment it fills.
   */
  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<FileAPI> fileAPIProvider;

  public PropertiesFragment_MembersInjector(Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider) {
    this.commentsAPIProvider = commentsAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentDataProvider = documentDataProvider;
    this.fileAPIProvider = fileAPIProvider;
  }

  /**
   * Forwards the seven providers in declaration order to the constructor. Each parameter has a
   * distinct type, so two arguments cannot be swapped without a compile error.
   */
  public static MembersInjector<PropertiesFragment> create(
      Provider<CommentsAPI> commentsAPIProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider, Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider, Provider<FileAPI> fileAPIProvider) {
    return new PropertiesFragment_MembersInjector(commentsAPIProvider, networkAPIProvider, picassoProvider, selectionAPIProvider, appSettingsAPIProvider, documentDataProvider, fileAPIProvider);
  }

  /**
   * Sets fields from commentsAPI through fileAPI in that order. A failing get() stops the
   * sequence, leaving later fields at their earlier values.
   */
  @Override
  public void injectMembers(PropertiesFragment instance) {
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectFileAPI(instance, fileAPIProvider.get());
  }

  public static void injectCommentsAPI(PropertiesFragment instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectNetworkAPI(PropertiesFragment instance,
      EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  /**
   * Stores the Picasso instance as given; whether fragments share one depends on the provider's
   * binding scope.
   */
  public static void injectPicasso(PropertiesFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSelectionAPI(PropertiesFragment instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectAppSettingsAPI(PropertiesFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectDocumentData(PropertiesFragment instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  /**
   * Final step of injectMembers; like the other setters, it stores null without complaint.
   */
  public static void injectFileAPI(PropertiesFragment instance, FileAPI fileAPI) {
    instance.fileAPI = fileAPI;
  }
}
