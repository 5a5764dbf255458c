/*
 * Fills the network API and Picasso fields of a SharedUsersFragment through Dagger's
 * MembersInjector interface. A caller builds the injector with create from two providers, then
 * calls injectMembers on each fragment, which takes a value from every provider and writes it
 * straight into the fragment's fields.
 */
package com.zoho.writer.editor.fragments;

import com.squareup.picasso.Picasso;
import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedUsersFragment_MembersInjector implements MembersInjector<SharedUsersFragment> {
  private final Provider<PrivateNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  public SharedUsersFragment_MembersInjector(Provider<PrivateNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider) {
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SharedUsersFragment> create(
      Provider<PrivateNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider) {
    return new SharedUsersFragment_MembersInjector(networkAPIProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SharedUsersFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectNetworkAPI(SharedUsersFragment instance, PrivateNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(SharedUsersFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
