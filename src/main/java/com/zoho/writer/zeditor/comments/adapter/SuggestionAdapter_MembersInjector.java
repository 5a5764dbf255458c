/*
 * Fills the three dependency fields of a SuggestionAdapter for Dagger: the contacts manager,
 * Picasso and the network API. injectMembers takes one value from each stored provider and passes
 * it to that field's static setter, in that order. The setters also work alone.
 */
package com.zoho.writer.zeditor.comments.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zeditor.model.PersonalContactsManager;
import com.zoho.writer.zutils.network.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionAdapter_MembersInjector implements MembersInjector<SuggestionAdapter> {
  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  public SuggestionAdapter_MembersInjector(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<Picasso> picassoProvider, Provider<EditorNetworkAPI> networkAPIProvider) {
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.picassoProvider = picassoProvider;
    this.networkAPIProvider = networkAPIProvider;
  }

  public static MembersInjector<SuggestionAdapter> create(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<Picasso> picassoProvider, Provider<EditorNetworkAPI> networkAPIProvider) {
    return new SuggestionAdapter_MembersInjector(personalContactsManagerProvider, picassoProvider, networkAPIProvider);
  }

  /**
   * Values are fetched from the providers on each call. If one provider throws, fields assigned
   * before it keep their new values and the rest are not set.
   */
  @Override
  public void injectMembers(SuggestionAdapter instance) {
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
  }

  public static void injectPersonalContactsManager(SuggestionAdapter instance,
      PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  public static void injectPicasso(SuggestionAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Direct field write, so the adapter's networkAPI field must be reachable from this package.
   * There is no null check.
   */
  public static void injectNetworkAPI(SuggestionAdapter instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }
}
