/*
 * Assigns the four injected fields of a TCPagerAdapter from Dagger providers: document data, the
 * Picasso image loader, a network API and the track-change API. create wraps four providers in an
 * injector. injectMembers calls get() on each provider, in the order listed, and hands each value
 * to a static setter that writes the field directly. The setters can also be called one at a time
 * to set a single field without going through a provider.
 */
package com.zoho.writer.zeditor.trackchange.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TCPagerAdapter_MembersInjector implements MembersInjector<TCPagerAdapter> {
  private final Provider<DocumentData> documentDataProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorNetworkAPI> privateURLApiProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  public TCPagerAdapter_MembersInjector(Provider<DocumentData> documentDataProvider,
      Provider<Picasso> picassoProvider, Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider) {
    this.documentDataProvider = documentDataProvider;
    this.picassoProvider = picassoProvider;
    this.privateURLApiProvider = privateURLApiProvider;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
  }

  public static MembersInjector<TCPagerAdapter> create(
      Provider<DocumentData> documentDataProvider, Provider<Picasso> picassoProvider,
      Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider) {
    return new TCPagerAdapter_MembersInjector(
        documentDataProvider, picassoProvider, privateURLApiProvider, trackChangeAPIProvider);
  }

  /**
   * Providers are queried again on every call, so whether each field receives a shared or a fresh
   * object depends on how that provider is bound.
   */
  @Override
  public void injectMembers(TCPagerAdapter instance) {
    injectDocumentData(instance, documentDataProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPrivateURLApi(instance, privateURLApiProvider.get());
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
  }

  public static void injectDocumentData(TCPagerAdapter instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectPicasso(TCPagerAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPrivateURLApi(TCPagerAdapter instance, EditorNetworkAPI privateURLApi) {
    instance.privateURLApi = privateURLApi;
  }

  public static void injectTrackChangeAPI(TCPagerAdapter instance, TrackChangeAPI trackChangeAPI) {
    instance.trackChangeAPI = trackChangeAPI;
  }
}
