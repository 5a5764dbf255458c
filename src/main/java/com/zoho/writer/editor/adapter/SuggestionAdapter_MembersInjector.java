/*
 * Injects a PersonalContactsManager, a Picasso instance and an EditorNetworkAPI into a
 * SuggestionAdapter. The constructor or create captures three Providers. injectMembers fetches one
 * instance from each in that order and passes it to a static method that writes the adapter's
 * field directly.
 */
package com.zoho.writer.editor.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionAdapter_MembersInjector
    implements MembersInjector<SuggestionAdapter> {
  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  public SuggestionAdapter_MembersInjector(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<Picasso> picassoProvider, Provider<EditorNetworkAPI> networkAPIProvider) {
    // Only stores the providers, and none of them is called before injectMembers.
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
   * Each call takes the values the three providers return at that moment. If one provider throws,
   * the later fields keep their previous values.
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
   * Static and unchecked, so it can set this one field without an injector instance, and null is
   * stored as given.
   */
  public static void injectNetworkAPI(SuggestionAdapter instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }
}
