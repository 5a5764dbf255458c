/*
 * Dagger members injector that fills six fields of a TCBottomPanel: the track-change API, network
 * API, Picasso image loader, selection API, app settings API and document data. The constructor
 * stores one Provider for each dependency. injectMembers asks each provider for a value and passes
 * it to a static setter that writes it straight into the target's field. Other generated code can
 * also call the static setters to assign one field without building an injector. Because the
 * fields are assigned directly, the matching TCBottomPanel fields must be visible from this
 * package.
 */
package com.zoho.writer.zeditor.fragment;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TCBottomPanel_MembersInjector implements MembersInjector<TCBottomPanel> {
  /**
   * The providers are kept, not their values, so each injectMembers call makes fresh get() calls;
   * the binding's scope decides whether those calls return the same instance.
   */
  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  public TCBottomPanel_MembersInjector(
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider) {
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.documentDataProvider = documentDataProvider;
  }

  /**
   * Static factory for the generated component; it gives the same result as calling the
   * constructor.
   */
  public static MembersInjector<TCBottomPanel> create(
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<DocumentData> documentDataProvider) {
    return new TCBottomPanel_MembersInjector(trackChangeAPIProvider, networkAPIProvider, picassoProvider, selectionAPIProvider, appSettingsAPIProvider, documentDataProvider);
  }

  @Override
  public void injectMembers(TCBottomPanel instance) {
    // Fields are set in provider order, and each get() runs just before its assignment, so a
    // provider that throws leaves the later fields unset.
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
  }

  public static void injectTrackChangeAPI(TCBottomPanel instance,
      TrackChangeAPI trackChangeAPI) {
    // The new value overwrites any earlier one without a check, and a null value is stored as
    // given.
    instance.trackChangeAPI = trackChangeAPI;
  }

  public static void injectNetworkAPI(TCBottomPanel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(TCBottomPanel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSelectionAPI(TCBottomPanel instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectAppSettingsAPI(TCBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectDocumentData(TCBottomPanel instance, DocumentData documentData) {
    instance.documentData = documentData;
  }
}
