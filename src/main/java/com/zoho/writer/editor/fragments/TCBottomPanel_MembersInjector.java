/*
 * Supplies a TCBottomPanel with seven dependencies through Dagger's MembersInjector: the
 * track-change, network, app-settings, page-view and V8 manager APIs, plus Picasso and core data.
 * create stores one provider per dependency, and injectMembers later asks each provider for a
 * value and writes it into the matching panel field. Each static inject method sets a single field
 * and can also be called on its own. The fields are assigned directly, so every target field on
 * the panel must be visible from this package.
 */
package com.zoho.writer.editor.fragments;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TCBottomPanel_MembersInjector implements MembersInjector<TCBottomPanel> {
  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerAPIProvider;

  /**
   * Every provider has a distinct type, so the compiler rejects a call to this constructor or to
   * create that passes two of them in the wrong order.
   */
  public TCBottomPanel_MembersInjector(Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<PageViewAPI> pageViewAPIProvider, Provider<EditorV8ManagerAPI> v8ManagerAPIProvider) {
    this.trackChangeAPIProvider = trackChangeAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.coreDataProvider = coreDataProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
  }

  public static MembersInjector<TCBottomPanel> create(
      Provider<TrackChangeAPI> trackChangeAPIProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<PageViewAPI> pageViewAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider) {
    return new TCBottomPanel_MembersInjector(trackChangeAPIProvider, networkAPIProvider,
        picassoProvider, appSettingsAPIProvider, coreDataProvider, pageViewAPIProvider, v8ManagerAPIProvider);
  }

  @Override
  public void injectMembers(TCBottomPanel instance) {
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectV8ManagerAPI(instance, v8ManagerAPIProvider.get());
  }

  /**
   * This setter and the others below assign their argument without any check, so passing null
   * leaves the field null.
   */
  public static void injectTrackChangeAPI(TCBottomPanel instance,
      TrackChangeAPI trackChangeAPI) {
    instance.trackChangeAPI = trackChangeAPI;
  }

  public static void injectNetworkAPI(TCBottomPanel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(TCBottomPanel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAppSettingsAPI(TCBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectCoreData(TCBottomPanel instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectPageViewAPI(TCBottomPanel instance,
      PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  public static void injectV8ManagerAPI(TCBottomPanel instance,
          EditorV8ManagerAPI v8ManagerAPI) {
    instance.v8ManagerAPI = v8ManagerAPI;
  }
}
