/*
 * Sets five dependencies on an already-built TCPagerAdapter: a Picasso image loader, CoreData, an
 * EditorNetworkAPI, a TrackChangeAPI and a PageViewAPI. The constructor or create stores one
 * javax.inject Provider for each dependency. injectMembers then pulls a value from each provider
 * and passes it to the matching static inject method, which assigns it straight to the adapter's
 * field. The static methods can also be called one at a time to set a single field. Nothing here
 * creates the adapter or checks the values for null.
 */
package com.zoho.writer.editor.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TCPagerAdapter_MembersInjector implements MembersInjector<TCPagerAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<CoreData> coreDataProvider;

  /**
   * Supplies the EditorNetworkAPI that is stored in the adapter's privateURLApi field.
   */
  private final Provider<EditorNetworkAPI> privateURLApiProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  public TCPagerAdapter_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<CoreData> coreDataProvider, Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider, Provider<PageViewAPI> pageViewAPIProvider) {
    this.picassoProvider = picassoProvider;
    this.coreDataProvider = coreDataProvider;
    this.privateURLApiProvider = privateURLApiProvider;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  public static MembersInjector<TCPagerAdapter> create(Provider<Picasso> picassoProvider,
      Provider<CoreData> coreDataProvider, Provider<EditorNetworkAPI> privateURLApiProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider, Provider<PageViewAPI> pageViewAPIProvider) {
    return new TCPagerAdapter_MembersInjector(
        picassoProvider,
        coreDataProvider,
        privateURLApiProvider,
        trackChangeAPIProvider,
        pageViewAPIProvider);
  }

  @Override
  public void injectMembers(TCPagerAdapter instance) {
    // Each provider's get runs once per injectMembers call, in this order. Whether the same object
    // comes back on later calls depends on the provider, not on this class.
    injectPicasso(instance, picassoProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectPrivateURLApi(instance, privateURLApiProvider.get());
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. A null argument is
   * stored as null without complaint.
   */
  public static void injectPicasso(TCPagerAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCoreData(TCPagerAdapter instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectPrivateURLApi(TCPagerAdapter instance, EditorNetworkAPI privateURLApi) {
    instance.privateURLApi = privateURLApi;
  }

  public static void injectTrackChangeAPI(TCPagerAdapter instance, TrackChangeAPI trackChangeAPI) {
    instance.trackChangeAPI = trackChangeAPI;
  }

  public static void injectPageViewAPI(TCPagerAdapter instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }
}
